package pendingpayment

import app.mapper.Mapper
import br.com.velrerix.data.network.model.payment.PendingPaymentResponse
import br.com.velrerix.presentation.pendingpayment.enum_.PendingPaymentAppStatusEnum
import payment.PendingPaymentStatus

/**
 * Turns the server's pending-payment answer into the app status; a missing or unknown status
 * means nothing is pending.
 */
class PendingPaymentMapper : Mapper<Any?, Any?> {
    fun toEntity(input: PendingPaymentResponse): PendingPaymentStatus =
        PendingPaymentStatus(
            status = PendingPaymentAppStatusEnum.values().firstOrNull {
                // Compares the trimmed status to each enum name in any case. A null status matches
                // none and yields a null status.
                it.name.equals(input.status?.trim(), ignoreCase = true)
            },
        )

    /**
     * Throws ClassCastException when input is not a PendingPaymentResponse.
     */
    override fun map(input: Any?): Any? = toEntity(input as PendingPaymentResponse)
}
