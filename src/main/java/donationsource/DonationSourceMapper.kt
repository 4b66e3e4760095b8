package donationsource

import app.mapper.Mapper
import br.com.velrerix.data.network.model.donation.DonationTypeResponse
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.domain.model.currency.Currency

/**
 * One donation type from the server's answer: a missing flag means the method is off, missing
 * installments mean one; an unknown or missing currency gives null.
 */
class DonationSourceMapper : Mapper<DonationTypeResponse, DonationType> {
    /**
     * A missing id becomes 0 and missing texts become empty. currency must equal a Currency
     * constant's name exactly, case included; anything else, or null, gives null.
     */
    override fun map(input: DonationTypeResponse) = DonationType(
        id = input.id ?: 0L,
        name = input.name.orEmpty(),
        resourceUri = input.resourceUri.orEmpty(),
        highlighted = input.highlighted ?: false,
        isRecurrenceEnabled = input.isRecurrenceEnabled ?: false,
        paymentOptions = DonationType.PaymentOptions(
            billet = input.paymentOptions?.billet ?: false,
            creditCard = input.paymentOptions?.creditCard ?: false,
            pixAvailable = input.paymentOptions?.pixAvailable ?: false,
            installments = input.paymentOptions?.installments ?: 1,
            showPixWarning = input.paymentOptions?.showPixWarning ?: false,
        ),
        currency = Currency.values().firstOrNull { it.name == input.currency },
    )
}
