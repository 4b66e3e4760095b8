package br.com.velrerix.data.data_sources.event

import br.com.velrerix.data.network.model.event.EventTicketBuyerInfoResponse
import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.event.EventCategoryResponse
import br.com.velrerix.data.network.model.event.EventResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileRequest
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileResponse
import br.com.velrerix.data.network.model.event.EventTransactionRequest
import br.com.velrerix.data.network.model.event.EventTransactionRequestResponse
import br.com.velrerix.data.network.model.event.EventTransactionResponse
import br.com.velrerix.data.network.service.EventService
import br.com.velrerix.models.Message
import retrofit2.HttpException
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The event calls of the server. Only 2xx replies return the body; any other status throws
 * HttpException.
 */
class EventRemoteDataSourceImpl(private val eventService: EventService) {

    /**
     * One page of events (limit from offset). Null filters are left out of the query; the dates
     * go as "yyyy-MM-dd'T'HH:mm:ss" in the device's time zone, the category ids joined by commas.
     */
    suspend fun searchEvents(
        limit: Long,
        offset: Long,
        agendaEnabled: Boolean?,
        startFrom: Date?,
        startUntil: Date?,
        endFrom: Date?,
        endUntil: Date?,
        categoryIds: List<*>?,
        search: String?,
    ): PagedListResponse<EventResponse> =
        eventService.searchEvents(
            limit,
            offset,
            agendaEnabled,
            startFrom?.let(::formatDate),
            startUntil?.let(::formatDate),
            endFrom?.let(::formatDate),
            endUntil?.let(::formatDate),
            categoryIds?.takeIf { it.isNotEmpty() }?.joinToString(","),
            search?.takeIf { it.isNotBlank() },
        ).bodyOrThrow()

    /**
     * A non-2xx reply, such as 404, throws HttpException carrying that status code.
     */
    suspend fun getEvent(id: Int): EventResponse = eventService.getEvent(id).bodyOrThrow()

    /**
     * The whole list comes in one call, with no paging arguments.
     */
    suspend fun getCategories(): BaseLightListResponse<EventCategoryResponse> =
        eventService.getCategories().bodyOrThrow()

    suspend fun uploadTicketInfoFieldFile(body: EventTicketInfoFieldFileRequest): EventTicketInfoFieldFileResponse =
        eventService.uploadTicketInfoFieldFile(body).bodyOrThrow()

    suspend fun buyTickets(body: EventTransactionRequest): EventTransactionRequestResponse =
        eventService.buyTickets(body).bodyOrThrow()

    /** The member's purchases, pageSize of them from page (counted from 0). */
    suspend fun getTransactions(page: Int, pageSize: Int): PagedListResponse<EventTransactionResponse> =
        eventService.getTransactions(pageSize, page * pageSize).bodyOrThrow()

    suspend fun cancelTransaction(registrationId: Int): Message =
        eventService.cancelTransaction(registrationId).bodyOrThrow()

    /** The answers the buyer of this ticket gave to its info fields. */
    suspend fun getBuyerInfo(ticketId: Int): List<EventTicketBuyerInfoResponse> =
        eventService.getBuyerInfo(ticketId).bodyOrThrow().objects.orEmpty()

    /**
     * A new SimpleDateFormat is made per call because that class is not thread-safe. Locale.US
     * keeps the digits ASCII whatever the device locale. No zone or offset is written, so the
     * server gets the device's wall-clock time.
     */
    private fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)

    /**
     * HttpException keeps the response, so the status and error body stay readable. A 2xx with no
     * body throws NullPointerException from !! instead.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)

    companion object {
        // Seconds only, with no fraction and no zone. All four date filters of searchEvents use
        // it, so changing it changes them all.
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
