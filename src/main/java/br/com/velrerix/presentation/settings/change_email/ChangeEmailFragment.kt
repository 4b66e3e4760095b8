/*
 * Takes a new email address, hands it to the view model, and reacts to the states the view model
 * emits. While validation runs, a loading dialog is shown; an error shows an inline message;
 * success swaps the settings container to the token screen. onViewCreated sets up the title, the
 * current email, state collection, the dialog and then the input listeners.
 */
package br.com.velrerix.presentation.settings.change_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.ChangeEmailFragmentBinding as ChangeEmailBinding
import app.util.AppPreferences
import dialog.LoadingDialog
import state.DonationState
import br.com.velrerix.presentation.base.extensions.hideKeyboard
import br.com.velrerix.presentation.base.extensions.show
import br.com.velrerix.presentation.settings.change_email.token.ChangeEmailTokenFragment
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEmailFragment : Fragment() {
    private val viewModel by viewModel<ChangeEmailViewModel>()

    private lateinit var binding: ChangeEmailBinding

    private lateinit var loadingDialog: LoadingDialog

    companion object {
        fun newInstance() = ChangeEmailFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ChangeEmailBinding.inflate(inflater)
        // Tying bindings to the view lifecycle keeps layout updates from reaching a destroyed
        // view.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleFromArguments()
        fillCurrentEmail()
        observeEmailValidation()
        createLoadingDialog()
        setupListeners()
    }

    /**
     * Closes the loading dialog first so the message is visible; a null error message arrives here
     * as an empty string.
     */
    private fun handleEmailError(errorMessage: String) {
        loadingDialog.cancel()

        binding.newEmailErrorMessage.text = errorMessage
        binding.newEmailErrorMessage.show()
    }

    /**
     * The field's text is read at success time, not at submission, so it is what the token screen
     * receives.
     */
    private fun navigateToToken() {
        loadingDialog.cancel()

        // Without addToBackStack, pressing back does not return to this screen.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.settings_fragment,
                ChangeEmailTokenFragment.newInstance(binding.newEmailContent.text.toString()),
            )
            .commit()
    }

    private fun fillCurrentEmail() {
        val user = AppPreferences.getInstance().getUser()
        // With no stored user, the label keeps its layout text.
        user?.let {
            binding.currentEmail.text = user.email
        }
    }

    private fun setTitleFromArguments() {
        // A missing EXTRA_TITLE argument sets the activity title to null.
        val title = arguments?.getString("EXTRA_TITLE")
        requireActivity().title = title
    }

    private fun setupListeners() {
        binding.continueChangeEmail.setOnClickListener {
            submitEmail()
        }
        binding.newEmailContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitEmail()
            }
            // Returning false lets the editor's default action handling still run.
            false
        }
    }

    private fun createLoadingDialog() {
        // Being non-cancelable, the dialog closes only through the Error or Success branches.
        loadingDialog = LoadingDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitleAndMessageRes(
                R.string.change_email_new_email_validation_dialog_title,
                R.string.change_email_new_email_validation_dialog_text,
            )
            .build()
    }

    private fun observeEmailValidation() {
        // Collection waits for the started state, which comes after onViewCreated returns, so
        // loadingDialog is already built.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is DonationState.Error -> handleEmailError(state.message.orEmpty())
                    is DonationState.Success -> navigateToToken()
                    is DonationState.Loading -> {
                        hideKeyboard()
                        loadingDialog.show()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun submitEmail() {
        // The raw text goes to the view model untrimmed.
        viewModel.changeEmail(binding.newEmailContent.text.toString())
    }
}
