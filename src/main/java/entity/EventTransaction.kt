package entity

import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import java.io.Serializable
import payment.PaymentInfo

/**
 * A ticket purchase: how it was paid, the billet digits or pix code and key to pay it with, its
 * price, and the event and tickets it was for when the server sends them.
 */
data class EventTransaction(
    val id: Int,
    val paymentInfo: PaymentInfo,
    val transactionDigits: String?,
    val transactionDigitsRaw: String?,
    val price: Money?,
    val pixQrCode: String?,
    val pixKey: String?,
    val event: Event? = null,
    val tickets: List<TicketEntity>? = null,
    val paymentLink: String? = null,
    val ticketCodes: List<String>? = null,
) : Serializable {
    /**
     * True when the server reports the payment as paid, false for any other status (waiting,
     * canceled...), null when it sends none.
     */
    val isPaid: Boolean?
        get() = paymentInfo.status?.let { it.equals(PAID_STATUS, ignoreCase = true) }

    /**
     * What the transaction's list item may offer: a code to pay with while unpaid, the tickets'
     * QR codes once paid.
     */
    val paymentStatus: PaymentStatus
        get() = PaymentStatus(
            hasPaymentCode = isPaid != true &&
                (!pixQrCode.isNullOrEmpty() || !transactionDigitsRaw.isNullOrEmpty() || !transactionDigits.isNullOrEmpty()),
            isQrCodeAvailable = isPaid == true && !tickets.isNullOrEmpty(),
            hasBilletDigits = isPaid != true && paymentInfo.method == PaymentMethod.BILLET &&
                !transactionDigits.isNullOrEmpty(),
        )

    /**
     * hasPaymentCode: an unpaid transaction with a pix code or billet digits; isQrCodeAvailable: a
     * paid one with tickets; hasBilletDigits: an unpaid billet with its digits.
     */
    data class PaymentStatus(
        val hasPaymentCode: Boolean,
        val isQrCodeAvailable: Boolean,
        val hasBilletDigits: Boolean,
    ) : Serializable

    /**
     * The status is compared ignoring case, so "PAID" or "Paid" also count as paid. Any other text
     * reads as unpaid, and paymentStatus then offers a payment code whenever a pix code or billet
     * digits are present. A transaction with no status gives isPaid null, which also counts as
     * unpaid there.
     */
    companion object {
        /** The status the server gives a paid transaction. */
        const val PAID_STATUS = "paid"
    }
}
