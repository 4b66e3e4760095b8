/*
 * Binds the footer row of a paged list to the adapter's state. LOADING shows only the spinner.
 * ERROR shows the message and the retry link. Any other state, or null, hides all three. create
 * inflates the row, and bind runs each time the row is shown.
 */
package footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.presentation.base.adapters.PagedAdapter
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The footer row of a paged list: a spinner while the next page loads, or the error's message
 * with a tap to retry.
 */
class ErrorView(view: View) : RecyclerView.ViewHolder(view) {

    private val progress: ProgressBar = view.findViewById(R.id.paged_footer_progress)
    private val message: TextView = view.findViewById(R.id.paged_footer_message)
    private val retry: TextView = view.findViewById(R.id.paged_footer_retry)

    fun bind(state: PagedAdapter.State?, errorMessage: String?, onRetryClickListener: () -> Unit) {
        val isError = state == PagedAdapter.State.ERROR
        progress.visibility = if (state == PagedAdapter.State.LOADING) View.VISIBLE else View.GONE
        message.visibility = if (isError) View.VISIBLE else View.GONE
        retry.visibility = if (isError) View.VISIBLE else View.GONE
        // The message is written on every bind, even while it is hidden, so a null errorMessage
        // leaves it empty.
        message.text = errorMessage
        // Each bind replaces the previous listener, so a recycled row retries with the latest
        // callback.
        retry.setOnClickListener { onRetryClickListener.invoke() }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself, and parent still
         * supplies the layout params.
         */
        fun create(parent: ViewGroup): ErrorView =
            ErrorView(LayoutInflater.from(parent.context).inflate(R.layout.paged_footer_item, parent, false))
    }
}
