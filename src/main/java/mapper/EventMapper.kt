/*
 * Assembles the full EventDetailModel from an event response. Plain fields are copied, with
 * nullable text replaced by empty strings and nullable flags by false. The start and end dates
 * become a DateInfo, while the limit date becomes a BirthDate and the main color a CustomColor,
 * each only when present. Every nested part (attractions, images, schedule, ticket types, payment
 * options, info fields) goes to its injected mapper, and the event's currency string is parsed
 * once into the model's currency.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventAttractionResponse
import br.com.velrerix.data.network.model.event.EventImageResponse
import br.com.velrerix.data.network.model.event.EventResponse
import br.com.velrerix.data.network.model.event.EventScheduleResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldResponse
import br.com.velrerix.data.network.model.event.EventTicketTypeResponse
import br.com.velrerix.data.network.model.payment.PaymentOptionResponse
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.smallgroup.SmallGroup
import br.com.velrerix.presentation.base.components.CustomColor
import date.BirthDate
import date.DateInfo
import shop.CartProduct
import entity.EventAttractionEntity
import entity.EventDetailModel
import entity.EventImageEntity
import entity.EventScheduleEntity
import entity.EventTicketInfoFieldEntity
import app.core.CellMembersMapper
import app.mapper.EntityMapper
import app.mapper.Mapper
import payment.model.PaymentMethodInfo

/**
 * Each injected mapper converts one nested part of the response, so changing how attractions,
 * images, schedules, ticket types, payment options or info fields are shaped only touches the
 * matching mapper.
 */
class EventMapper(
    private val eventAttractionResponseToEntityMapper: CellMembersMapper<EventAttractionResponse, EventAttractionEntity>,
    private val eventScheduleResponseToEntityMapper: CellMembersMapper<EventScheduleResponse, EventScheduleEntity>,
    private val eventTicketTypeResponseToEntityMapper: CellMembersMapper<EventTicketTypeResponse, CartProduct>,
    private val eventImageResponseToEntityMapper: CellMembersMapper<EventImageResponse, EventImageEntity>,
    private val paymentOptionResponseToEntityMapper: EntityMapper<PaymentOptionResponse, PaymentMethodInfo>,
    private val eventTicketInfoFieldResponseToEntityMapper: CellMembersMapper<EventTicketInfoFieldResponse, EventTicketInfoFieldEntity>
) : Mapper<EventResponse, EventDetailModel> {
    /**
     * Before ticket types are mapped, each ticket type response is mutated in place to carry the
     * event's currency, because EventTicketTypeMapper parses its price currency from that field of
     * the ticket type response. Without this step, a price of 50 would be tagged with whatever
     * currency the ticket type response held on its own. The same currency string is also passed
     * to Money.PARSER for the event's own currency.
     */
    override fun map(input: EventResponse) = EventDetailModel(
        id = input.id,
        resourceUri = input.resourceUri,
        name = input.name,
        image = input.appImage ?: "",
        address = input.address ?: "",
        isInPerson = input.isInPerson,
        dateInfo = DateInfo(input.startDate, input.endDate),
        isAvailable = input.isAvailable,
        availableTickets = input.availableTickets ?: "",
        broadcastUrl = input.broadcastUrl ?: "",
        isBroadcasting = input.isBroadcasting,
        isPublicUrl = input.isPublicUrl,
        isLive = input.isLive,
        isSubscriptionActive = input.isSubscriptionActive,
        limitDate = input.limitDate?.let { BirthDate(it) },
        eventUrl = input.eventUrl,
        externalUrl = input.externalUrl,
        mainColor = input.mainColor?.let { CustomColor(it) },
        onBlacklist = input.onBlacklist ?: false,
        slug = input.slug ?: "",
        urlLive = input.urlLive ?: "",
        usedTickets = input.usedTickets,
        description = input.description,
        isExclusiveContent = input.isExclusiveContent,
        location = input.location,
        appImage = input.appImage,
        subscriptionStatus = input.subscriptionStatus,
        eventAttractions = eventAttractionResponseToEntityMapper.map(input.eventAttractions),
        eventImages = eventImageResponseToEntityMapper.map(input.eventImages),
        eventSchedules = eventScheduleResponseToEntityMapper.map(input.eventSchedule),
        ticketTypes = eventTicketTypeResponseToEntityMapper.map(input.eventTicketTypes?.map { it.apply { currency = input.currency } }),
        paymentOptions = paymentOptionResponseToEntityMapper.map(input.paymentOptions),
        ticketInfoFields = eventTicketInfoFieldResponseToEntityMapper.map(input.ticketInfoFields),
        email = input.email,
        phone = input.phone,
        whatsappPhone = input.whatsappPhone,
        facebookUrl = input.facebookUrl,
        twitterUsername = input.twitterAccountName,
        twitterUrl = input.twitterUrl,
        youtubeChannelName = input.youtubeChannelName,
        youtubeUrl = input.youtubeUrl,
        smallGroups = input.smallGroupsNames?.map {
            // Each small group name becomes a SmallGroup that carries only that name, with its
            // other three arguments null; a null name list leaves smallGroups null.
            SmallGroup(null, it, null, null)
        },
        currency = Money.PARSER.parse(currency = input.currency),
        hasExternalSubscription = input.hasExternalSubscription ?: false,
        externalSubscriptionUrl = input.externalSubscriptionUrl
    )
}
