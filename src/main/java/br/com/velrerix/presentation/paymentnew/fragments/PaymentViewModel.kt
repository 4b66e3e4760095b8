package br.com.velrerix.presentation.paymentnew.fragments

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.velrerix.presentation.donation.DonationSuccessState
import br.com.velrerix.presentation.model.Resource
import payment.model.PaymentData
import payment.model.PaymentMethodInfo

/**
 * Shared by the payment screens of a flow (donation, event ticket, live): holds the payment data
 * the payment form produced, the result of the payment and what the Pix result dialog shows.
 */
class PaymentViewModel : ViewModel() {

    /**
     * The payment data the payment form built; null when there is nothing to pay.
     */
    val paymentInput = MutableLiveData<PaymentData?>()

    /**
     * Set when the purchase goes on without payment data; the screen resets it once handled.
     */
    val purchaseWithoutPayment = MutableLiveData<Boolean>(false)

    /**
     * What the payment form offers, set by the screen that hosts it: the methods the payment
     * accepts and its amount (null: the form asks the amount). Unset, the form offers every
     * method and asks the amount.
     */
    val paymentOptions = MutableLiveData<PaymentMethodInfo?>()

    /**
     * The state of the last payment request.
     */
    val paymentResource = MutableLiveData<Resource<Any>>()

    /**
     * The text shown under the dialog's message; hidden while null.
     */
    val extraInfo = MutableLiveData<String>()

    /**
     * The donation result the dialog shows.
     */
    val donationSuccessState = ObservableField<DonationSuccessState>()

    /**
     * LiveData keeps the last action, so an observer that subscribes again receives it again.
     */
    private val mutableDialogAction = MutableLiveData<PaymentDialogAction>()
    val dialogAction: LiveData<PaymentDialogAction> = mutableDialogAction

    /**
     * The dialog's buttons only post an event for the observing screen to carry out.
     */
    fun onPrimaryButtonClick() {
        // setValue must run on the main thread, as these click handlers do.
        mutableDialogAction.value = PaymentDialogAction.PRIMARY
    }

    fun onSecondaryButtonClick() {
        mutableDialogAction.value = PaymentDialogAction.SECONDARY
    }

    fun onCloseClick() {
        mutableDialogAction.value = PaymentDialogAction.CLOSE
    }
}
