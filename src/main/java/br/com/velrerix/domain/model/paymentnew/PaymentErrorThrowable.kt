package br.com.velrerix.domain.model.paymentnew

/**
 * A failed payment as the payment screens report it: the message to show (the server's, or the
 * method's own when the server gave none), with the HTTP code of the answer or the failure that
 * caused it, where known.
 */
class PaymentErrorThrowable(message: String?, val code: Int? = null, cause: Throwable? = null) : Throwable(message, cause) {
    /**
     * This lets a caller pass a cause without a code, which leaves code null.
     */
    constructor(message: String?, cause: Throwable?) : this(message, null, cause)
}
