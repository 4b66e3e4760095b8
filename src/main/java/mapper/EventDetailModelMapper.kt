package mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.event.EventResponse
import br.com.velrerix.data.network.model.event.EventScheduleResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldResponse
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity
import br.com.velrerix.models.Location
import br.com.velrerix.presentation.base.components.CustomColor
import date.BirthDate
import date.DateInfo
import domain.EventScheduleEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the event as the event screens show it (list, highlights, details) from the server's
 * event. The code is the event's slug (its id when it has none), the share link its eventUrl, the
 * place its address; ticket types take the event's currency (copies, the response is not changed);
 * the inscription status is the server's subscriptionStatus, the subscription open flag its
 * isSubscriptionActive. The server's event has no attachments, Instagram or swipe setting: those
 * stay null.
 */
class EventDetailModelMapper(
    private val eventTicketTypeResponseToEntityMapper: EventTicketTypeMapper = EventTicketTypeMapper(),
) : Mapper<EventResponse, EventDetailModel> {

    /**
     * Missing name, share URL and code fall back to empty strings. A blank slug gives way to the
     * id, so slug " " with id 42 gives code "42". Ticket info fields with a null isActive count as
     * active; only false drops them. availableSlots is the trimmed ticket text as a number, so "
     * 15 " gives 15 and non-numeric text gives null.
     */
    override fun map(input: EventResponse) = EventDetailModel(
        id = input.id,
        name = input.name ?: "",
        code = input.slug?.takeIf { it.isNotBlank() } ?: input.id?.toString() ?: "",
        period = DateInfo(input.startDate, input.endDate),
        shareUrl = input.eventUrl ?: "",
        isAvailable = input.isAvailable ?: false,
        featured = input.featured,
        swipeEnabled = null,
        image = input.appImage,
        images = input.eventImages?.mapNotNull { image -> image.appImage?.let { EventDetailModel.Image(it) } },
        address = input.address,
        inPerson = input.isInPerson,
        location = input.address?.let {
            // Only the address line is set; every other location field is null.
            Location(null, it, null, null, null, null, null, null, null, null, null, null, null)
        },
        description = input.description,
        customColor = input.mainColor?.let { CustomColor(it) },
        paymentMethodInfo = input.paymentOptions?.let {
            // Each event gets its own payment option mapper, built with the event's parsed
            // currency.
            PaymentOptionMapper(Money.PARSER.parse(input.currency)).map(it)
        },
        ticketTypes = input.eventTicketTypes?.map {
            // Each ticket is mapped with the event's currency, even when its own currency differs.
            eventTicketTypeResponseToEntityMapper.map(it.copy(currency = input.currency))
        },
        ticketSettings = input.limitDate?.let { BirthDate(it) },
        attachments = null,
        schedule = input.eventSchedule?.map(::toSchedule),
        ticketInfoFields = input.ticketInfoFields?.filter { it.isActive != false }?.map(::toTicketInfoField),
        email = input.email,
        phone = input.phone,
        whatsapp = input.whatsappPhone,
        website = input.externalUrl,
        facebook = input.facebookUrl,
        instagram = null,
        inscriptionStatus = input.subscriptionStatus,
        isSubscriptionOpen = input.isSubscriptionActive,
        subscriptionText = input.availableTickets,
        availableSlots = input.availableTickets?.trim()?.toIntOrNull(),
        speakers = input.eventAttractions?.map(EventAttractionMapper()::map),
    )

    /** One schedule item: its day and the hours ("HH:mm") it starts and ends. */
    private fun toSchedule(input: EventScheduleResponse) = EventScheduleEntity(
        title = input.title ?: "",
        description = input.description ?: "",
        date = BirthDate(input.eventDate),
        dateTimeRange = EventScheduleEntity.DateTimeRange(
            EventScheduleEntity.TimeOfDay(input.start?.let(::hour) ?: ""),
            EventScheduleEntity.TimeOfDay(input.end?.let(::hour) ?: ""),
        ),
    )

    /**
     * One field a buyer fills in: the question's title (the field's name without one), its type,
     * origin and choices; a required field is mandatory.
     */
    private fun toTicketInfoField(input: EventTicketInfoFieldResponse): EventTicketInfoFieldEntity {
        val question = input.question
        // A missing isRequired counts as optional, and mandatory and isRequired always agree.
        val required = input.isRequired ?: false
        return EventTicketInfoFieldEntity(
            entityId = input.id,
            title = question?.title ?: input.name ?: "",
            fieldType = question?.questionType,
            textField = EventTicketInfoFieldEntity.TextField(input.name),
            mandatory = required,
            isRequired = required,
            origin = question?.origin?.let { EventTicketInfoFieldEntity.Origin(it) },
            option = question?.multipleChoices?.let { choices ->
                EventTicketInfoFieldEntity.Option(choices.map {
                    // A choice without an isOther flag is an ordinary choice.
                    EventTicketInfoFieldEntity.Choice(it.id, it.name, it.isOther ?: false)
                })
            },
        )
    }

    /**
     * A new formatter on each call, since a shared SimpleDateFormat is not thread-safe; the time
     * zone is the device's default.
     */
    private fun hour(date: Date): String = SimpleDateFormat("HH:mm", Locale.US).format(date)
}
