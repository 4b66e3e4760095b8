package br.com.velrerix.domain.usecase.event

import app.data.remote.EventRemote
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.event.EventDetailModel
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads one page of events. A null params asks for the first page; otherwise params is the paging
 * of the last page received. The filters become the search's arguments: the CATEGORY ids the
 * category list, AGENDA_ENABLED the agenda flag, and FROM_MONTH (the first day of that month of
 * the current year) or DATE (its dd/MM/yyyy day) the date the events start from, the later one
 * where both are given. A failure comes back as Result.Error with its message.
 */
class ListEventUseCase(private val repository: EventRemote) {

    suspend operator fun invoke(params: Duration?, filters: List<EventFilter>): Result<PagedList<EventDetailModel>> =
        execute(params, filters)

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(params: Duration?, filters: List<EventFilter>): Result<PagedList<EventDetailModel>> {
        // Every CATEGORY filter adds its id, and duplicates are kept.
        val categoryIds = filters.filter { it.type == EventFilterType.CATEGORY }.map { it.id }
        // Any AGENDA_ENABLED filter sends true; without one, null is sent rather than false.
        val agendaEnabled = if (filters.any { it.type == EventFilterType.AGENDA_ENABLED }) true else null
        // Each date filter gives a Date and maxOrNull keeps the latest. For example, FROM_MONTH 2
        // gives 1 March of this year at midnight, and a DATE on a later day replaces it.
        val startFrom = filters.mapNotNull { filter ->
            when (filter.type) {
                EventFilterType.FROM_MONTH -> firstDayOfMonth(filter.id)
                // A null or unparsable DATE value is skipped rather than failing the search.
                EventFilterType.DATE -> filter.value?.let { parseDay(it) }
                else -> null
            }
        }.maxOrNull()

        return try {
            // The arguments are positional. Only the 1st (paging), 2nd (agenda), 5th (start date)
            // and 11th (categories, null when empty) are set.
            val response = repository.searchEvents(
                params,
                agendaEnabled, null, null,
                startFrom, null, null, null,
                null, null,
                categoryIds.ifEmpty { null },
                null, null, null,
                null,
                null, null, null,
                null,
            )
            // The source may answer with a Result or with a bare page; a bare page is wrapped as a
            // success.
            when (response) {
                is Result<*> -> response as Result<PagedList<EventDetailModel>>
                else -> Result.Success(response as PagedList<EventDetailModel>)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller is not reported as an error.
            throw e
        } catch (e: Exception) {
            Result.Error(Result.Error.Type.GENERIC, message = e.message)
        }
    }

    /**
     * month is zero-based, as java.util.Date.month gives it.
     */
    private fun firstDayOfMonth(month: Int): Date =
        Calendar.getInstance().apply {
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    private fun parseDay(day: String): Date? =
        try {
            // Non-lenient parsing rejects a day such as 31/02 instead of rolling it into March.
            SimpleDateFormat(DAY_PATTERN, Locale("pt", "BR")).apply { isLenient = false }.parse(day)
        } catch (e: ParseException) {
            null
        }

    companion object {
        const val DAY_PATTERN = "dd/MM/yyyy"
    }
}
