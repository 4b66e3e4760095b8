package br.com.velrerix.presentation.event.pages.ticket_purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.EventTicketPurchaseActivityBinding
import app.ui.SnackbarHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.presentation.base.components.BlockedUserComponent
import com.google.android.gms.safetynet.SafetyNet
import dialog.BaseDialog
import kotlinx.coroutines.launch
import payment.model.PaymentMethodInfo
import state.DonationScreenState
import br.com.velrerix.domain.model.paymentnew.PaymentErrorThrowable
import br.com.velrerix.presentation.event.fragments.ticket_purchase.EventTicketPurchasePaymentFragment
import br.com.velrerix.presentation.event.fragments.ticket_purchase.EventTicketPurchaseSelectTicketsFragment
import br.com.velrerix.presentation.event.fragments.ticket_purchase.EventTicketPurchaseTicketInfoFragment
import br.com.velrerix.presentation.event.model.EventTransactionModel
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.vndvivendonovodeus.R
import dialog.BilletSuccessDialog
import dialog.LoadingDialog
import dialog.MessageDialog
import dialog.PixSuccessDialog
import eventusecases.EventSyncUseCase
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Buying tickets of one event, as its detail's buy button opens it ([start] hands the event over):
 * the tickets and their quantities, then each ticket's info fields, then the payment (the summary
 * and the payment methods). The view model moves between the steps and checks each; the purchase's
 * answer shows its success dialog (the pix code, the billet digits, or a plain message) and closes
 * the screen, or the server's message; a member blocked from paying is unlocked first ([unlock]).
 */
class EventTicketPurchaseActivity : AppCompatActivity() {

    private val viewModel: EventTicketPurchaseViewModel by viewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()
    private lateinit var binding: EventTicketPurchaseActivityBinding
    private var loading: LoadingDialog? = null
    private var unlockDialog: BaseDialog? = null
    private val blockedUser by lazy { BlockedUserComponent(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.event_ticket_purchase_activity)
        binding.lifecycleOwner = this
        // The view model reads the event that start handed over; without one the screen closes.
        val event = viewModel.eventDetail.value ?: return finish()
        with(binding.eventTicketPurchaseToolbar) {
            title = event.name
            setNavigationIcon(R.drawable.ic_arrow_left)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        viewModel.navigation.observe(this) { move ->
            when (move.option) {
                // Each step's index sets its tag and whether it goes on the back stack.
                EventTicketPurchaseNavigationOptions.SELECT_TICKETS_FRAGMENT -> step(EventTicketPurchaseSelectTicketsFragment(), 0)
                EventTicketPurchaseNavigationOptions.INFORMATION_FRAGMENT -> step(EventTicketPurchaseTicketInfoFragment(), 1)
                EventTicketPurchaseNavigationOptions.PAYMENT_FRAGMENT -> {
                    // Runs before the payment step is shown, so the form opens with this
                    // purchase's total and methods.
                    offerPayment()
                    step(EventTicketPurchasePaymentFragment(), 2)
                }
                // No tickets chosen gets its own message; any other failed check asks for the
                // missing info.
                EventTicketPurchaseNavigationOptions.VALIDATION_ERROR -> SnackbarHelper.showError(
                    this, binding.root,
                    if (move.data is EventTicketPurchaseViewModel.NoTicketsAddedThrowable) R.string.event_ticket_purchase_no_tickets
                    else R.string.event_ticket_purchase_missing_info
                )
            }
        }
        // The loading dialog shows for LOADING and closes on every other status.
        viewModel.purchaseState.observe(this) { state ->
            if (state.status == Status.LOADING) showLoading() else hideLoading()
            when (state.status) {
                Status.SUCCESS -> showSuccess(state.data as EventTransactionModel)
                // A 423 leads to the unlock instead of an error message. Other errors show their
                // message, or an empty one when there is none.
                Status.ERROR -> if ((state.error as? PaymentErrorThrowable)?.code == ACCOUNT_BLOCKED) unlock() else MessageDialog.Builder(this)
                    .setTitleAndMessage(getString(R.string.event_ticket_purchase_error_title),
                        (state.error as? PaymentErrorThrowable)?.message ?: state.error?.message.orEmpty())
                    .setPositiveButton(getString(android.R.string.ok), null)
                    .build().show()
                else -> {}
            }
        }
        // Collecting stops below STARTED and starts again on return, so no unlock dialog opens in
        // the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.donationState.collect { showUnlock(it) }
            }
        }
        // Only a first creation opens the first step, because after a recreation the fragment
        // manager restores the step that was shown.
        if (savedInstanceState == null) {
            viewModel.navigateTo(EventTicketPurchaseNavigationOptions.SELECT_TICKETS_FRAGMENT, null)
        }
    }

    /**
     * What the payment form offers: the event's payment methods, for the tickets' total; tickets
     * that need no payment are offered at zero, which the form confirms without payment data.
     */
    private fun offerPayment() {
        // With no total yet, or no payment needed, the total is zero; free tickets are offered at
        // 0.
        val total = viewModel.totalTicketsPrice.value?.takeIf { viewModel.needsPayment() } ?: Money(0, Money.defaultCurrency())
        // An event with no payment methods offers every method switched off.
        val methods = viewModel.eventDetail.value?.media ?: PaymentMethodInfo(null, false, false, false, false)
        // The copy changes only the amount and leaves the event's own methods as they are.
        paymentViewModel.paymentOptions.value = methods.copy(defaultAmount = total)
    }

    /** Shows a step (the first one without a way back); a step already shown is not added again. */
    private fun step(fragment: Fragment, index: Int) {
        val tag = "$STEP_TAG$index"
        // A repeated move to a step already shown, as on a repeated navigation, does not stack it
        // again.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.event_ticket_purchase_container, fragment, tag)
        // The first step stays off the back stack, so back from it leaves the screen, and back
        // from the info step returns to the tickets.
        if (index > 0) transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * A member blocked from paying (the server refuses the purchase with 423) passes the reCAPTCHA
     * check, whose token unlocks the account; the member then pays again.
     */
    private fun unlock() {
        // The listeners are bound to this activity. An empty token is ignored, and a failed check
        // shows the captcha error.
        SafetyNet.getClient(this).verifyWithRecaptcha(RECAPTCHA_SITE_KEY)
            .addOnSuccessListener(this) { response ->
                response.tokenResult?.takeIf { it.isNotEmpty() }?.let(viewModel::unlockUser)
            }
            .addOnFailureListener(this) { SnackbarHelper.showError(this, binding.root, R.string.payment_captcha_error) }
    }

    /** The unlock's dialogs: the wait, then the account unlocked or the error. */
    private fun showUnlock(state: DonationScreenState<Any>) {
        // Other states keep whatever dialog is already shown.
        val dialog = when (state) {
            is DonationScreenState.Loading -> blockedUser.createLoadingDialog()
            is DonationScreenState.Success -> blockedUser.createSuccessDialog()
            is DonationScreenState.Error -> blockedUser.createErrorDialog()
            else -> return
        }
        // Only one unlock dialog shows at a time; the last one closes first.
        unlockDialog?.dismiss()
        unlockDialog = dialog.also { it.show() }
    }

    private fun showSuccess(transaction: EventTransactionModel) {
        val pix = transaction.getPixDigits()
        val billet = transaction.getBilletDigits()
        // A pix code wins over billet digits; with neither, the plain success message shows.
        val dialog = when {
            !pix.isNullOrEmpty() -> PixSuccessDialog.Builder(this, true).setCode(pix).build()
            !billet.isNullOrEmpty() -> BilletSuccessDialog.Builder(this).setCode(billet).build()
            else -> MessageDialog.Builder(this)
                .setTitleAndMessageRes(R.string.event_ticket_purchase_success_title, R.string.event_ticket_purchase_success_message)
                .setPositiveButton(getString(android.R.string.ok), null)
                .build()
        }
        // However the success dialog closes, the purchase screen closes with it.
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }

    private fun showLoading() {
        // A second loading status does not stack another dialog.
        if (loading?.isShowing == true) return
        // It cannot be cancelled, so the purchase cannot be dismissed while it runs.
        loading = LoadingDialog.Builder(this)
            .setTitleAndMessageRes(R.string.event_ticket_purchase_loading_title, R.string.event_ticket_purchase_loading_message)
            .setCancelable(false)
            .build()
            .also { it.show() }
    }

    private fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    companion object {
        private const val STEP_TAG = "EVENT_TICKET_PURCHASE_STEP_"
        /**
         * HTTP 423 Locked, the server's answer for a member blocked from paying.
         */
        private const val ACCOUNT_BLOCKED = 423
        private const val RECAPTCHA_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"

        /** Opens the purchase of [event]'s tickets (the purchase's view model reads the event as it starts). */
        fun start(context: Context, event: EventDetailModel) {
            // The event is passed before the activity starts, so the view model has it when it is
            // created.
            org.koin.core.context.GlobalContext.get().get<EventSyncUseCase>().pass(event)
            context.startActivity(Intent(context, EventTicketPurchaseActivity::class.java))
        }
    }
}
