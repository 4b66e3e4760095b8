package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.event.EventCategoryResponse
import br.com.velrerix.data.network.model.event.EventResponse
import br.com.velrerix.data.network.model.event.EventTicketBuyerInfoResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileRequest
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldFileResponse
import br.com.velrerix.data.network.model.event.EventTransactionRequest
import br.com.velrerix.data.network.model.event.EventTransactionRequestResponse
import br.com.velrerix.data.network.model.event.EventTransactionResponse
import br.com.velrerix.models.Message
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The church's events: the paged event search (a null filter is not sent; dates as
 * "yyyy-MM-dd'T'HH:mm:ss", category ids joined by commas), one event, the categories, the file
 * sent for a ticket info field, and the member's ticket purchases (buy, list by page, cancel).
 */
interface EventService {

    /**
     * Null filters are left out of the query. limit and offset are Long here but Int in
     * getTransactions.
     */
    @GET("/api/v1/event/")
    suspend fun searchEvents(
        @Query("limit") limit: Long,
        @Query("offset") offset: Long,
        @Query("agenda_enabled") agendaEnabled: Boolean?,
        @Query("start_date__gte") startFrom: String?,
        @Query("start_date__lte") startUntil: String?,
        @Query("end_date__gte") endFrom: String?,
        @Query("end_date__lte") endUntil: String?,
        @Query("category__in") categoryIds: String?,
        @Query("search") search: String?,
    ): Response<PagedListResponse<EventResponse>>

    /**
     * Wrapped in Response, so a non-2xx answer returns instead of throwing. Callers check
     * isSuccessful before reading body().
     */
    @GET("/api/v1/event/{id}/")
    suspend fun getEvent(@Path("id") id: Int): Response<EventResponse>

    @GET("/api/v1/event_category/")
    suspend fun getCategories(): Response<BaseLightListResponse<EventCategoryResponse>>

    /**
     * The file travels inside the JSON body, not as a multipart part.
     */
    @POST("/api/v1/event_ticket_info_field_file/")
    suspend fun uploadTicketInfoFieldFile(@Body body: EventTicketInfoFieldFileRequest): Response<EventTicketInfoFieldFileResponse>

    /**
     * Answers with an EventTransactionRequestResponse, not the EventTransactionResponse that
     * getTransactions lists.
     */
    @POST("/api/v1/event_transaction/")
    suspend fun buyTickets(@Body body: EventTransactionRequest): Response<EventTransactionRequestResponse>

    @GET("/api/v1/event_transaction/")
    suspend fun getTransactions(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<PagedListResponse<EventTransactionResponse>>

    /**
     * registrationId is the transaction's id, sent in the path.
     */
    @POST("/api/v1/event_transaction/{id}/cancel/")
    suspend fun cancelTransaction(@Path("id") registrationId: Int): Response<Message>

    // the answers a ticket's buyer gave to the event's info fields.
    @GET("/api/v1/event_ticket/{id}/buyer_info/")
    suspend fun getBuyerInfo(@Path("id") ticketId: Int): Response<BaseLightListResponse<EventTicketBuyerInfoResponse>>
}
