/*
 * Shows at most one error row in a RecyclerView. The row is either a full-height error that
 * retries when tapped anywhere, or a compact bottom row with a retry button. The show methods
 * store the message and retry callback first and only then change the error type, so the row that
 * is bound afterwards picks them up. setErrorType turns each type change into an insert, remove or
 * change notification at position 0, and getItemCount keeps the row count in step with the type.
 */
package br.com.velrerix.presentation.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.StatusItemBinding as StatusBinding
import resources.getDrawable

/**
 * Optional icon for the full error; when it is null, bind leaves statusImg untouched.
 */
class ErrorStateAdapter(
    @DrawableRes private val iconResId: Int? = null,
) : RecyclerView.Adapter<ErrorStateAdapter.ErrorViewHolder>() {
    private var errorType: ErrorType = ErrorType.NONE

    /**
     * onBindViewHolder reads this, but the item count stays zero until a show method has assigned
     * it, so binding only happens once it is set.
     */
    private lateinit var onRetryClick: () -> Unit

    private var message: String = ""

    override fun getItemCount(): Int = if (errorType == ErrorType.NONE) 0 else 1

    /**
     * Example: NONE to FULL inserts row 0, FULL to BOTTOM changes it, BOTTOM to NONE removes it,
     * and repeating the current type returns early with no notification.
     */
    private fun setErrorType(newType: ErrorType) {
        val previousErrorType = errorType

        if (previousErrorType == newType) return

        when {
            newType == ErrorType.NONE -> {
                // The type is updated before notifying, so getItemCount already reports the new
                // count when RecyclerView asks.
                errorType = newType
                notifyItemRemoved(0)
            }

            previousErrorType == ErrorType.NONE -> {
                errorType = newType
                notifyItemInserted(0)
            }

            else -> {
                errorType = newType
                notifyItemChanged(0)
            }
        }
    }

    fun showFullError(
        newMessage: String,
        newOnRetryClick: () -> Unit,
    ) {
        message = newMessage
        onRetryClick = newOnRetryClick

        setErrorType(ErrorType.FULL)
    }

    fun showBottomError(
        newMessage: String,
        newOnRetryClick: () -> Unit,
    ) {
        message = newMessage
        onRetryClick = newOnRetryClick

        setErrorType(ErrorType.BOTTOM)
    }

    fun clearError() = setErrorType(ErrorType.NONE)

    override fun onBindViewHolder(
        holder: ErrorViewHolder,
        position: Int,
    ) = holder.bind(
        currentStatusType = errorType,
        iconResId = iconResId,
        message = message,
        onRetryClick = onRetryClick,
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ErrorViewHolder = ErrorViewHolder.create(parent)

    enum class ErrorType {
        NONE,
        FULL,
        BOTTOM,
    }

    class ErrorViewHolder(
        private val binding: StatusBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ErrorViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = StatusBinding.inflate(layoutInflater, parent, false)

                return ErrorViewHolder(binding)
            }
        }

        fun bind(
            currentStatusType: ErrorType,
            @DrawableRes iconResId: Int? = null,
            message: String,
            onRetryClick: () -> Unit,
        ) {
            binding.mainLayout.show()
            // BOTTOM wraps its content and FULL fills the parent; the params are assigned back so
            // the view applies the new height.
            binding.mainLayout.layoutParams.let { layoutParams ->
                layoutParams.height =
                    if (currentStatusType == ErrorType.BOTTOM) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }

                binding.mainLayout.layoutParams = layoutParams
            }
            binding.messageTxt.text = message

            // Holders are reused, so each branch resets the listener and image set by the other
            // branch. In BOTTOM only the button retries; otherwise the whole layout retries.
            if (currentStatusType == ErrorType.BOTTOM) {
                binding.statusImg.hide()
                binding.statusImg.setImageDrawable(null)

                binding.retryBtn.show()

                binding.mainLayout.setOnClickListener(null)
                binding.retryBtn.setOnClickListener { onRetryClick() }
            } else {
                if (iconResId != null) {
                    binding.statusImg.show()
                    // The drawable comes from the resources getDrawable helper with the
                    // on_background color.
                    binding.statusImg.setImageDrawable(
                        binding.root.context.getDrawable(
                            iconResId,
                            R.color.on_background,
                        ),
                    )
                }

                binding.retryBtn.hide()

                binding.retryBtn.setOnClickListener(null)
                binding.mainLayout.setOnClickListener { onRetryClick() }
            }

            // Applies the binding immediately so the row is laid out with its new content in this
            // pass.
            binding.executePendingBindings()
        }
    }
}
