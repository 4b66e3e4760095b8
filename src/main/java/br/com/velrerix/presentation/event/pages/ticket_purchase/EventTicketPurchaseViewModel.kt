/*
 * Drives a multi-step event ticket purchase screen: on creation it reads the event handed over by
 * the sync use case, builds ticket type selections and info fields from it, and loads the user.
 * Every derived value (selected tickets, summary, total price, label) is recomputed from
 * _ticketTypes, so quantity changes inside the selection models only show up after
 * refreshTicketTypes re-emits that list. navigateTo checks each step before posting a navigation
 * event, while uploadFile, buyTicket and unlockUser report progress through Resource or
 * DonationScreenState values. buyTicket and isTicketsInfoValid read selectedTickets.value, which,
 * like any LiveData.map result, is only kept current while something observes it.
 */
package br.com.velrerix.presentation.event.pages.ticket_purchase

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.paymentnew.PaymentErrorThrowable
import br.com.velrerix.domain.usecase.user.GetUserUseCase
import br.com.velrerix.domain.usecase.user.UnlockUserUseCase
import br.com.velrerix.presentation.event.model.DateTicketInfoFieldModel
import br.com.velrerix.presentation.event.model.EventDetailsModel
import br.com.velrerix.presentation.event.model.EventTicketInfoChoicesModel
import br.com.velrerix.presentation.event.model.EventTicketInfoFieldChoiceModel
import br.com.velrerix.presentation.event.model.EventTicketInfoFieldEnumChoiceModel
import br.com.velrerix.presentation.event.model.EventTicketInfoFieldFileModel
import br.com.velrerix.presentation.event.model.EventTicketInfoFieldModel
import br.com.velrerix.presentation.event.model.EventTicketInfoTextFieldModel
import br.com.velrerix.presentation.event.model.EventTicketPurchaseModel
import br.com.velrerix.presentation.event.model.EventTicketQuantityModel
import br.com.velrerix.presentation.event.model.EventTicketTypeSelectionModel
import br.com.velrerix.presentation.event.model.EventTransactionModel
import br.com.velrerix.presentation.event.model.PhoneTicketInfoFieldModel
import br.com.velrerix.presentation.paymentnew.model.PaymentFlowModel

import entity.EventTicketInfoRequest
import entity.EventTransactionTicket

import extension.notifyObserver

import app.mapper.cart.CartItemListMapper

import payment.model.PaymentData

import purchase.PurchaseErrorHandler
import purchase.TicketPurchaser

import state.DonationScreenState
import br.com.velrerix.presentation.model.Resource

import eventusecases.BuyTicketUseCase
import eventusecases.EventRegistrationUseCase
import eventusecases.EventSyncUseCase

import userinfo.UseMyInformation

import br.com.velrerix.models.BasicUserPerson as User

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class EventTicketPurchaseViewModel(
    val uploadEventTicketInfoFieldFileUseCase: EventRegistrationUseCase,
    val buyTicketUseCase: BuyTicketUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val unlockUserUseCase: UnlockUserUseCase,
    private val passEventToPurchaseUseCase: EventSyncUseCase,
    application: Application
) : AndroidViewModel(application), PaymentFlowModel {

    /**
     * Single source for all derived LiveData below; it is posted, not set, so observers get the
     * list on a later main-thread pass.
     */
    private val _ticketTypes = MutableLiveData<List<EventTicketTypeSelectionModel>>()
    val ticketTypes: LiveData<List<EventTicketTypeSelectionModel>> = _ticketTypes

    /**
     * Template info fields; selectedTickets copies them per ticket, so edits on one ticket do not
     * reach the others.
     */
    private val _fields = MutableLiveData<List<EventTicketInfoFieldModel<*>>>()

    private val _navigation = MutableLiveData<NavigationEvent>()
    val navigation: LiveData<NavigationEvent> = _navigation

    private val _eventDetail = MutableLiveData<EventDetailsModel>()
    val eventDetail: LiveData<EventDetailsModel> = _eventDetail

    private val _purchaseState = MutableLiveData<Resource<Any?>>()
    val purchaseState: LiveData<Resource<Any?>> = _purchaseState

    private val _uploadState = MutableLiveData<Resource<Any?>>()
    val uploadState: LiveData<Resource<Any?>> = _uploadState

    val user = MutableLiveData<User>()

    /**
     * Minimum time, 3000 ms, that an unlock result waits before it is shown.
     */
    private val timeMilliseconds = 3000L

    /**
     * Written both by unlockUser and by UnlockUserFlowCollector.
     */
    var donationState = MutableStateFlow<DonationScreenState<Any>>(DonationScreenState.Empty())
        private set

    private val useMyInformation by lazy { UseMyInformation(getApplication<Application>()) }

    private val ticketPurchaser by lazy { TicketPurchaser(getApplication<Application>()) }
    private val purchaseErrorHandler by lazy { PurchaseErrorHandler(getApplication<Application>()) }

    private val cartItemListMapper = CartItemListMapper()

    init {
        // When no event is handed over, nothing is set and every derived value stays empty.
        val eventBase = passEventToPurchaseUseCase.execute()

        eventBase?.let { eventBaseModel ->
            val eventDetailsModel = EventDetailsModel(eventBaseModel, null)
            // Set synchronously before the posts below, so eventDetail is already non-null when
            // totalTicketsPrice first runs on the posted ticket types.
            _eventDetail.value = eventDetailsModel
            // Having media decides whether ticket types are treated as paid and whether the label
            // below shows money or a count.
            val hasPaymentMethods = eventDetailsModel.media != null
            _ticketTypes.postValue(eventDetailsModel.ticketTypes?.map { EventTicketTypeSelectionModel(it, hasPaymentMethods) })
            _fields.postValue(eventDetailsModel.fields)
        }

        loadUser()
    }

    /**
     * One instance is shared with every EventTicketPurchaseModel and reset to true on each
     * recompute of selectedTickets.
     */
    var quantityEnabled = MutableLiveData(true)
        private set

    /**
     * Expands each type's selected quantity into one model per ticket; with type A at 2 and type B
     * at 1, this yields A#0, A#1, B#0.
     */
    val selectedTickets: LiveData<List<EventTicketPurchaseModel>> = _ticketTypes.map { ticketTypes ->
        val tickets = ArrayList<EventTicketPurchaseModel>()
        quantityEnabled.value = true
        ticketTypes.forEach { ticketTypeSelection ->
            val addedQuantity = ticketTypeSelection.selectedQuantityLive.value ?: 0
            for (index in 0 until addedQuantity) {
                tickets.add(
                    EventTicketPurchaseModel(
                        ticketTypeSelection.entity,
                        ticketTypeSelection.limitDate,
                        index,
                        useMyInformation,
                        // Each ticket gets its own copy of the info fields
                        _fields.value?.map { field ->
                            when (field) {
                                is EventTicketInfoFieldFileModel -> field.copy()
                                is EventTicketInfoFieldChoiceModel -> field.copy()
                                is DateTicketInfoFieldModel -> field.copy()
                                is EventTicketInfoTextFieldModel -> field.copy()
                                is PhoneTicketInfoFieldModel -> field.copy()
                                else -> field
                            }
                        }?.toMutableList(),
                        quantityEnabled
                    )
                )
            }
        }
        // Numbers tickets across the whole list; in the A/A/B example each gets totalTickets 3 and
        // quantity 1, 2 and 3.
        val size = tickets.size
        tickets.forEachIndexed { index, ticket ->
            ticket.totalTickets = size
            ticket.quantity = index + 1
        }
        tickets
    }

    /**
     * One summary entry per type whose selected quantity is above zero.
     */
    val resumeTickets: LiveData<List<EventTicketQuantityModel>> = _ticketTypes.map { ticketTypes ->
        val resume = ArrayList<EventTicketQuantityModel>()
        ticketTypes.forEach { ticketTypeSelection ->
            if ((ticketTypeSelection.selectedQuantityLive.value ?: 0) > 0) {
                resume.add(
                    EventTicketQuantityModel(
                        ticketTypeSelection.entity,
                        ticketTypeSelection.selectedQuantityLive.value!!
                    )
                )
            }
        }
        resume
    }

    /**
     * Sums each type's total as a Double and uses the first type's price currency, falling back to
     * the default currency; with no event detail it is zero.
     */
    val totalTicketsPrice: LiveData<Money> = _ticketTypes.map {
        if (eventDetail.value == null) {
            Money(0, Money.defaultCurrency())
        } else {
            var total = 0.0
            for (item in it) {
                total += item.getTotalPrice()
            }
            Money(total, it.firstOrNull()?.entity?.price?.currency ?: Money.defaultCurrency())
        }
    }

    /**
     * Shows the formatted total when the event has media, otherwise the number of ticket types
     * rather than of tickets.
     */
    val totalTicketsQuantityOrPrice: LiveData<String> = totalTicketsPrice.map {
        if (eventDetail.value?.media != null) {
            it.toString()
        } else {
            ticketTypes.value?.size.toString()
        }
    }

    /**
     * Missing quantities count as zero, so nothing selected or no list at all gives false.
     */
    fun hasTicketsAdded(): Boolean {
        val count = ticketTypes.value?.sumOf { it.selectedQuantityLive.value ?: 0 } ?: 0
        return count > 0
    }

    /**
     * The three fragments map to page indexes 0, 1 and 2; any other option passes data through as
     * the destination. A failed check throws, and the catch turns it into a VALIDATION_ERROR event
     * carrying the throwable.
     */
    fun navigateTo(options: EventTicketPurchaseNavigationOptions, data: Any?) {
        try {
            val destination: Any? = when (options) {
                EventTicketPurchaseNavigationOptions.SELECT_TICKETS_FRAGMENT -> 0
                EventTicketPurchaseNavigationOptions.INFORMATION_FRAGMENT -> {
                    if (!hasTicketsAdded()) {
                        throw NoTicketsAddedThrowable()
                    }
                    1
                }
                EventTicketPurchaseNavigationOptions.PAYMENT_FRAGMENT -> {
                    if (!isTicketsInfoValid()) {
                        throw MissingTicketsInfo()
                    }
                    2
                }
                else -> data
            }
            _navigation.postValue(NavigationEvent(options, destination))
        } catch (e: Throwable) {
            _navigation.postValue(NavigationEvent(EventTicketPurchaseNavigationOptions.VALIDATION_ERROR, e))
        }
    }

    fun unlockUser(token: String) {
        viewModelScope.launch {
            donationState.value = DonationScreenState.Loading()
            // Shared flag read by the catch below and by UnlockUserFlowCollector; it turns true
            // only after timeMilliseconds.
            val returnResponseToUser = Ref.BooleanRef()
            unlockUserUseCase.execute(token)
                .onStart {
                    // The answer is held back until timeMilliseconds have passed
                    launch {
                        delay(timeMilliseconds)
                        returnResponseToUser.element = true
                    }
                }
                .catch {
                    // If the unlock fails after 500 ms, this loop holds the error until about 3000
                    // ms have passed.
                    while (!returnResponseToUser.element) {
                        delay(100)
                    }
                    donationState.value = DonationScreenState.Error(it.message ?: it.toString())
                }
                .collect(UnlockUserFlowCollector(returnResponseToUser, this@EventTicketPurchaseViewModel))
        }
    }

    /**
     * Needs an event id from eventDetail; the loading state is posted before the coroutine starts.
     */
    fun uploadFile(path: String) {
        _uploadState.postValue(Resource.loading())
        viewModelScope.launch {
            val eventId = eventDetail.value?.entity?.id
            val result = uploadEventTicketInfoFieldFileUseCase.execute(path, eventId!!)
            when (result) {
                is Result.Success -> _uploadState.postValue(Resource.success(result.data))
                is Result.Error -> _uploadState.postValue(Resource.error(Throwable(result.message)))
            }
        }
    }

    /**
     * Payment is needed only when the event has payment settings and the total is above
     * Double.MIN_VALUE, the smallest positive double; so 0 gives false and 10.00 gives true.
     */
    override fun needsPayment(): Boolean {
        val paymentSettings = eventDetail.value?.entity?.paymentMethodInfo
        var needsPayment = false
        if (paymentSettings != null) {
            val amount = totalTicketsPrice.value?.amount ?: BigDecimal(0)
            if (amount > BigDecimal(Double.MIN_VALUE)) {
                needsPayment = true
            }
        }
        return needsPayment
    }

    fun isTicketsInfoValid(): Boolean {
        // With no selected tickets computed, the info counts as valid.
        val tickets = selectedTickets.value ?: return true
        var valid = true
        // Every ticket is checked, with no early exit.
        for (ticket in tickets) {
            if (!ticket.areAllFieldsValid()) {
                valid = false
            }
        }
        return valid
    }

    fun buyTicket(paymentData: PaymentData?, captchaToken: String) {
        _purchaseState.postValue(Resource.loading())
        val eventTransactionTicketList = selectedTickets.value?.map { purchase ->
            EventTransactionTicket(
                purchase.entity.id,
                purchase.infoFields?.map { field ->
                    val map = HashMap<EventTicketInfoFieldEnumChoiceModel, Any?>()
                    map[field.fieldType] = field.getValue()
                    val fieldId = field.entity.entityId
                    // Only one of these keys is present for a given field
                    val value = (map[EventTicketInfoFieldEnumChoiceModel.CPF]
                        ?: map[EventTicketInfoFieldEnumChoiceModel.DATE]
                        ?: map[EventTicketInfoFieldEnumChoiceModel.EMAIL]
                        ?: map[EventTicketInfoFieldEnumChoiceModel.NAME]
                        ?: map[EventTicketInfoFieldEnumChoiceModel.PHONE]
                        ?: map[EventTicketInfoFieldEnumChoiceModel.OTHER]
                        ?: map[EventTicketInfoFieldEnumChoiceModel.RG]
                        ?: map[EventTicketInfoFieldEnumChoiceModel.TEXT]
                        ?: (map[EventTicketInfoFieldEnumChoiceModel.CHOICES] as EventTicketInfoChoicesModel?)?.value) as String?
                    val image = map[EventTicketInfoFieldEnumChoiceModel.IMAGE] as String?
                    val upload = map[EventTicketInfoFieldEnumChoiceModel.UPLOAD] as String?
                    val choiceId = (map[EventTicketInfoFieldEnumChoiceModel.CHOICES] as EventTicketInfoChoicesModel?)?.id
                    EventTicketInfoRequest(fieldId, value, image, upload, choiceId)
                } ?: emptyList()
            )
        }
        viewModelScope.launch {
            // A missing event id is sent as an empty string, and the captcha token is only
            // attached when paymentData is non-null.
            val result = buyTicketUseCase.execute(
                eventDetail.value?.entity?.id?.toString() ?: "",
                eventTransactionTicketList ?: emptyList(),
                paymentData?.apply { this.captchaToken = captchaToken }
            )
            when (result) {
                is Result.Success -> {
                    // After a successful purchase, the first ticket's currency name and the cart
                    // items mapped from the ticket entities are passed to ticketPurchaser.
                    _purchaseState.postValue(Resource.success(EventTransactionModel(result.data)))
                    val currencyName = selectedTickets.value?.firstOrNull()?.entity?.price?.currency?.name ?: ""
                    ticketPurchaser.onPurchase(
                        currencyName,
                        cartItemListMapper.map(selectedTickets.value?.map { it.entity } ?: emptyList()),
                        paymentData?.paymentMethod ?: ""
                    )
                }
                is Result.Error -> {
                    // Wraps the message and code so the screen can tell payment errors apart.
                    _purchaseState.postValue(Resource.error(PaymentErrorThrowable(result.message, result.code)))
                    purchaseErrorHandler.onError(result.message ?: "")
                }
            }
        }
    }

    fun loadUser() {
        viewModelScope.launch {
            val loadedUser = getUserUseCase.execute()
            user.postValue(loadedUser)
        }
    }

    /**
     * Re-emits the same list so that every map above recomputes; changes to selectedQuantityLive
     * alone do not trigger them.
     */
    fun refreshTicketTypes() {
        _ticketTypes.notifyObserver()
    }

    /**
     * Going to zero or below is refused only while the current total is non-zero; with a total of
     * 50 and quantity 0 it returns false.
     */
    fun canUpdateQuantity(quantity: Int): Boolean {
        var allowed = true
        if (quantity <= 0) {
            val money = totalTicketsPrice.value
            if (money != null && !money.isZero()) {
                allowed = false
            }
        }
        return allowed
    }

    /**
     * Thrown by navigateTo only to be caught and posted as a validation error.
     */
    class MissingTicketsInfo : Throwable("")

    class NoTicketsAddedThrowable : Throwable("")
}
