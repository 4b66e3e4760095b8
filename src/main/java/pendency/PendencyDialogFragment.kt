package pendency

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util.AppPreferences
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Tells the member that fields of their profile were refused in review (the stored user's
 * pendencies) and must be filled in again. The home shows it at most once a day.
 */
class PendencyDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Any missing link (no preferences instance, user or pendencies) gives an empty list, and
        // then only the fixed text is shown.
        val refusedFields = AppPreferences.instance?.user?.pendencies?.refused_fields.orEmpty()
        val message = buildString {
            append(getString(R.string.pendency_dialog_message))
            // A blank line separates the fixed text from one bullet per refused field.
            if (refusedFields.isNotEmpty()) {
                append("\n\n")
                append(refusedFields.joinToString("\n") { "• $it" })
            }
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.pendency_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.pendency_dialog_button_ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * The fragment takes no arguments; the fields are read again each time the dialog is built, so
     * a recreated dialog shows the current ones.
     */
    companion object {
        @JvmStatic
        fun newInstance(): PendencyDialogFragment = PendencyDialogFragment()
    }
}
