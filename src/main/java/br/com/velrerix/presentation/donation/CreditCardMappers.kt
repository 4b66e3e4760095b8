package br.com.velrerix.presentation.donation

import app.mapper.Mapper
import br.com.velrerix.models.CreditCard
import facade.CreditCardFacade
import mapper.CellMemberListMapper
import payment.CreditCardUI
import payment.card.CreditCardData

/** The payment sheet's cards (CreditCardData) as the sheet lists them. */
class CreditCardsUIMapper : CellMemberListMapper<Any?, List<Any>> {
    /**
     * The input must be a list of CreditCardData. Anything else, null included, throws on the
     * cast.
     */
    override fun map(input: Any?): List<Any> = (input as List<*>).map {
        val card = it as CreditCardData
        CreditCardUI(card.id, card.title, card.brand, card.mask)
    }
}

/** Cards typed on the device (models.CreditCard) as the payment sheet's cards. */
class CreditCardDBToCreditCardMapper : CellMemberListMapper<List<CreditCard>, Any?> {
    override fun map(input: List<CreditCard>): Any? = input.map { CreditCardFacade.toData(it) }
}

/** A listed card as the payment request names it. */
class CreditCardUIDataMapper : Mapper<CreditCardUI, Any?> {
    /**
     * Only id, name, number and brand carry over. The last two fields are always null.
     */
    override fun map(input: CreditCardUI): Any? =
        CreditCardData(input.id, input.name, input.cardNumber, input.brand, null, null)
}
