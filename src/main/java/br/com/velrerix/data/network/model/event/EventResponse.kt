package br.com.velrerix.data.network.model.event

import br.com.velrerix.data.network.model.payment.PaymentOptionResponse

/**
 * An event with its details as the server sends it: dates, place, broadcast, subscription state,
 * attractions, images, schedule, ticket types, payment options, the fields a buyer fills in, the
 * organizer's contacts and the small groups it is meant for. currency is the code its prices are
 * in; featured marks an event the church highlights.
 */
data class EventResponse(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val appImage: String?,
    val address: String?,
    val isInPerson: Boolean?,
    val startDate: String?,
    val endDate: String?,
    val isAvailable: Boolean?,
    val availableTickets: String?,
    val broadcastUrl: String?,
    val isBroadcasting: Boolean?,
    val isPublicUrl: Boolean?,
    val isLive: Boolean?,
    val isSubscriptionActive: Boolean?,
    val limitDate: String?,
    val eventUrl: String?,
    val externalUrl: String?,
    val mainColor: String?,
    val onBlacklist: Boolean?,
    val slug: String?,
    val urlLive: String?,
    val usedTickets: Int?,
    val description: String?,
    val isExclusiveContent: Boolean?,
    val location: String?,
    val subscriptionStatus: String?,
    val eventAttractions: List<EventAttractionResponse>?,
    val eventImages: List<EventImageResponse>?,
    val eventSchedule: List<EventScheduleResponse>?,
    val eventTicketTypes: List<EventTicketTypeResponse>?,
    val paymentOptions: PaymentOptionResponse?,
    val ticketInfoFields: List<EventTicketInfoFieldResponse>?,
    val email: String?,
    val phone: String?,
    val whatsappPhone: String?,
    val facebookUrl: String?,
    val twitterAccountName: String?,
    val twitterUrl: String?,
    val youtubeChannelName: String?,
    val youtubeUrl: String?,
    val smallGroupsNames: List<String>?,
    val currency: String?,
    val hasExternalSubscription: Boolean?,
    val externalSubscriptionUrl: String?,
    val featured: Boolean? = null,
)
