/*
 * Turns an event detail into what the event screen shows: dates, ticket types, input fields,
 * schedule days, banners, address lines and a map URI. Each property is a getter that rebuilds its
 * result from the entity on every read, so lists and wrapped models are new objects each time.
 * period.start feeds secondaryDateFormat and period.end feeds primaryDateFormat, and the date-text
 * methods combine the two. The address and location lines fall back to a dash when nothing is
 * known.
 */
package br.com.velrerix.presentation.event.model

import android.net.Uri
import app.home.HomeBanner as Banner
import br.com.velrerix.models.Location
import br.com.velrerix.presentation.base.components.CustomColor
import br.com.velrerix.vndvivendonovodeus.R
import date.BirthDate as Birthday
import dates.DateTextUtils
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity
import payment.model.PaymentMethodInfo
import java.util.Locale

/**
 * viewHandler is marked transient, so Java serialization leaves it out; it is only passed on to
 * the TransactionFieldsModel that detailModel builds.
 */
class EventDetailsModel(entity: EventDetailModel, @Transient private val viewHandler: EventViewHandler?) :
    EventBaseModel(entity) {
    val detailModel: TransactionFieldsModel
        get() = TransactionFieldsModel(entity, viewHandler)

    val primaryDateFormat: Birthday
        get() = entity.period.end

    val secondaryDateFormat: Birthday
        get() = entity.period.start

    val code: String
        get() = entity.code

    val customColor: CustomColor?
        get() = entity.customColor

    val media: PaymentMethodInfo?
        get() = entity.paymentMethodInfo

    /**
     * Each ticket type is wrapped together with the event's shared ticketSettings; a null list
     * stays null.
     */
    val ticketTypes: List<EventTicketTypeModel>?
        get() = entity.ticketTypes?.map {
            EventTicketTypeModel(it, entity.ticketSettings)
        }

    val name: String
        get() = entity.name

    val location: Location?
        get() = entity.location

    /**
     * An empty attachment list is reported as null, so an empty list and a missing one look the
     * same to callers.
     */
    val attachments: List<EventAttachmentModel>?
        get() = entity.attachments?.let { list ->
            if (list.isNotEmpty()) {
                list.map { EventAttachmentModel(it) }
            } else {
                null
            }
        }

    val shareUrl: String
        get() = entity.shareUrl

    val isAvailable: Boolean
        get() = entity.isAvailable

    val featured: Boolean?
        get() = entity.featured

    /**
     * Open inscriptions get on_secondary and full alpha in statusAlpha; every other status gets
     * the variant color at half alpha.
     */
    val statusColor: Int
        get() = when (inscriptionStatus) {
            EventBaseInscriptionStatus.OPEN -> R.color.on_secondary
            else -> R.color.on_secondary_variant
        }

    val accentColor: Int
        get() = when (inscriptionStatus) {
            else -> R.color.secondary
        }

    val statusAlpha: Float
        get() = when (inscriptionStatus) {
            EventBaseInscriptionStatus.OPEN -> 1f
            else -> .5f
        }

    /**
     * Picks the model by matching the entity's fieldType string against each choice's title. IMAGE
     * and UPLOAD share the file model, and any unmatched type becomes a plain text field.
     */
    private fun createTicketInfoFieldModels(list: List<EventTicketInfoFieldEntity>) =
        list.map { field ->
            when (field.fieldType) {
                EventTicketInfoFieldEnumChoiceModel.IMAGE.title,
                EventTicketInfoFieldEnumChoiceModel.UPLOAD.title
                -> EventTicketInfoFieldFileModel(field)
                EventTicketInfoFieldEnumChoiceModel.CHOICES.title -> EventTicketInfoFieldChoiceModel(
                    field
                )
                EventTicketInfoFieldEnumChoiceModel.DATE.title -> DateTicketInfoFieldModel(field)
                EventTicketInfoFieldEnumChoiceModel.PHONE.title -> PhoneTicketInfoFieldModel(field)
                else -> EventTicketInfoTextFieldModel(field)
            }
        }

    val fields: List<EventTicketInfoFieldModel<*>>?
        get() = entity.ticketInfoFields?.let {
            createTicketInfoFieldModels(it)
        }

    // Groups the schedule items by day, ordered by date
    val ticketGroups: List<EventScheduleDayModel>?
        get() {
            entity.schedule?.let { schedule ->
                if (schedule.isNotEmpty()) {
                    // Keeps the first date seen for each calendar day. For example, items at 10:00
                    // and 15:00 on one day plus one the next day give two entries, and the first
                    // entry keeps 10:00 if that item comes first.
                    val possibleDates = mutableListOf<Birthday>()
                    schedule.forEach { item ->
                        if (possibleDates.none { it.isSameDay(item.date) }) {
                            possibleDates.add(item.date)
                        }
                    }

                    // The comparator orders by time value, so the days end up ascending.
                    if (possibleDates.size > 1) {
                        possibleDates.sortWith(EventDateComparator())
                    }

                    return possibleDates.map { date ->
                        val week = date.dayOfWeek.run { DateTextUtils.dayOfWeekLabel(this) }
                        // Month names longer than three characters are cut to their first three; a
                        // three-letter name is kept whole.
                        val month = date.monthName.run {
                            if (this.length > 3) {
                                substring(startIndex = 0, endIndex = 3)
                            } else {
                                this
                            }
                        }

                        val title = "$week/$month"

                        // Each day collects every schedule item that falls on it, in schedule
                        // order.
                        EventScheduleDayModel(title, schedule.filter { date.isSameDay(it.date) })
                    }
                }
            }

            return null
        }

    val highlightItems: List<Banner>?
        get() {
            // An empty image string gives no summary banner rather than a banner with an empty
            // URL.
            val summaryBanner = entity.image?.let {
                if (it.isNotEmpty()) {
                    Banner("Element1", it, false, null)
                } else {
                    null
                }
            }

            val highlights = entity.images?.map {
                Banner("Element1", it.url, false, null)
            }

            // The summary banner goes ahead of the images list: image a with images b and c gives
            // a, b, c. Without images only the summary banner is returned, or null when it is
            // missing too.
            return if (!highlights.isNullOrEmpty()) {
                highlights.toMutableList().apply {
                    if (summaryBanner != null) {
                        this.add(0, summaryBanner)
                    }
                }
            } else {
                summaryBanner?.let {
                    listOf(summaryBanner)
                }
            }
        }

    fun getDateFormatPattern(): String = "EEEE, dd/MMM \u2022 HH:mm'H'"

    fun getDateTimeFormatPattern(): String  = "EEEE, dd/MMM, 'das' HH:mm'h'"

    fun getTimeFormatPattern(): String = "'\u00e0s' HH:mm'h'"

    /**
     * Formats period.start with the date-time pattern and upper-cases its first letter, then
     * appends period.end in the time-only pattern.
     */
    fun getDateTimeLabel() = secondaryDateFormat.format(getDateTimeFormatPattern()).let {
        "${it.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString() }} ${
            primaryDateFormat.format(getTimeFormatPattern())
        }"
    }

    /**
     * A one-day event becomes the single line from getDateTimeLabel. Otherwise start and end use
     * the same pattern on two lines.
     */
    fun getDateDescription(): String = if (secondaryDateFormat.isSameDay(primaryDateFormat)) {
        getDateTimeLabel()
    } else {
        "${getFormattedDate()}\n${getFormattedDateAlt()}"
    }

    fun getFormattedDate(): String = secondaryDateFormat.format(getDateFormatPattern())
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    fun getFormattedDateAlt(): String = primaryDateFormat.format(getDateFormatPattern())
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * Builds neighbourhood, city - state, zip code, dropping each missing part with its separator.
     * With all four set the result is N, C - S, Z; with only a state it is S; with nothing it is a
     * dash.
     */
    fun getLocationLine(): String {
        val neighbourhood = location?.neighborhood ?: ""
        val city = location?.city?.name
        val state = location?.state?.slug
        val zipCode = location?.zipCode

        return (city?.let {
            if (neighbourhood.isNotEmpty()) "$neighbourhood, $city" else city
        } ?: neighbourhood).run {
            state?.let {
                if (isNotEmpty()) "$this - $it" else it
            } ?: this
        }.run {
            zipCode?.let {
                if (isNotEmpty()) {
                    "$this, $zipCode"
                } else {
                    zipCode
                }
            } ?: this
        }.run {
            if (isNotEmpty()) {
                this
            } else {
                "-"
            }
        }
    }

    fun getAddressAndLocation(): String = "${getAddressLine()}\n${getLocationLine()}"

    /**
     * A missing address gives a dash even when a number exists; a missing number leaves just the
     * address.
     */
    fun getAddressLine(): String {
        val address = location?.address
        val number = location?.addressNumber
        return address?.run {
            number?.run {
                "$address, ${number.toString()}"
            } ?: run {
                this
            }
        } ?: "-"
    }

    /**
     * With a location, the URI carries its coordinates, zoom 15 and the address as the query. The
     * number is put before the address only when addressNumber is non-null.
     */
    fun getMapUri(): String {
        val encodedAddressWithNumber = Uri.encode(
            "${location?.addressNumber}," +
                    "${location?.address}"
        )

        val encodedAddress = Uri.encode("${location?.address}")

        return location?.let {
            val finalAddress = if (location?.addressNumber == null) {
                encodedAddress
            } else {
                encodedAddressWithNumber
            }

            "geo:${location?.latitude},${location?.longitude}?z=15&q=$finalAddress"
        } ?: kotlin.run {
            if (location?.addressNumber != null) {
                "geo:0,0?q=$encodedAddressWithNumber"
            } else {
                "geo:0,0?q=$encodedAddress"
            }
        }
    }

    fun getDescription(): String = entity.description ?: ""

    class EventDateComparator : Comparator<Birthday> {
        override fun compare(o1: Birthday, o2: Birthday): Int = compareValues(o1.time, o2.time)
    }
}
