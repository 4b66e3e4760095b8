package br.com.flima.powerfulrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the PowerfulRecyclerView library (br.com.flima), which no registry serves: a list
 * that shows an empty view in its place when its adapter has no items. Only the members the app
 * calls; the empty view is a centred text whose id is the app's `txt_empty`, handed to the
 * empty-inflate listener when it is first made; the error view likewise (`txt_error`, handed to
 * the error-inflate listener).
 */
class PowerfulRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun interface OnInflateListener {
        fun onInflate(view: View)
    }

    val recyclerView = RecyclerView(context)
    private var emptyView: TextView? = null
    private var onEmptyInflate: OnInflateListener? = null

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = f()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = f()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = f()
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter?.unregisterAdapterDataObserver(observer)
        recyclerView.adapter = adapter
        adapter?.registerAdapterDataObserver(observer)
    }

    fun setOnEmptyInflate(listener: OnInflateListener) {
        onEmptyInflate = listener
    }

    // the news list's error view
    private var errorView: TextView? = null
    private var onErrorInflate: OnInflateListener? = null

    /** The listener handed the error view when it is first made (the app sets its retry tap there). */
    fun setOnErrorInflate(listener: OnInflateListener) {
        onErrorInflate = listener
    }

    /** Shows the error view (the app's `txt_error`, its text `powerful_recycler_error`) in the list's place. */
    fun showError() {
        if (errorView == null) {
            errorView = TextView(context).apply {
                id = resources.getIdentifier("txt_error", "id", context.packageName)
                gravity = Gravity.CENTER
                val text = resources.getIdentifier("powerful_recycler_error", "string", context.packageName)
                if (text != 0) setText(text)
            }
            addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            onErrorInflate?.onInflate(errorView!!)
        }
        errorView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    /** Hides the error view. */
    fun hideError() {
        errorView?.visibility = View.GONE
    }

    /** Shows the list and hides the empty view. */
    fun s() {
        recyclerView.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    /** Shows the empty view in the list's place when the adapter has no items. */
    fun f() {
        val empty = (recyclerView.adapter?.itemCount ?: 0) == 0
        if (empty && emptyView == null) {
            emptyView = TextView(context).apply {
                id = resources.getIdentifier("txt_empty", "id", context.packageName)
                gravity = Gravity.CENTER
            }
            addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            onEmptyInflate?.onInflate(emptyView!!)
        }
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
