package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.databinding.DeleteAccountDialogFragmentSuccessBinding
import br.com.velrerix.vndvivendonovodeus.R

/**
 * Shown by the delete-account screen once the deletion request is accepted. The flag is the
 * screen's isConfirmed: a confirmed request deleted the account; an unconfirmed one still waits for
 * the confirmation. The flag lives in the arguments, so the dialog is restored with it. Closing the
 * dialog closes the delete-account screen too.
 */
class DeleteAccountSuccessDialogFragment : DialogFragment() {

    private lateinit var binding: DeleteAccountDialogFragmentSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeleteAccountDialogFragmentSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not cancelable, so back or a tap outside cannot skip the button that also closes the
        // screen.
        isCancelable = false

        // A missing flag reads as unconfirmed and shows the requested message.
        val isConfirmed = requireArguments().getBoolean(ARG_IS_CONFIRMED, false)
        binding.deleteAccountSuccessMessage.setText(
            if (isConfirmed) R.string.delete_account_success_message_confirmed
            else R.string.delete_account_success_message_requested
        )
        // The dialog is dismissed first, then its host is finished. Once detached, activity is
        // null and finish is skipped.
        binding.deleteAccountSuccessButton.setOnClickListener {
            dismiss()
            activity?.finish()
        }
    }

    companion object {
        private const val ARG_IS_CONFIRMED = "delete_account_success_is_confirmed"

        @JvmStatic
        fun newInstance(isConfirmed: Boolean): DeleteAccountSuccessDialogFragment =
            DeleteAccountSuccessDialogFragment().apply {
                // The flag is kept in the arguments, not in a field, so a recreated dialog still
                // has it.
                arguments = bundleOf(ARG_IS_CONFIRMED to isConfirmed)
            }
    }
}
