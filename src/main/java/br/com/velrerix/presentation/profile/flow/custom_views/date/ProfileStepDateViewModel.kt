/*
 * Holds a date answer as epoch millis, seeded from the step's yyyy-MM-dd value. It exposes the
 * date as dd/MM/yyyy text for display and as an ISO date for the submitted result. Validation
 * needs a picked date that, depending on dateRange, lies before or after now.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.date

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.util.DateHelper
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel
import profilestep.ProfileStepResult
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date

class ProfileStepDateViewModel(profileStep: ProfileStep) : BaseStepViewModel(profileStep) {

    val birthDayInMillis = MutableLiveData<Long?>(null)
    /**
     * Shows the UTC calendar date of the instant, set at local midnight before formatting. For
     * example, 1000000000000 ms is 2001-09-08 22:46 in Sao Paulo and 2001-09-09 01:46 UTC, so it
     * displays 09/09/2001. Null gives an empty string.
     */
    val birthday: LiveData<String> = birthDayInMillis.map { dateMillis ->
        if (dateMillis == null) {
            ""
        } else {
            DateHelper.formatDate(Date.from(Instant.ofEpochMilli(dateMillis).atZone(ZoneId.of("America/Sao_Paulo")).withZoneSameInstant(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()), "dd/MM/yyyy")
        }
    }

    init {
        loadInitialDate(profileStep)
    }

    /**
     * Unvalidated result: no extras, and savedValue falls back to defaultValue.
     */
    override fun buildValue() = ProfileStepResult(profileStep, null, profileStep.savedValue ?: profileStep.defaultValue)

    override fun buildValidatedValue(): ProfileStepResult {
        // With no date set, getIsoBirthDay falls back to 0 ms, so the extra becomes 1970-01-01.
        return ProfileStepResult(profileStep, hashMapOf(profileStep.key to getIsoBirthDay()), profileStep.defaultValue)
    }

    override fun isValid(): Boolean {
        val dateInMillis = birthDayInMillis.value ?: return false

        // Compared as an exact instant against the current time, not as a calendar day.
        val date = Date(Instant.ofEpochMilli(dateInMillis).toEpochMilli())

        return isWithinRange(date)
    }

    // Reads the millis as Sao Paulo time and returns the matching UTC calendar date (yyyy-MM-dd)
    fun getIsoBirthDay() = Instant.ofEpochMilli(birthDayInMillis.value ?: 0L)
        .atZone(ZoneId.of("America/Sao_Paulo"))
        .withZoneSameInstant(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
        .toLocalDate().toString()

    private fun isWithinRange(date: Date): Boolean {
        return when (profileStep.dateRange) {
            "previous_date" -> date.before(Date())
            "future_date" -> date.after(Date())
            else -> true
        }
    }

    private fun loadInitialDate(step: ProfileStep) {
        val initialDate = step.value
        // A non-String value, null included, leaves the millis null, so no date shows.
        if (initialDate is String) {
            birthDayInMillis.value = DateHelper.parseCalendar(initialDate, "yyyy-MM-dd").timeInMillis
        }
    }
}
