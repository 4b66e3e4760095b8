package mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.payment.PaymentOptionResponse
import br.com.velrerix.domain.model.currency.Currency
import br.com.velrerix.domain.model.currency.Money
import payment.model.PaymentMethodInfo

/**
 * The payment methods an event accepts. The default amount is in the given currency (the event's;
 * without one, the default currency); a missing flag means the method is not accepted.
 */
class PaymentOptionMapper(private val currency: Currency = Money.defaultCurrency()) : Mapper<PaymentOptionResponse, PaymentMethodInfo> {
    /**
     * A missing amount stays null rather than becoming zero, so "no default" stays visible. Every
     * absent flag maps to false, never to true.
     */
    override fun map(input: PaymentOptionResponse) = PaymentMethodInfo(
        defaultAmount = input.defaultAmount?.let { Money(it, currency) },
        creditCardEnabled = input.creditCardEnabled ?: false,
        billetEnabled = input.billetEnabled ?: false,
        bankSlipEnabled = input.bankSlipEnabled ?: false,
        pixEnabled = input.pixEnabled ?: false,
    )
}
