/*
 * Runs the step where the user types the confirmation token sent to a new email address.
 * newInstance puts that address in the arguments, and the Koin view model receives it as a
 * constructor parameter. The view model's state flow drives the screen: Loading shows a blocking
 * dialog, Error shows a message, and Success saves the returned user and shows a dialog that
 * finishes the host activity. A 60-second countdown keeps the resend button disabled, and each
 * resend starts it again. onViewCreated builds the dialog and the timer before it starts
 * collecting state, because the state handlers cancel both lateinit fields.
 */
package br.com.velrerix.presentation.settings.change_email.token

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.presentation.base.extensions.disable
import br.com.velrerix.presentation.base.extensions.enable
import br.com.velrerix.presentation.base.extensions.hide
import br.com.velrerix.presentation.base.extensions.hideKeyboard
import br.com.velrerix.presentation.base.extensions.onTextChanged
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.material.button.MaterialButton
import app.databinding.ChangeEmailTokenFragmentBinding as FragmentChangeEmailTokenBinding
import dialog.LoadingDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.DonationState
import app.util.AppPreferences

class ChangeEmailTokenFragment : Fragment() {
    private lateinit var binding: FragmentChangeEmailTokenBinding
    /**
     * The view model is created lazily on first access; parametersOf passes the new email, or null
     * if the arguments lack that key.
     */
    private val viewModel: ChangeEmailTokenViewModel by viewModel {
        parametersOf(
            arguments?.getString(
                PARAMETER_NEW_EMAIL
            )
        )
    }
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * Holds the timer most recently started by initCountDown; onDetach and onSuccess cancel only
     * this one.
     */
    private lateinit var mCountDown: CountDownTimer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeEmailTokenBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
        bindListeners()
        createLoadingDialog()
        initCountDown()
        bindTokenResult()
    }

    override fun onDetach() {
        super.onDetach()

        // Stops the ticks, whose callbacks touch binding and requireContext(), which throws once
        // the fragment is detached.
        mCountDown.cancel()
    }

    private fun bindView() {
        binding.confirmationTokenLabel.text = getString(
            R.string.change_email_token_label_text,
            viewModel.email
        )

        // The submit button is only enabled once a full six-character token is typed
        binding.confirmationTokenEdt.onTextChanged {
            binding.confirmationTokenSubmitBtn.isEnabled = it.length == 6
        }
    }

    /**
     * The resend button is disabled and its text greyed with on_surface_variant until the
     * countdown finishes.
     */
    private fun disableResendButton() {
        binding.resendTokenBtn.disable()
        binding.resendTokenBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.on_surface_variant))
    }

    private fun initCountDown() {
        disableResendButton()
        binding.resendTokenTimer.show()

        // The timer runs for 60 000 ms and ticks every 1 000 ms; integer division turns 45 300 ms
        // left into 45 seconds on the label.
        mCountDown = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                binding.resendTokenTimer.text = getString(
                    R.string.confirmation_token_resend_token_timer_text,
                    secondsLeft
                )
            }

            // When the countdown ends, resend is allowed again: the button gets the secondary
            // color and the timer label is hidden.
            override fun onFinish() {
                binding.resendTokenBtn.enable()
                binding.resendTokenBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary))
                binding.resendTokenTimer.hide()
            }
        }.start()
    }

    /**
     * The countdown is cancelled so onFinish cannot re-enable the resend button behind the success
     * dialog.
     */
    private fun onSuccess(response: BasicUserPerson) {
        saveUser(response)
        mLoadingDialog.cancel()
        mCountDown.cancel()
        showSuccessDialog()
    }

    private fun showError(message: String) {
        mLoadingDialog.cancel()
        binding.confirmationTokenErrorMessage.text = message
        binding.confirmationTokenErrorMessage.show()
    }

    /**
     * Asking for a new token restarts the 60-second lockout on the resend button.
     */
    private fun resendToken() {
        viewModel.resendToken()
        initCountDown()
    }

    private fun bindListeners() {
        binding.resendTokenBtn.setOnClickListener {
            resendToken()
        }
        binding.confirmationTokenSubmitBtn.setOnClickListener {
            submitToken()
        }
        // Returning false leaves the IME's default handling of the action in place after the
        // submit.
        binding.confirmationTokenEdt.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitToken()
            }
            false
        }
    }

    /**
     * The loading dialog is not cancelable, so the user cannot dismiss it while a request runs;
     * only onSuccess or showError closes it.
     */
    private fun createLoadingDialog() {
        mLoadingDialog = LoadingDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitleAndMessageRes(
                R.string.confirmation_token_loading_dialog_text,
                R.string.change_email_new_email_validation_dialog_text
            )
            .build()
    }

    private fun showSuccessDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_change_email_success)
        dialog.setCancelable(false)
        val window = dialog.window
        if (window != null) {
            val background = ColorDrawable(Color.TRANSPARENT)
            // The transparent background is inset by 24 pixels on every side, and the window is
            // then stretched to full width.
            val inset = InsetDrawable(background, 24)
            window.setBackgroundDrawable(inset)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The dialog is not cancelable, so this button is its only way out, and it also closes the
        // activity.
        val okButton = dialog.findViewById<MaterialButton>(R.id.success_dialog_success_btn)
        okButton.setOnClickListener {
            dialog.dismiss()
            finishActivity()
        }
        dialog.show()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun bindTokenResult() {
        lifecycleScope.launch {
            // Empty, Idle, Requesting and Done change nothing. A null error message shows as an
            // empty string. Success data is cast to BasicUserPerson, and any other type throws
            // ClassCastException.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is DonationState.Error -> showError(state.message.orEmpty())
                    is DonationState.Empty, is DonationState.Idle, is DonationState.Requesting, is DonationState.Done -> Unit
                    is DonationState.Success -> onSuccess(state.data as BasicUserPerson)
                    is DonationState.Loading -> {
                        // The keyboard is hidden before the modal loading dialog covers the
                        // screen.
                        this@ChangeEmailTokenFragment.hideKeyboard()
                        mLoadingDialog.show()
                    }
                }
            }
        }
    }

    private fun submitToken() {
        // The field text is sent as typed, with no trimming.
        viewModel.sendToken(
            binding.confirmationTokenEdt.text.toString()
        )
    }

    /**
     * Persists the updated user through the AppPreferences singleton.
     */
    private fun saveUser(user: BasicUserPerson) {
        AppPreferences
            .getInstance()
            .setUser(user)
    }

    companion object {
        private const val PARAMETER_NEW_EMAIL = "br.com.velrerix.new_email"

        /**
         * The address is stored under PARAMETER_NEW_EMAIL, the key the view model factory reads,
         * so the fragment should be created through this method.
         */
        fun newInstance(newEmail: String): ChangeEmailTokenFragment {
            val args = bundleOf(PARAMETER_NEW_EMAIL to newEmail)
            return ChangeEmailTokenFragment().apply { arguments = args }
        }
    }
}
