/*
 * Handles the billet payment method, whose only user input is the CPF held in cpf. validate checks
 * that CPF and publishes the result into the shared errorFields LiveData. buildRequest turns the
 * current CPF and amount into PaymentData.
 */
package payment.methods

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.util.InputValidator
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.vndvivendonovodeus.R
import payment.model.PaymentData
import payment.model.PaymentMethodInfo
import java.util.EnumMap

class BilletPaymentMethodHandler(
    private val entity: PaymentMethodInfo,
    private val errorFields: MutableLiveData<EnumMap<PaymentMethod, Int>>,
) : PaymentMethodHandler {

    val cpf = ObservableField("")

    /**
     * A blank CPF reports required, and a non-blank one that fails InputValidator reports invalid.
     * Otherwise an empty map is published and true is returned. A new map is posted on each call,
     * so errors from earlier calls are cleared.
     */
    override fun validate(): Boolean {
        val errorFields = EnumMap<PaymentMethod, Int>(PaymentMethod::class.java)
        val cpf = cpf.get().orEmpty()
        when {
            cpf.isBlank() -> errorFields[PaymentMethod.BILLET] = R.string.payment_warn_cpf_required
            !InputValidator.isValidCpf(cpf) -> errorFields[PaymentMethod.BILLET] = R.string.payment_warn_cpf_invalid
        }
        this.errorFields.setValue(errorFields)
        return errorFields.isEmpty()
    }

    override fun buildRequest(money: Money?): PaymentData =
        PaymentData(
            paymentMethod = "billet",
            money = money ?: entity.defaultAmount,
            cpf = cpf.get(),
            isPreapproved = false,
        )

    override fun paymentMethod() = PaymentMethod.BILLET
    /**
     * The method is offered when either of the two entity flags is set.
     */
    override fun isAvailable() = entity.billetEnabled || entity.bankSlipEnabled
}
