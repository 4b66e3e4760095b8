package entity

import br.com.velrerix.domain.model.currency.Currency
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.presentation.base.components.CustomColor
import date.BirthDate
import date.DateInfo
import payment.model.PaymentMethodInfo
import shop.CartProduct
import java.io.Serializable

/**
 * An event with all its details: when and where it happens, its broadcast, the subscription
 * state, attractions, images, schedule, ticket types, payment methods, the fields a buyer fills
 * in, the organizer's contacts, the small groups it is meant for and the currency of its prices.
 * limitDate is the last moment tickets can be bought, when there is one.
 */
data class EventDetailModel(
    val id: Int?,
    val resourceUri: String?,
    val name: String?,
    val image: String,
    val address: String,
    val isInPerson: Boolean?,
    val dateInfo: DateInfo,
    val isAvailable: Boolean?,
    val availableTickets: String,
    val broadcastUrl: String,
    val isBroadcasting: Boolean?,
    val isPublicUrl: Boolean?,
    val isLive: Boolean?,
    val isSubscriptionActive: Boolean?,
    val limitDate: BirthDate?,
    val eventUrl: String?,
    val externalUrl: String?,
    val mainColor: CustomColor?,
    val onBlacklist: Boolean,
    val slug: String,
    val urlLive: String,
    val usedTickets: Int?,
    val description: String?,
    val isExclusiveContent: Boolean?,
    val location: String?,
    val appImage: String?,
    val subscriptionStatus: String?,
    val eventAttractions: List<EventAttractionEntity>?,
    val eventImages: List<EventImageEntity>?,
    val eventSchedules: List<EventScheduleEntity>?,
    val ticketTypes: List<CartProduct>?,
    val paymentOptions: PaymentMethodInfo?,
    val ticketInfoFields: List<EventTicketInfoFieldEntity>?,
    val email: String?,
    val phone: String?,
    val whatsappPhone: String?,
    val facebookUrl: String?,
    val twitterUsername: String?,
    val twitterUrl: String?,
    val youtubeChannelName: String?,
    val youtubeUrl: String?,
    val smallGroups: List<SmallGroup>?,
    val currency: Currency,
    val hasExternalSubscription: Boolean,
    val externalSubscriptionUrl: String?,
) : Serializable
