package br.com.velrerix.data.repository

import app.data.remote.EventRemote
import app.mapper.MetaMapper
import app.mapper.Mapper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.event.EventRemoteDataSourceImpl
import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.event.EventCategoryResponse
import br.com.velrerix.data.network.model.event.EventResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileRequest
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileResponse
import br.com.velrerix.data.network.model.event.EventTransactionRequest
import br.com.velrerix.data.network.model.event.EventTransactionRequestResponse
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.event.EventDetailModel
import entity.CategoryEntity
import entity.EventDetails
import entity.EventRegistration
import entity.EventTicketInfoFieldFileEntity
import entity.EventTransaction
import java.util.Date

/**
 * The church's events and the member's ticket purchases on the server. Every call answers a
 * Result (safeApiCall): Result.Success with the mapped value, or Result.Error with the server's
 * message.
 */
class EventRepositoryImpl(
    private val eventRemoteSource: EventRemoteDataSourceImpl,
    private val eventResponseToEntityMapper: Mapper<EventResponse, entity.EventDetailModel>,
    private val eventResponseToModelMapper: Mapper<EventResponse, EventDetailModel>,
    private val eventCategoryResponseToEntityMapper: Mapper<EventCategoryResponse, CategoryEntity>,
    private val ticketInfoFieldFileRequestMapper: Mapper<EventDetails, EventTicketInfoFieldFileRequest>,
    private val ticketInfoFieldFileResponseToEntityMapper: Mapper<EventTicketInfoFieldFileResponse, EventTicketInfoFieldFileEntity>,
    private val registrationRequestMapper: Mapper<Any?, Any?>,
    private val transactionRequestResponseToEntityMapper: Mapper<EventTransactionRequestResponse, EventTransaction>,
    private val transactionResponseToEntityMapper: Mapper<Any?, Any?>,
    private val metaMapper: MetaMapper = MetaMapper(),
) : EventRemote {

    /** The event with all its details (entity.EventDetailModel). */
    override suspend fun fetchEventById(id: Int): Any? = safeApiCall {
        // Maps to the entity.EventDetailModel; getEvent maps the same response to the domain model
        // instead.
        Result.Success(eventResponseToEntityMapper.map(eventRemoteSource.getEvent(id)))
    }

    /** Sends the file or image chosen for a ticket info field; answers the stored file. */
    override suspend fun uploadTicketInfoFieldFile(fieldFile: EventDetails): Any? = safeApiCall {
        // The file is stored first, then the stored answer is mapped; nothing is mapped if the
        // upload throws.
        val stored = eventRemoteSource.uploadTicketInfoFieldFile(ticketInfoFieldFileRequestMapper.map(fieldFile))
        Result.Success(ticketInfoFieldFileResponseToEntityMapper.map(stored))
    }

    /** Buys the registration's tickets; answers the transaction made (with its pix code or digits). */
    override suspend fun buyTickets(registration: EventRegistration): Any? = safeApiCall {
        // registrationRequestMapper is typed Any?, so its result must be an
        // EventTransactionRequest or this cast throws.
        val request = registrationRequestMapper.map(registration) as EventTransactionRequest
        Result.Success(transactionRequestResponseToEntityMapper.map(eventRemoteSource.buyTickets(request)))
    }

    /**
     * One page of events as the event screens show them: the first page (of [PAGE_SIZE]) for a
     * null duration, else the page after the given one. The arguments the app fills are the agenda
     * flag (agendaEnabled), the day the events start from (startFrom) and the category ids
     * (categoryIds); the other dates bound the start (startUntil) and the end (endFrom, endUntil),
     * search is a search text. The remaining flags and date4 have no filter on the server and are
     * not sent.
     */
    override suspend fun searchEvents(
        duration: Duration?,
        agendaEnabled: Boolean?,
        unary1: Boolean?,
        unary2: Boolean?,
        startFrom: Date?,
        startUntil: Date?,
        endFrom: Date?,
        endUntil: Date?,
        unary3: Boolean?,
        unary4: Boolean?,
        categoryIds: List<*>?,
        unary5: Boolean?,
        unary6: Boolean?,
        unary7: Boolean?,
        date4: Date?,
        unary8: Boolean?,
        unary9: Boolean?,
        unary10: Boolean?,
        search: String?,
    ): Any? = safeApiCall {
        // A null duration or a limit of 0 or less uses PAGE_SIZE (20). With no duration the offset
        // is 0; otherwise DurationUtils.nextOffset gives the page after the given one.
        val limit = duration?.limit?.takeIf { it > 0 } ?: PAGE_SIZE
        val offset = duration?.let { DurationUtils.nextOffset(it) } ?: 0L
        // None of the unary flags, nor date4, are passed on.
        val page = eventRemoteSource.searchEvents(limit, offset, agendaEnabled, startFrom, startUntil, endFrom, endUntil, categoryIds, search)
        Result.Success(toPagedList(page, eventResponseToModelMapper::map))
    }

    /** The event categories (CategoryEntity list). */
    override suspend fun getCategoryList(): Any? = safeApiCall {
        // A null objects list gives an empty category list.
        Result.Success(eventRemoteSource.getCategories().objects.orEmpty().map(eventCategoryResponseToEntityMapper::map))
    }

    /** The event as the event screens show it (domain EventDetailModel). */
    override suspend fun getEvent(id: Int): Any? = safeApiCall {
        Result.Success(eventResponseToModelMapper.map(eventRemoteSource.getEvent(id)))
    }

    /** One page (from 0) of the member's ticket purchases, pageSize of them. */
    override suspend fun getEventTransactionList(page: Int, pageSize: Int): Any? = safeApiCall {
        // page and pageSize go to the data source as given; no offset is worked out here, unlike
        // the downloads.
        val transactions = eventRemoteSource.getTransactions(page, pageSize)
        // transactionResponseToEntityMapper is typed Any?, so each item is cast to
        // EventTransaction and a wrong type throws.
        Result.Success(toPagedList(transactions) { transactionResponseToEntityMapper.map(it) as EventTransaction })
    }

    /** Cancels the purchase with this registration id; answers the server's message. */
    override suspend fun postCancelEventTransaction(registrationId: Int): Any? = safeApiCall {
        // The server's answer is returned unmapped.
        Result.Success(eventRemoteSource.cancelTransaction(registrationId))
    }

    /**
     * Null objects give an empty item list, while the meta is still mapped.
     */
    private fun <I, O> toPagedList(response: PagedListResponse<I>, map: (I) -> O): PagedList<O> =
        PagedList(metaMapper.toPageMeta(response.meta), response.objects.orEmpty().map(map))

    companion object {
        // The page size used when the duration gives no positive limit.
        const val PAGE_SIZE = 20L
    }
}
