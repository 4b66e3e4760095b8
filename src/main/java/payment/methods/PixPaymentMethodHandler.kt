/*
 * Handles the Pix payment method, whose only user input is the CPF held in cpf. validate publishes
 * any CPF error into the shared errorFields LiveData, and buildRequest packages the CPF and amount
 * as PaymentData.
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

class PixPaymentMethodHandler(
    private val entity: PaymentMethodInfo,
    private val errorFields: MutableLiveData<EnumMap<PaymentMethod, Int>>
) : PaymentMethodHandler {

    val cpf = ObservableField("")

    /**
     * A blank CPF reports required, and a non-blank CPF that fails InputValidator reports invalid.
     * A new map is published on every call, and true is returned only when it is empty.
     */
    override fun validate(): Boolean {
        val errorFields = EnumMap<PaymentMethod, Int>(PaymentMethod::class.java)
        val cpf = cpf.get().orEmpty()
        when {
            cpf.isBlank() -> errorFields[PaymentMethod.PIX] = R.string.payment_warn_cpf_required
            !InputValidator.isValidCpf(cpf) -> errorFields[PaymentMethod.PIX] = R.string.payment_warn_cpf_invalid
        }
        this.errorFields.setValue(errorFields)
        return errorFields.isEmpty()
    }

    override fun buildRequest(money: Money?): PaymentData =
        PaymentData(
            paymentMethod = "pix",
            money = money ?: entity.defaultAmount,
            cpf = cpf.get(),
            isPreapproved = false
        )

    override fun paymentMethod() = PaymentMethod.PIX

    override fun isAvailable() = entity.pixEnabled
}
