package payment

import java.io.Serializable

/**
 * The payment methods of the app's build (its flavour), handed to the payment screens of a flow
 * through [br.com.velrerix.presentation.paymentnew.fragments.PaymentParams]; the home passes the
 * default one.
 */
open class PaymentMethodFlavor : Serializable
