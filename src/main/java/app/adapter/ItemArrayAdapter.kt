/*
 * Fills list rows for FeaturedMenu items: each row is reused or inflated, its live marker is shown
 * or hidden, and its title and icon drawable are set from the item at that position.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import br.com.velrerix.vndvivendonovodeus.R

import menu.action.FeaturedMenu
import menu.action.LiveStatusChecker

class ItemArrayAdapter(
    context: Context,
    private val layoutResId: Int,
    private val items: List<FeaturedMenu>
) : ArrayAdapter<FeaturedMenu>(context, layoutResId, items) {
    /**
     * When false, the live marker stays hidden whatever LiveStatusChecker reports; setting it does
     * not refresh rows that are already drawn.
     */
    var showLiveCheck = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflating goes through the context cast to Activity, so the adapter must be built with
        // an Activity context or the first inflation throws ClassCastException.
        val rowView = convertView ?: (context as Activity).layoutInflater.inflate(
            layoutResId,
            parent,
            false
        )

        val item = items[position]

        // Both branches set visibility because a recycled row keeps whatever state its last item
        // left.
        if (showLiveCheck && LiveStatusChecker.isLive(item)) {
            rowView.findViewById<View>(R.id.item_live_check).visibility = View.VISIBLE
        } else {
            rowView.findViewById<View>(R.id.item_live_check).visibility = View.GONE
        }

        rowView.findViewById<TextView>(R.id.item_text).text = item.title
        rowView.findViewById<ImageView>(R.id.item_image).setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(
                context,
                item.icon
            )
        )

        return rowView
    }
}
