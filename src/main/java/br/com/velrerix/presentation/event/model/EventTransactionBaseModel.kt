package br.com.velrerix.presentation.event.model

import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.vndvivendonovodeus.R
import eventdata.EventTransaction
import payment.PaymentInfo

abstract class EventTransactionBaseModel(val entity: EventTransaction) {
    /**
     * Observers use this to react after a code has been copied.
     */
    var digitsCopied = MutableLiveData<Boolean>()

    /**
     * No-op by default; subclasses replace it to perform the copy.
     */
    open var copyCode: () -> Unit = { }

    fun getPaymentTypeNameResource(): Int {
        return EventPaymentMethodModel(entity.payment.method).labelResource
    }

    fun getBilletDigitsRaw(): String? {
        return entity.billetDigitsRaw
    }

    fun getPayment(): PaymentInfo {
        return entity.payment
    }

    fun getPaymentStatus(): String? {
        return entity.payment.status
    }

    fun getPixDigits(): String? {
        return entity.pixDigits
    }

    fun getBilletDigits(): String? {
        return entity.billetDigits
    }

    fun getCopyCodeButtonText(): Int {
        // Only PIX gets its own label; every other method uses the generic copy-code text.
        return if (entity.payment.method == PaymentMethod.PIX) {
            R.string.event_transaction_item_copy_code_for_pix
        } else {
            R.string.event_transaction_item_copy_code
        }
    }
}
