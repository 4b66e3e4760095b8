package facade

import app.storage.CreditCardStorage
import br.com.velrerix.models.CreditCard
import io.paperdb.Paper
import payment.card.CreditCardData

/**
 * The member's cards for the payment sheets, as CreditCardData: those saved on the device
 * (CreditCardStorage, typed in AddCreditCardActivity), then those added here from a payment sheet
 * (kept in the member's own Paper book, as they come).
 */
class CreditCardFacade {

    suspend fun getCreditCards(userId: Long): List<CreditCardData> =
        CreditCardStorage.getCreditCards(userId).map { toData(it as CreditCard) } + added(userId)

    suspend fun addCreditCard(userId: Long, card: CreditCardData): List<CreditCardData> {
        val cards = added(userId)
        // The new id is one above the highest id in both lists, so it repeats none present now;
        // with no ids at all it is 1.
        val id = (CreditCardStorage.getCreditCards(userId).mapNotNull { (it as CreditCard).id } +
            cards.mapNotNull { it.id }).maxOrNull() ?: 0
        book(userId).write(KEY, ArrayList(cards + card.copy(id = id + 1)))
        return getCreditCards(userId)
    }

    suspend fun removeCreditCard(userId: Long, cardId: Int): List<CreditCardData> {
        // The id is dropped from both stores, since nothing here records which one holds it.
        CreditCardStorage.removeCreditCard(userId, cardId)
        book(userId).write(KEY, ArrayList(added(userId).filter { it.id != cardId }))
        return getCreditCards(userId)
    }

    /**
     * Answers an empty list when the book has no cards yet.
     */
    private fun added(userId: Long): List<CreditCardData> = book(userId).read(KEY, ArrayList<CreditCardData>())!!

    private fun book(userId: Long) = Paper.book("payment_cards_$userId")

    companion object {
        private const val KEY = "cards"

        fun toData(card: CreditCard) = CreditCardData(
            id = card.id,
            title = card.name,
            mask = "**** **** **** " + card.lastDigits,
            brand = card.flag?.name,
            issuer = null,
            personalCpf = null,
        )
    }
}
