/*
 * Binds a fixed list of MenuItem to rows inflated from home_pro_more_item. A single badge view per
 * row shows the live text, a count, or nothing. hasLive is the only mutable state, and setHasLive
 * rebinds just the rows whose item has showsLive.
 */
package br.com.velrerix.presentation.home.pro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.models.MenuItem
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The "more" tab's list: one row an item (icon, title, a count when it has one), a tap hands the
 * item to [onItemClick]. The items marked showsLive carry the "ao vivo" badge while [setHasLive]
 * says the church is live.
 */
class HomeProMoreListMenuAdapter(
    private val items: List<MenuItem>,
    private val onItemClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<HomeProMoreListMenuAdapter.ViewHolder>() {

    /**
     * False until the screen calls setHasLive, so no live badge appears before that.
     */
    private var hasLive = false

    fun setHasLive(hasLive: Boolean) {
        // An unchanged value returns without notifying; for example, true after true causes no
        // rebinding.
        if (this.hasLive == hasLive) return
        this.hasLive = hasLive
        // For items [A showsLive, B, C showsLive] this notifies positions 0 and 2 only.
        items.forEachIndexed { index, item -> if (item.showsLive) notifyItemChanged(index) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_pro_more_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        // Live takes priority over the count: an item with showsLive and badgeCount 3 shows the
        // live text while hasLive is true, and "3" once it is false. A count of 0 or less hides
        // the badge. Every branch sets the visibility because holders are reused.
        when {
            item.showsLive && hasLive -> {
                holder.badge.setText(R.string.home_more_live_badge)
                holder.badge.visibility = View.VISIBLE
            }
            item.badgeCount > 0 -> {
                holder.badge.text = item.badgeCount.toString()
                holder.badge.visibility = View.VISIBLE
            }
            else -> holder.badge.visibility = View.GONE
        }
        // Set on every bind so a reused row reports the item it now shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.home_more_item_icon)
        val title: TextView = view.findViewById(R.id.home_more_item_title)
        val badge: TextView = view.findViewById(R.id.home_more_item_badge)
    }
}
