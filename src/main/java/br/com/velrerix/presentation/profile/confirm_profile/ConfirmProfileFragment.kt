/*
 * Shows a member profile in a dialog for the user to confirm, and then carries out that choice.
 * The layout is bound to the view model, and two coroutines collect its flows while the view is at
 * least STARTED. profileState fills in the photo, the name and one masked identifying field.
 * unlinkState shows a sending dialog while loading; on success or error it closes both dialogs.
 * skipHomeRedirect lives in the companion object, so it is shared by every instance in the
 * process, and nothing here sets it back to true once cancel has cleared it.
 */
package br.com.velrerix.presentation.profile.confirm_profile

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import br.com.velrerix.domain.model.member_profile.MemberProfile
import br.com.velrerix.presentation.profile.home.page.ProfileHomeActivity
import br.com.velrerix.presentation.profile.home.page.ProfileHomeDialogFragment
import br.com.velrerix.vndvivendonovodeus.R
import com.bumptech.glide.Glide
import app.databinding.FragmentConfirmProfileBinding as ConfirmProfileBinding
import document.CpfNormalizer
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DonationState
import app.util.AppPreferences
import app.util.SearchTextUtils

class ConfirmProfileFragment : DialogFragment() {
    private val viewModel: ConfirmProfileViewModel by viewModel()
    private lateinit var binding: ConfirmProfileBinding
    private lateinit var sendingDialogFragment: ProfileHomeDialogFragment

    companion object {
        /**
         * Decides, on a successful unlinkState result, whether ProfileHomeActivity is started. It
         * is true until cancel sets it to false.
         */
        private var skipHomeRedirect = true
    }

    private fun handleConfirmClick(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        confirmProfile()
    }

    private fun handleCancelClick(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        // Set before the unlink request is sent, so even an answer that comes at once finds it; a
        // Success arriving on unlinkState then starts ProfileHomeActivity, while a confirm-only
        // flow leaves the flag true and just dismisses.
        skipHomeRedirect = false
        cancelProfile()
    }

    // Takes the last five characters and returns their last two, a slash, then their first two.
    private fun formatBirthday(birthday: String): String {
        // A value ending in MM-DD gives DD/MM. A string shorter than five characters gives shorter
        // pieces instead of failing.
        val lastPart = birthday.takeLast(5)
        val month = lastPart.take(2)

        return lastPart.takeLast(2) + "/" + month
    }

    private fun maskCpf(cpf: String): String {
        return SearchTextUtils.mask(cpf, "*")
    }

    private fun maskEmail(email: String): String {
        // Destructuring reads the second element of the split, so the email must contain an '@'.
        // Only the local part is masked, and the domain is kept as it is.
        val (name, domain) = email.split("@")

        return SearchTextUtils.mask(name, "*") + "@" + domain
    }

    // Replaces every digit with '*' except those among the last four characters.
    private fun maskCellphone(cellphone: String): String {
        // Splitting on "" yields empty strings at both ends, and isNotBlank removes them along
        // with any spaces. For example, "12-3456" becomes seven characters, so lastDigitIndex is
        // 3. Indices 0 and 1 are masked, and index 2 is '-', so the result is "**-3456".
        val listCellphone =
            cellphone.split("")
                .filter { it.isNotBlank() }
                .toMutableList()

        // With fewer than four characters this is negative, so nothing is masked.
        val lastDigitIndex = listCellphone.size - 4

        for ((index, value) in listCellphone.withIndex()) {
            if (value.toIntOrNull() != null && index < lastDigitIndex) {
                listCellphone[index] = "*"
            }
        }

        return listCellphone.joinToString("")
    }

    /**
     * Fields are checked in a fixed priority: birthday, then email, then cellphone, then cpf. The
     * first non-null one is shown, even if it is empty. When all are null, both the title and the
     * value are empty.
     */
    private fun buildProfileField(profile: MemberProfile): Pair<String, String> {
        val birthday: String? = profile.birthday
        val email: String? = profile.email
        val cellphone: String? = profile.cellphone
        val cpf: String? = profile.cpf

        birthday?.let {
            val title = getString(R.string.profile_confirm_birthday)
            val fieldValue = formatBirthday(it)

            return Pair(title, fieldValue)
        }

        email?.let {
            val title = getString(R.string.profile_confirm_email)
            val fieldValue = maskEmail(it)

            return Pair(title, fieldValue)
        }

        cellphone?.let {
            val title = getString(R.string.profile_confirm_cellphone)
            val fieldValue = maskCellphone(it)

            return Pair(title, fieldValue)
        }

        cpf?.let {
            val title = getString(R.string.profile_confirm_cpf)
            // The cpf is normalized before it is masked, so the mask works on the normalized form.
            val fieldValue = maskCpf(CpfNormalizer().normalize(it))

            return Pair(title, fieldValue)
        }

        return Pair("", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ConfirmProfileBinding.inflate(inflater)

        // The view's lifecycle owner lets data-binding expressions on viewModel update while the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onResume() {
        // Resizes the window each time the dialog resumes. On a 1080 px wide display the width
        // becomes (1080 × 0.92).toInt() = 993, and the height wraps its content.
        updateDialogLayout()

        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The sending dialog must be created before the unlinkState collector runs, because that
        // collector reads the lateinit sendingDialogFragment.
        initSendingDialog()
        setClickListeners()
        observeOperationState()
        observeMemberProfile()
        dismissIfDone()
    }

    private fun bindMemberProfile(profile: MemberProfile) {
        val (title, fieldValue) = buildProfileField(profile)

        Glide.with(this)
            .load(profile.photo)
            .circleCrop()
            .placeholder(R.drawable.img_placeholder_profile)
            .into(binding.profileImageView)

        binding.textViewName.text = profile.name ?: ""
        binding.textViewTitle.text = title
        binding.textViewValue.text = fieldValue
    }

    private fun updateDialogLayout() {
        // If the dialog has no window, every call below is skipped, and the layout is left
        // unchanged.
        val window = dialog?.window

        val size = Point()
        val display = window?.windowManager?.defaultDisplay

        display?.getSize(size)
        window?.setLayout(
            (size.x * 0.92f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        window?.setGravity(Gravity.CENTER)
    }

    private fun markUserValidated() {
        // Read, change, then write back, so the stored user keeps its other fields. When no user
        // is stored, null is written back.
        val user = AppPreferences.getInstance().user
        user?.wasUserValidated = true

        AppPreferences.getInstance().user = user
    }

    private fun setClickListeners() {
        binding.confirmButton.setOnClickListener { handleConfirmClick(it) }
        binding.cancelButton.setOnClickListener { handleCancelClick(it) }
    }

    private fun dismissIfDone() {
        // Checks the current value once, at view creation, and closes the dialog at once if it is
        // already Done.
        if (viewModel.profileLiveData.value is DonationState.Done) {
            dismiss()
        }
    }

    fun confirmProfile() {
        viewModel.updateWasUserValidated()
    }

    fun cancelProfile() {
        viewModel.unlinkUser()
    }

    private fun observeMemberProfile() {
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED, and starts again each
            // time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.profileState.collect { state ->
                    when (state) {
                        is DonationState.Success -> bindMemberProfile(state.data)
                        is DonationState.Error -> dismiss()
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun observeOperationState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.unlinkState.collect { state ->
                    when (state) {
                        is DonationState.Error -> {
                            // On failure the user sees a toast. The sending dialog is closed only
                            // if it is showing, and this dialog is closed too.
                            Toast.makeText(
                                context,
                                resources.getString(R.string.profile_confirm_activity_error_toast),
                                Toast.LENGTH_SHORT,
                            ).show()

                            if (sendingDialogFragment.isAdded) sendingDialogFragment.dismiss()
                            dismiss()
                        }

                        is DonationState.Success -> {
                            // The validated flag is saved before the dialogs close, so it is
                            // stored even when no redirect follows.
                            markUserValidated()
                            if (sendingDialogFragment.isAdded) sendingDialogFragment.dismiss()

                            dismiss()

                            // Uses the shared flag, which is false only after cancel has been
                            // pressed in this process.
                            if (!skipHomeRedirect) {
                                val intent = Intent(context, ProfileHomeActivity::class.java)
                                startActivity(intent)
                            }
                        }

                        is DonationState.Loading -> {
                            // The isAdded check keeps a repeated Loading state from showing the
                            // same fragment a second time.
                            if (!sendingDialogFragment.isAdded) sendingDialogFragment.show(childFragmentManager, "sending_dialog")
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun initSendingDialog() {
        // One sending dialog is created per view. The Loading, Success and Error branches all show
        // or dismiss this same instance.
        sendingDialogFragment = ProfileHomeDialogFragment.newInstance()
    }
}
