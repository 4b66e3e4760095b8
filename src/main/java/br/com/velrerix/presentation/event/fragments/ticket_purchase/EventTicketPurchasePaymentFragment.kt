/*
 * Runs the payment step of a ticket purchase. It shows a ticket summary list, embeds a
 * PaymentFragment and watches the payment data that fragment publishes through a PaymentViewModel
 * shared with the host activity. When payment data arrives, a SafetyNet reCAPTCHA check runs, and
 * a token that comes back is passed with the data to the shared EventTicketPurchaseViewModel to
 * buy the ticket. A null payment value with purchaseWithoutPayment set skips the captcha and buys
 * without payment details. The submitting flag blocks a second buy from the captcha path until
 * purchaseState reports SUCCESS or ERROR.
 */
package br.com.velrerix.presentation.event.fragments.ticket_purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EventTicketPurchasePaymentFragmentBinding as EventTicketPurchasePaymentBinding
import app.ui.SnackbarHelper
import app.ui.showIndefiniteResMessage
import br.com.velrerix.presentation.event.adapters.EventTicketResumeAdapter
import br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.paymentnew.fragments.PaymentFragment
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status as GmsStatus
import com.google.android.gms.safetynet.SafetyNet
import payment.model.PaymentData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EventTicketPurchasePaymentFragment : Fragment() {
    lateinit var binding: EventTicketPurchasePaymentBinding

    private val ticketPurchaseViewModel: EventTicketPurchaseViewModel by sharedViewModel()
    private val paymentViewModel: PaymentViewModel by sharedViewModel()

    /**
     * Set only after a captcha-driven buy request and cleared by observeBuyTicketResponse; the
     * no-payment path neither checks nor sets it.
     */
    private var submitting: Boolean = false

    lateinit var eventTicketResumeAdapter: EventTicketResumeAdapter

    private fun enterCaptchaToBuyTicket(paymentData: PaymentData) {
        SafetyNet.getClient(requireActivity()).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(requireActivity()) { response ->
                // Indicates communication with reCAPTCHA service was
                // successful.
                val userResponseToken = response.tokenResult
                // The safe call with == true makes a null token count as missing, so only a
                // non-empty token while nothing is in flight starts a purchase.
                if (userResponseToken?.isNotEmpty() == true && !submitting) {
                    ticketPurchaseViewModel.buyTicket(paymentData, userResponseToken)
                    submitting = true
                }
            }
            .addOnCanceledListener { onCaptchaCanceled() }
            .addOnFailureListener(requireActivity()) { e ->
                onCaptchaFailure(e)
            }
    }

    private fun onCaptchaCanceled() {
    }

    private fun onCaptchaFailure(e: Exception) {
        when {
            // A timeout ApiException shows payment_captcha_reproved; every other exception,
            // including other ApiException codes, shows payment_captcha_error.
            e is ApiException && e.status == GmsStatus.RESULT_TIMEOUT -> SnackbarHelper.showIndefiniteResMessage(
                requireContext(),
                binding.root, R.string.payment_captcha_reproved
            )
            else -> SnackbarHelper.showIndefiniteResMessage(requireContext(), binding.root, R.string.payment_captcha_error)
        }
    }

    private fun addPaymentFragment() {
        val fragment = PaymentFragment()
        parentFragmentManager.beginTransaction()
            .add(R.id.event_ticket_purchase_payment_payment_fragment, fragment)
            .commit()
    }

    private fun setupRecyclerView() {
        eventTicketResumeAdapter = EventTicketResumeAdapter()
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            adapter = eventTicketResumeAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ticketPurchaseViewModel

        // The lifecycle owner is set so LiveData expressions in the layout stay bound to the
        // view's lifetime.
        binding = EventTicketPurchasePaymentBinding.inflate(inflater)
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)
            setPaymentViewModel(this@EventTicketPurchasePaymentFragment.paymentViewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // attached again on each onViewCreated.
        addPaymentFragment()
        setupRecyclerView()
        observePaymentInput()
        observeBuyTicketResponse()
    }

    private fun observeBuyTicketResponse() {
        ticketPurchaseViewModel.purchaseState.observe(
            viewLifecycleOwner,
            Observer {
                // Loading or any other status leaves submitting true, so repeated payment
                // emissions during a request do not start another buy.
                when (it.status) {
                    Status.SUCCESS -> submitting = false
                    Status.ERROR -> submitting = false
                    else -> {}
                }
            }
        )
    }

    private fun observePaymentInput() {
        paymentViewModel.paymentInput.observe(
            viewLifecycleOwner,
            Observer { paymentData ->
                if (paymentData != null) {
                    // Each non-null emission, including one redelivered to a new view, opens a
                    // fresh captcha challenge.
                    enterCaptchaToBuyTicket(paymentData)
                } else if (paymentViewModel.purchaseWithoutPayment.value == true) {
                    // No payment data: buy the ticket without payment details
                    ticketPurchaseViewModel.buyTicket(null, "")
                    // Resetting the flag keeps a later null emission from buying again; postValue
                    // applies it asynchronously, not before this observer returns.
                    paymentViewModel.purchaseWithoutPayment.postValue(false)
                }
            }
        )
    }
}
