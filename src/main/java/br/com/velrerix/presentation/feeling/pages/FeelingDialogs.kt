package br.com.velrerix.presentation.feeling.pages

import android.graphics.Point
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import br.com.velrerix.vndvivendonovodeus.R
import feeling.entity.Feeling
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usecase.SaveFeelingUseCase

/** The argument under which the feeling dialogs keep the feeling the member chose. */
internal const val ARG_FEELING_TYPE = "feeling_type"

/** The argument under which the prayer and testimony dialogs keep the id of the saved feeling. */
internal const val ARG_FEELING_ID = "feeling_id"

/** The feeling dialogs take 90% of the display's width and wrap their content's height. */
internal fun DialogFragment.fitFeelingDialogWidth() {
    // No window yet, or a dialog-less fragment: the size is left unchanged.
    val window = dialog?.window ?: return
    val size = Point()
    @Suppress("DEPRECATION")
    window.windowManager.defaultDisplay.getSize(size)
    // A 1080 px wide display gives a 972 px wide dialog; toInt drops any fraction.
    window.setLayout((size.x * 0.9f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    window.setGravity(Gravity.CENTER)
}

/** Shows the chosen feeling's icon and "Você está se sentindo <feeling>". */
internal fun showFeeling(type: FeelingTypePresentation, image: ImageView, title: TextView) {
    image.setImageResource(type.image)
    val context = title.context
    // The feeling's name is lowercased to sit inside the sentence.
    title.text = context.getString(R.string.feeling_dialog_title, context.getString(type.textResourceId).lowercase())
}

/** The feeling type the dialog was created with; HAPPY when the argument is missing. */
@Suppress("DEPRECATION")
internal fun DialogFragment.feelingTypeArgument(): FeelingTypePresentation =
    arguments?.getParcelable<FeelingTypePresentation>(ARG_FEELING_TYPE) ?: FeelingTypePresentation.HAPPY

/**
 * Saves the feeling (a new one when its id is null, else an update) and hands the saved feeling to
 * onSaved; the repository's first answer is taken as the saved feeling when it is one, else the
 * feeling sent. A failure (also a missing SaveFeelingUseCase in the Koin graph) shows a message and
 * leaves the dialog open.
 */
internal fun DialogFragment.saveFeeling(
    useCase: Lazy<SaveFeelingUseCase>,
    feeling: Feeling,
    onFailed: () -> Unit = {},
    onSaved: (Feeling) -> Unit
) {
    lifecycleScope.launch {
        // useCase.value sits inside runCatching, so a failed Koin lookup counts as a failed save.
        // first() takes only the first emission.
        runCatching { useCase.value.saveFeeling(feeling).first() }
            .onSuccess { onSaved(it as? Feeling ?: feeling) }
            .onFailure {
                // Runs before the message, so a disabled send button comes back even when there is
                // no context to show it.
                onFailed()
                // Once the dialog is detached the context is null and no message is shown.
                context?.let { context ->
                    Toast.makeText(context, R.string.feeling_save_error, Toast.LENGTH_SHORT).show()
                }
            }
    }
}
