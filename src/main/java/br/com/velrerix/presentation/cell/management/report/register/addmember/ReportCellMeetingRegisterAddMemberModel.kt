/*
 * Holds the form state for adding a member to a meeting report: bound text fields, the picked
 * birthday, cellphone settings and an optional photo. The birthday millis feed a formatted text
 * LiveData. validate() checks the fields, posts a map from field to error string resource, and
 * reports whether that map is empty. setCellphone sets the number, country code and international
 * flag together, and isFlagged only counts the flag for international numbers.
 */
package br.com.velrerix.presentation.cell.management.report.register.addmember

import android.content.Context
import android.text.format.DateFormat

import androidx.databinding.ObservableField
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData

import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import br.com.velrerix.vndvivendonovodeus.R

import app.util.InputValidator

import date.BirthDate

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date
import java.util.EnumMap

class ReportCellMeetingRegisterAddMemberModel(
    private val context: Context,
    val memberStatus: ReportCellMeetingRegisterMemberStatus?,
) {
    /**
     * Each value is a string resource id for the message shown on that field, and an empty map
     * means the form passed.
     */
    val errors = MutableLiveData<EnumMap<FieldType, Int>>()

    val nameField = ObservableField("")
    val emailField = ObservableField("")
    private var flagged = false
    private var isInternational = false
    private var countryCode = ""
    val cellphoneField = ObservableField("")
    private var photoData: String? = null

    val birthdayMillis = MutableLiveData<Long?>(null)

    // Shows the picked day (in Sao Paulo time) as a local date in the device's date format
    val birthdayText =
        birthdayMillis.map { millis ->
            return@map if (millis == null) {
                ""
            } else {
                // The instant is turned into a calendar date in UTC, then rebuilt as local
                // midnight so the device format shows that same day. For example, millis for
                // 2000-01-01T00:00Z display as 1 January 2000.
                Date.from(
                    Instant.ofEpochMilli(millis).atZone(ZoneId.of("America/Sao_Paulo"))
                        .withZoneSameInstant(
                            ZoneId.ofOffset("UTC", ZoneOffset.UTC),
                        ).toLocalDate()
                        .atStartOfDay(ZoneId.systemDefault()).toInstant(),
                ).let { date ->
                    DateFormat.getDateFormat(context).format(date)
                }
            }
        }

    /**
     * True only when the current number is international and setFlagged(true) was called.
     */
    val isFlagged get() = isInternational && flagged

    val isInternationalNumber get() = isInternational

    enum class FieldType {
        NAME,
        EMAIL,
        CELLPHONE,
        BIRTHDAY,
    }

    /**
     * Builds a fresh error map on each call and always posts it, even when empty, so errors from
     * an earlier attempt are cleared.
     */
    fun validate(): Boolean {
        val errors = EnumMap<FieldType, Int>(FieldType::class.java)
        val fullName = nameField.get() ?: ""
        val email = emailField.get() ?: ""
        val cellphone = cellphoneField.get() ?: ""
        val birthday = birthdayText.value ?: ""
        // With no birthday picked this falls back to 0, but the birthday check below is then
        // skipped because the text is blank.
        val birthdayMillis = birthdayMillis.value ?: 0L

        val today = BirthDate()
        // Millis are truncated to whole seconds and read as a UTC date-time.
        val birthdayInstant = LocalDateTime.ofEpochSecond(birthdayMillis / 1000, 0, ZoneOffset.UTC)
        val birthdayDate = BirthDate(birthdayInstant)

        if (fullName.isBlank()) {
            errors[FieldType.NAME] = R.string.live_detail_accept_jesus_msg_mandatory_field
        } else if (!InputValidator.hasFirstAndLastName(fullName)) {
            errors[FieldType.NAME] = R.string.live_detail_accept_jesus_msg_name_invalid
        }

        // Birthday is optional and only fails when it is set and not strictly before today.
        if (birthday.isNotBlank() && !birthdayDate.isBefore(today)) {
            errors[FieldType.BIRTHDAY] = R.string.live_detail_accept_jesus_msg_birthday_not_a_past_date
        }

        if (email.isNotBlank() && !InputValidator.isValidEmail(email)) {
            errors[FieldType.EMAIL] = R.string.report_cell_meeting_register_add_member_email_invalid
        }

        // The cellphone check only applies when the field holds more than the country code and the
        // number is not international.
        if (cellphone.isNotBlank() && cellphone.length > countryCode.length && !isInternational) {
            errors[FieldType.CELLPHONE] = R.string.report_cell_meeting_register_add_member_cellphone_invalid
        }

        // postValue lets this run off the main thread, so observers see the map later, while the
        // return value is available at once.
        this.errors.postValue(errors)

        return errors.isEmpty()
    }

    fun setCellphone(
        value: String,
        isInternational: Boolean,
        selectedCountryCode: String,
    ) {
        this.cellphoneField.set(value)
        this.countryCode = selectedCountryCode
        this.isInternational = isInternational
    }

    fun setFlagged(value: Boolean) {
        flagged = value
    }

    fun getPhotoData(): String? = photoData

    fun setPhotoData(value: String) {
        // Stores the base64 payload as a JPEG data URI, and getPhotoData returns it unchanged.
        this.photoData = "data:image/jpeg;base64,$value"
    }
}
