/*
 * Base for lists that add one footer row after the data items while a page is loading or has
 * failed. Subclasses supply the data count and create and bind the data rows. This class puts the
 * footer at index getDataItemCount() under its own view type and binds it with the current state,
 * message and retry listener. The footer methods compare itemCount with the data count to choose
 * between inserting a new footer and changing the existing one.
 */
package br.com.velrerix.presentation.base.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import footer.ErrorView

abstract class PagedAdapter(
    private val onRetryClickListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // region constants
    private companion object {
        /**
         * Any view type other than FOOTER_VIEW_TYPE goes to createDataViewHolder.
         */
        const val FOOTER_VIEW_TYPE = 100245
        const val DATA_VIEW_TYPE = 105444
    }
    // endregion

    // region state
    private var state: State? = null
    /**
     * A null state means there is no footer.
     */
    private var errorMessage: String? = null

    enum class State {
        LOADING,
        ERROR,
    }
    // endregion

    // region view types
    override fun getItemViewType(position: Int): Int =
        if (state != null && position >= getDataItemCount()) {
            FOOTER_VIEW_TYPE
        } else {
            DATA_VIEW_TYPE
        }
    override fun getItemCount(): Int = if (state != null) getDataItemCount() + 1 else getDataItemCount()
    // endregion

    protected abstract fun getDataItemCount(): Int

    /**
     * Whether a loading or error footer is currently shown after the data items.
     * */
    fun hasFooter(): Boolean = state != null

    // region footer
    fun showLoading() {
        if (state == State.LOADING) return

        // An equal count means there is no footer yet, so one is inserted. Otherwise the error
        // footer is rebound as loading. Example: with 20 items and no footer, the footer is
        // inserted at 20 and itemCount becomes 21.
        if (itemCount == getDataItemCount()) {
            state = State.LOADING
            notifyItemInserted(getDataItemCount())
        } else {
            state = State.LOADING
            notifyItemChanged(getDataItemCount())
        }
    }

    fun showError(message: String?) {
        if (state == State.ERROR) return

        // Stored before notifying so the footer bind reads the new message.
        errorMessage = message
        if (itemCount == getDataItemCount()) {
            state = State.ERROR
            notifyItemInserted(getDataItemCount())
        } else {
            state = State.ERROR
            notifyItemChanged(getDataItemCount())
        }
    }

    fun removeFooter() {
        if (state != null) {
            state = null
            // The footer sits right after the data items
            notifyItemRemoved(getDataItemCount())
        }
    }
    // endregion

    // region viewHolders initialization
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            FOOTER_VIEW_TYPE -> ErrorView.create(parent)
            else -> createDataViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Footer rows are recognized by holder class rather than by position.
        when (holder) {
            is ErrorView -> holder.bind(state, errorMessage, onRetryClickListener)
            else -> bindDataViewHolder(holder, position)
        }
    }
    // endregion

    abstract fun createDataViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder

    abstract fun bindDataViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    )
}
