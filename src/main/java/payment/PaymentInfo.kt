package payment

import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import java.io.Serializable

/**
 * How a transaction was paid and where its payment stands. A missing method reads as UNKNOWN.
 */
class PaymentInfo(method: PaymentMethod?, val status: String?) : Serializable {

    /**
     * Never null, so equals and hashCode need no null check on method.
     */
    val method: PaymentMethod = method ?: PaymentMethod.UNKNOWN

    override fun equals(other: Any?): Boolean =
        other is PaymentInfo && other.method == method && other.status == status

    /**
     * Agrees with equals: the same method and status give the same hash, and a null status adds 0.
     */
    override fun hashCode(): Int = 31 * method.hashCode() + (status?.hashCode() ?: 0)

    override fun toString(): String = "PaymentInfo(method=$method, status=$status)"
}
