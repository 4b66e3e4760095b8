package br.com.velrerix.domain.model.event

import br.com.velrerix.models.Location
import br.com.velrerix.presentation.base.components.CustomColor
import date.BirthDate
import entity.EventAttractionEntity
import date.DateInfo
import domain.EventScheduleEntity
import entities.EventAttachmentEntity
import payment.model.PaymentMethodInfo
import shop.CartProduct
import java.io.Serializable

/**
 * An event as the event screens (list, highlights, details) show it: its name, code, period,
 * place, images, colour, ticket types and the date ticket sales end (ticketSettings), the payment
 * methods, attachments, schedule, the fields a buyer fills in, the organizer's contacts and the
 * subscription state. inscriptionStatus is the status name the server sends ("active",
 * "sold_out", ...); when it is null the state is worked out from isSubscriptionOpen,
 * subscriptionText and availableSlots.
 */
data class EventDetailModel(
    val name: String,
    val code: String,
    val period: DateInfo,
    val shareUrl: String,
    val isAvailable: Boolean,
    val featured: Boolean?,
    val swipeEnabled: Boolean?,
    val image: String?,
    val images: List<Image>?,
    val address: String?,
    val inPerson: Boolean?,
    val location: Location?,
    val description: String?,
    val customColor: CustomColor?,
    val paymentMethodInfo: PaymentMethodInfo?,
    val ticketTypes: List<CartProduct>?,
    val ticketSettings: BirthDate?,
    val attachments: List<EventAttachmentEntity>?,
    val schedule: List<EventScheduleEntity>?,
    val ticketInfoFields: List<EventTicketInfoFieldEntity>?,
    val email: String?,
    val phone: String?,
    val whatsapp: String?,
    val website: String?,
    val facebook: String?,
    val instagram: String?,
    val inscriptionStatus: String?,
    val isSubscriptionOpen: Boolean?,
    val subscriptionText: String?,
    val availableSlots: Int?,
    // the event's speakers (its attractions).
    val speakers: List<EventAttractionEntity>? = null,
    // the event's id on the server, which a ticket purchase names.
    val id: Int? = null,
) : Serializable {

    /**
     * One image of the event's gallery.
     */
    data class Image(
        val url: String,
    ) : Serializable
}
