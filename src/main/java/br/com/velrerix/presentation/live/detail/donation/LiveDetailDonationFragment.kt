/*
 * Types, payment form and messages are coordinated through two view models. loadTypes fills the
 * radio group, and checking a type publishes its payment methods into the shared PaymentViewModel.
 * A PaymentData posted to paymentInput is taken once, checked with reCAPTCHA, and dispatched by
 * method to LiveDetailDonationViewModel. Its donationState is rendered as text, and a 423 error
 * starts the unlock, whose progress arrives through viewModel.state as dialogs. A button's tag is
 * its index in donationTypes, so the group and the list must be filled together.
 */
package br.com.velrerix.presentation.live.detail.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.LiveDetailDonationBinding
import app.storage.CreditCardStorage
import app.util.AppPreferences
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.domain.model.paymentnew.PaymentErrorThrowable
import br.com.velrerix.models.CreditCard
import br.com.velrerix.presentation.base.components.BlockedUserComponent
import br.com.velrerix.presentation.donation.DonationSuccessState
import br.com.velrerix.presentation.donation.DonationSuccessUIComponents
import br.com.velrerix.presentation.paymentnew.fragments.PaymentFragment
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.gms.safetynet.SafetyNet
import dialog.BaseDialog
import donationusecase.DonationOptionsUseCase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.model.PaymentData
import payment.model.PaymentMethodInfo
import state.DonationState

/**
 * Giving during a live (under the player): the church's donation types, the payment form
 * ([PaymentFragment], in live_detail_donation_payment) with the methods the chosen type accepts;
 * the payment the form posts passes the reCAPTCHA check and goes to [LiveDetailDonationViewModel]
 * as a pix, billet or card gift; the answer (the pix code, the billet's line, the card's approval)
 * or the failure's message shows under the types. A member blocked from paying is unlocked first.
 */
class LiveDetailDonationFragment : Fragment() {

    /**
     * Fragment-scoped: it makes the pix, billet and card gifts and unlocks a blocked member.
     */
    private val viewModel: LiveDetailDonationViewModel by viewModel()
    /**
     * Activity-scoped through sharedViewModel, so every fragment of the activity asking for it
     * gets the same instance; options go out and the posted payment comes back through it.
     */
    private val paymentViewModel: PaymentViewModel by sharedViewModel()
    private val donationOptionsUseCase: DonationOptionsUseCase by inject()

    private lateinit var binding: LiveDetailDonationBinding
    private lateinit var types: RadioGroup
    private lateinit var message: TextView
    /**
     * Filled once by loadTypes; an empty list means selectedType is always null.
     */
    private var donationTypes: List<DonationType> = emptyList()
    /**
     * Lazy so requireContext runs only when a dialog is first needed, with the fragment attached.
     */
    private val blockedUser by lazy { BlockedUserComponent(requireContext()) }
    /**
     * Kept so the next unlock state can dismiss the dialog shown for the previous one.
     */
    private var unlockDialog: BaseDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_detail_donation_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        types = view.findViewById(R.id.live_detail_donation_types)
        message = view.findViewById(R.id.live_detail_donation_message)
        // Only on first creation: after recreation the child fragment manager restores the
        // PaymentFragment, and adding another would stack a second form.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.live_detail_donation_payment, PaymentFragment())
                .commit()
        }
        types.setOnCheckedChangeListener { _, checkedId -> selectType(checkedId) }
        // Any non-null value is handled, then cleared; re-setting null triggers this observer
        // again with null, which is ignored.
        paymentViewModel.paymentInput.observe(viewLifecycleOwner) { paymentData ->
            if (paymentData != null) {
                // Taken once: the shared input is cleared so a later screen does not send it again.
                paymentViewModel.paymentInput.value = null
                checkAndGive(paymentData)
            }
        }
        // Drives the message line; showState also starts the unlock on a 423.
        viewModel.donationState.observe(viewLifecycleOwner) { showState(it) }
        // Unlocking a member blocked from paying reports through the view model's own flow.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { showUnlock(it) } }
        // Loaded after the listener is set, so checking the first button runs selectType and
        // publishes its methods.
        loadTypes()
    }

    private fun loadTypes() {
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = donationOptionsUseCase.execute()) {
                is Result.Success -> {
                    // The list is stored before buttons are added, since selectType, run by the
                    // check below, reads it by tag.
                    donationTypes = result.data
                    donationTypes.forEachIndexed { index, type ->
                        types.addView(RadioButton(requireContext()).apply {
                            // Generated ids are unique in the group, which check and
                            // checkedRadioButtonId rely on.
                            id = View.generateViewId()
                            text = type.name
                            // The tag is the index into donationTypes, e.g. the third type gets
                            // tag 2.
                            tag = index
                        })
                    }
                    // Pre-checks the first type; with no types nothing is checked and no payment
                    // options are published.
                    types.getChildAt(0)?.let { types.check(it.id) }
                }
                is Result.Error -> message.text = result.message ?: getString(R.string.live_detail_donation_types_error)
            }
        }
    }

    /**
     * With nothing checked the id is -1, findViewById finds no view and the result is null.
     */
    private fun selectedType(): DonationType? =
        types.findViewById<View>(types.checkedRadioButtonId)?.let { donationTypes.getOrNull(it.tag as Int) }

    private fun selectType(checkedId: Int) {
        // Ids outside the group or an index past the list end return without changing the options.
        val type = types.findViewById<View>(checkedId)?.let { donationTypes.getOrNull(it.tag as Int) } ?: return
        val options = type.paymentOptions
        // Only creditCard, billet and pixAvailable come from the type; the other two arguments are
        // null and false for every type.
        paymentViewModel.paymentOptions.value =
            PaymentMethodInfo(null, options.creditCard, options.billet, false, options.pixAvailable)
    }

    private fun checkAndGive(paymentData: PaymentData) {
        // Without a checked type the posted payment is dropped without a message.
        val type = selectedType() ?: return
        SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(RECAPTCHA_SITE_KEY)
            .addOnSuccessListener(requireActivity()) { response ->
                val token = response.tokenResult
                // The payment's description becomes the type's name; a null or empty token does
                // nothing.
                if (!token.isNullOrEmpty()) give(paymentData.copy(description = type.name), type.resourceUri, token)
            }
            .addOnFailureListener(requireActivity()) {
                message.setText(R.string.payment_captcha_error)
            }
    }

    private fun give(paymentData: PaymentData, typeUri: String, token: String) {
        // Any method other than "pix" or "billet" goes down the card path.
        when (paymentData.paymentMethod) {
            "pix" -> viewModel.makePixDonation(paymentData, typeUri, token)
            "billet" -> viewModel.makeBilletDonation(paymentData, typeUri, token)
            else -> {
                val userId = AppPreferences.getInstance().user?.id
                // The chosen card is matched by id among the stored cards of the current user; the
                // lookup runs even when the user id is null.
                val card = CreditCardStorage.getCreditCards(userId)
                    .map { it as CreditCard }
                    .firstOrNull { it.id == paymentData.creditCard?.id }
                // No stored card with that id: a warning is shown and no gift is sent.
                if (card == null) {
                    message.setText(R.string.payment_warn_select_card)
                } else {
                    viewModel.makeCreditCardDonation(card, paymentData, typeUri, token)
                }
            }
        }
    }

    /**
     * A member blocked from paying (the server refuses the gift with 423) passes the reCAPTCHA
     * check, whose token unlocks the account; she then gives again.
     */
    private fun unlock() {
        // The same reCAPTCHA check as a gift; an empty or null token does not call unlockUser.
        SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(RECAPTCHA_SITE_KEY)
            .addOnSuccessListener(requireActivity()) { response ->
                response.tokenResult?.takeIf { it.isNotEmpty() }?.let(viewModel::unlockUser)
            }
            .addOnFailureListener(requireActivity()) { message.setText(R.string.payment_captcha_error) }
    }

    /** The unlock's dialogs: the wait, then the account unlocked or the error. */
    private fun showUnlock(state: DonationState<Any?>) {
        // Idle returns early, leaving the current dialog as it is.
        val dialog = when (state) {
            is DonationState.Loading -> blockedUser.createLoadingDialog()
            is DonationState.Success -> blockedUser.createSuccessDialog()
            is DonationState.Error -> blockedUser.createErrorDialog()
            else -> return
        }
        // Dismissing first keeps one dialog on screen as Loading gives way to Success or Error.
        unlockDialog?.dismiss()
        unlockDialog = dialog.also { it.show() }
    }

    private fun showState(state: DonationState<Any?>) {
        // Only an Error whose throwable is a PaymentErrorThrowable with code 423 starts the
        // unlock; the error's message is still shown below.
        if (((state as? DonationState.Error)?.throwable as? PaymentErrorThrowable)?.code == ACCOUNT_BLOCKED) unlock()
        message.text = when (state) {
            is DonationState.Loading -> getString(R.string.payment_processing)
            is DonationState.Error -> state.message
            is DonationState.Success -> {
                // Success data is read as DonationSuccessState; PIX and BILLET append
                // pixCopyAndPasteContent on a new line after their hint, and any other component
                // shows the card message.
                val success = state.data as DonationSuccessState
                when (success.uiComponents) {
                    DonationSuccessUIComponents.PIX ->
                        getString(R.string.payment_pix_success_hint_copy_barcode_full_string) + "\n" + success.pixCopyAndPasteContent
                    DonationSuccessUIComponents.BILLET ->
                        getString(R.string.payment_billet_success_hint_barcode) + "\n" + success.pixCopyAndPasteContent
                    else -> getString(R.string.live_detail_donation_card_sent)
                }
            }
            else -> message.text
        }
    }

    companion object {
        /** The site key the ticket purchase's reCAPTCHA check names too. */
        private const val RECAPTCHA_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"
        /**
         * HTTP 423 (Locked), compared with the payment error's code in showState.
         */
        private const val ACCOUNT_BLOCKED = 423
    }
}
