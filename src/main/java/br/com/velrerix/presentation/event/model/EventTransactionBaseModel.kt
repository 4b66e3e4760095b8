/*
 * Wraps one EventTransaction for display, exposing its payment method label, status and the PIX or
 * billet codes. Subclasses may replace copyCode, which does nothing by default, and digitsCopied
 * is a separate LiveData that this class never writes itself.
 */
package br.com.velrerix.presentation.event.model

import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.vndvivendonovodeus.R
import entity.EventTransaction
import payment.PaymentInfo

abstract class EventTransactionBaseModel(val entity: EventTransaction) {
    var digitsCopied = MutableLiveData<Boolean>()

    open var copyCode: () -> Unit = { }

    fun getPaymentTypeNameResource(): Int {
        return EventPaymentMethodModel(entity.paymentInfo.method).labelResource
    }

    fun getBilletDigitsRaw(): String? {
        return entity.transactionDigitsRaw
    }

    fun getPayment(): PaymentInfo {
        return entity.paymentInfo
    }

    fun getPaymentStatus(): String? {
        return entity.paymentInfo.status
    }

    fun getPixDigits(): String? {
        return entity.pixQrCode
    }

    fun getBilletDigits(): String? {
        return entity.transactionDigits
    }

    /**
     * PIX payments get their own copy-button text, and every other method shares the generic one.
     */
    fun getCopyCodeButtonText(): Int {
        return if (entity.paymentInfo.method == PaymentMethod.PIX) {
            R.string.event_transaction_item_copy_code_for_pix
        } else {
            R.string.event_transaction_item_copy_code
        }
    }
}
