/*
 * Keeps the user's credit card list as LiveData and refreshes it after each add or remove made
 * through the facade. Cards returned by the facade pass through creditCardsUIMapper. A single-use
 * card first goes through creditCardDBToCreditCardMapper, then creditCardsUIMapper, and is shown
 * ahead of the saved cards. The user field is shared state: loadCreditCards fills it if it is
 * empty, while removeCreditCard and addCreditCardForSingleUse rely on it already being set. A
 * successful add also posts a result event.
 */
package br.com.velrerix.presentation.creditcard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.usecase.user.GetUserUseCase
import br.com.velrerix.models.CreditCard
import payment.card.CreditCardData
import event.Event
import state.DonationState
import facade.CreditCardFacade
import payment.CreditCardUI
import mapper.CellMemberListMapper
import app.mapper.Mapper
import br.com.velrerix.models.BasicUserPerson as SelectedCard
import kotlinx.coroutines.launch

class CreditCardViewModel(
    private val creditCardFacade: CreditCardFacade,
    private val userUseCase: GetUserUseCase,
    private val creditCardsUIMapper: CellMemberListMapper<Any?, List<Any>>,
    private val creditCardMapper: Mapper<CreditCardUI, Any?>,
    private val creditCardDBToCreditCardMapper: CellMemberListMapper<List<CreditCard>, Any?>,
    application: Application
) : AndroidViewModel(application) {

    private var user: SelectedCard? = null
    private val creditCards: MutableLiveData<List<Any>> = MutableLiveData()
    private val mutableAddCardResult = MutableLiveData<Event<DonationState<Any?>>>()

    /**
     * The single-use card is only displayed, not saved. For example, one single-use card plus two
     * saved cards gives three entries, with the single-use card at index 0.
     */
    fun addCreditCardForSingleUse(creditCard: CreditCard) {
        viewModelScope.launch {
            val singleUseCards = creditCardsUIMapper.map(creditCardDBToCreditCardMapper.map(listOf(creditCard)))
            val savedCards = creditCardsUIMapper.map(creditCardFacade.getCreditCards(user!!.id))
            creditCards.value = singleUseCards + savedCards
        }
    }

    /**
     * loadUser and loadCreditCards launch independently, so loadCreditCards fetches the user itself
     * when loadUser has not set it yet.
     */
    init {
        // The properties above are initialised before this block runs, so these launches can
        // safely write to them.
        loadUser()
        loadCreditCards()
    }

    fun addCreditCard(userId: Long, creditCardUI: CreditCardUI) {
        viewModelScope.launch {
            // The mapper returns Any?, so the result is cast; anything other than CreditCardData
            // throws here.
            val creditCardData = creditCardMapper.map(creditCardUI) as CreditCardData
            val cards = creditCardFacade.addCreditCard(userId, creditCardData)

            // The facade's returned list replaces the whole displayed list rather than being
            // appended to it.
            creditCards.value = creditCardsUIMapper.map(cards)
            // Posted only after the list update, so it is never set if addCreditCard throws.
            mutableAddCardResult.value = Event(DonationState.Success(true))
        }
    }

    fun removeCreditCard(cardId: Int) {
        // The id is read when the method is called, before the coroutine starts.
        val userId = user!!.id
        viewModelScope.launch {
            val cards = creditCardFacade.removeCreditCard(userId, cardId)
            creditCards.value = creditCardsUIMapper.map(cards)
        }
    }

    fun getCreditCardsLiveData(): LiveData<List<Any>> = creditCards

    fun refreshCreditCards() = loadCreditCards()

    fun loadCreditCards() {
        viewModelScope.launch {
            // Reuses the loaded user, or fetches and caches one so later calls that need user find
            // it set.
            val currentUser = user ?: userUseCase.execute().also { user = it }
            val cards = creditCardFacade.getCreditCards(currentUser!!.id)
            val uiModels = creditCardsUIMapper.map(cards)

            creditCards.value = uiModels
        }
    }

    fun loadUser() {
        viewModelScope.launch {
            // Overwrites user even if loadCreditCards has already cached it.
            user = userUseCase.execute()
        }
    }
}
