/*
 * Backs the kids' reservation screen by offering eight day labels from today on, loading the kids
 * and their bookable classrooms for a chosen day, recording per-kid selections and classroom
 * choices, and submitting reservations. Day labels and their dates are built at creation as two
 * lists that share indexes, so a chosen label maps back to its date. The setters write into maps
 * held by the current state, and saveReservation later reads those maps. Each use-case call
 * publishes Loading, then Error or Success, on its own flow.
 */
package br.com.velrerix.presentation.kids.screens.create_reservation

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.Reservation
import br.com.velrerix.domain.usecase.kids.CreateReservationUseCase
import br.com.velrerix.domain.usecase.kids.GetKidAvailableClassroomsUseCase
import br.com.velrerix.vndvivendonovodeus.R
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import br.com.velrerix.domain.model.base.PagedList
import reservation.KidClassrooms
import reservation.ReservationState
import state.DonationState
import app.util.DateHelper

class CreateKidsReservationViewModel(
    application: Application,
    val getKidAvailableClassroomsUseCase: GetKidAvailableClassroomsUseCase,
    val createReservationUseCase: CreateReservationUseCase
) : AndroidViewModel(application) {
    /**
     * Holds the loaded kids, the queried date, and the selection, classroom and availability maps;
     * the setters and markAvailability change those maps in place instead of assigning a new state
     * value.
     */
    private val _state = mutableStateOf(ReservationState())
    val state: State<ReservationState> = _state

    /**
     * Dates behind the day labels, index for index: entry i is today plus i days.
     */
    private val _days: MutableStateFlow<List<LocalDate>> = MutableStateFlow(listOf())
    private val _dayLabels: MutableStateFlow<List<String>> = MutableStateFlow(listOf())
    val dayLabels = _dayLabels.asStateFlow()

    private val _availableClassrooms: MutableStateFlow<DonationState<Any?>> =
        MutableStateFlow(DonationState.Empty())
    val availableClassrooms = _availableClassrooms.asStateFlow()

    private val _reservation: MutableStateFlow<DonationState<Any?>> =
        MutableStateFlow(DonationState.Empty())
    val reservation = _reservation.asStateFlow()

    init {
        viewModelScope.launch {
            calculateSelectorDays()
        }
    }

    // whether the kids loaded for the date may book any classroom (the
    // availability handler raises the no-classroom dialog when none may).
    fun hasAvailableClassrooms(): Boolean = _state.value.kids.any { !it.availableClassrooms.isNullOrEmpty() }

    fun hasSelectedKids(): Boolean {
        // Nothing can count as selected before an availability page has filled this map.
        if (_state.value.kidsAvailability.isEmpty()) {
            return false
        }

        return _state.value.kidsAvailability.values.any { it.isSelected() }
    }

    fun onDateSelected(dateLabel: String) {
        // The label must be one of dayLabels, and its index picks the matching date; for example,
        // the third label gives today plus two days, written as yyyy-MM-dd by LocalDate.toString.
        val index = _dayLabels.value.indexOf(dateLabel)
        val date = _days.value[index].toString()
        val formattedDate = DateHelper.formatIsoDate("yyyy-MM-dd", date)
        getAvailableClassrooms(formattedDate)
    }

    fun saveReservation() {
        val reservations: MutableList<Reservation> = mutableListOf()

        // Only kids marked true in kidsSelected count, and a kid without a chosen classroom URI or
        // its own URI is skipped rather than failing the save.
        for (kid in getKidsSelected()) {
            val classroomUri: String? = _state.value.kidClassrooms[kid.id]?.resourceUri
            if (classroomUri.isNullOrBlank()) {
                continue
            }

            val kidUri = kid.resourceUri
            if (kidUri.isNullOrBlank()) {
                continue
            }

            reservations.add(Reservation(classroomUri, kidUri))
        }

        // When no kid qualifies, nothing is sent and the reservation flow keeps its last state.
        if (reservations.isEmpty()) {
            return
        }

        viewModelScope.launch {
            createReservationUseCase(reservations).onStart {
                _reservation.emit(DonationState.Loading())
            }.catch {
                _reservation.emit(DonationState.Error())
            }.collect { resultList ->
                _reservation.emit(DonationState.Success(resultList))
            }
        }
    }

    fun setKidClassroom(id: Int?, classroom: Classroom?) {
        if (classroom == null) {
            // clears the kid's chosen classroom
            _state.value.kidClassrooms.remove(id)
            return
        }

        _state.value.kidClassrooms[id] = classroom
    }

    fun setKidSelected(id: Int?, selected: Boolean) {
        _state.value.kidsSelected[id] = selected
    }

    private fun markAvailability(kidList: List<Kid>) {
        for (kid in kidList) {
            // Kids missing either list get no availability entry, so hasSelectedKids never sees
            // them.
            if (kid.availableClassrooms == null || kid.bookedClassrooms == null) {
                continue
            }

            // A kid reaching this line needs a non-null id, since !! throws otherwise; a repeated
            // id overwrites the earlier entry.
            _state.value.kidsAvailability[kid.id!!] =
                KidClassrooms(kid.availableClassrooms, kid.bookedClassrooms)
        }
    }

    private fun setKidsAndDate(kids: List<Kid>?, date: String?) {
        // Replaces the state value with the page's kids, or an empty list for null, and the query
        // date.
        _state.value = _state.value.copy(
            kids = kids ?: emptyList(),
            date = date
        )
    }

    private suspend fun calculateSelectorDays() {
        val context = getApplication<Application>().applicationContext
        val now = LocalDate.now()
        val days: MutableList<String> = mutableListOf()
        val daysList: MutableList<LocalDate> = mutableListOf()

        // 0..7 is inclusive, which gives eight entries: today and the seven days after it.
        for (i in 0..7) {
            val plusDate: LocalDate = now.plusDays(i.toLong())
            val dayStr = plusDate.dayOfWeek.name
            // The ISO date gets a midnight time appended before DateHelper formats it with the
            // context.
            val dateStr = DateHelper.formatLocalizedDate("${plusDate}T00:00:00", context)
            val day = getDayLabel(i, dateStr, dayStr)
            days.add(day)

            daysList.add(plusDate)
        }

        // Labels are published before dates, and onDateSelected relies on both lists having the
        // same length.
        _dayLabels.emit(days)
        _days.emit(daysList)
    }

    private fun getDayLabel(index: Int, dateStr: String, dayStr: String): String {
        val context = getApplication<Application>()

        // For example, index 3 with dayStr FRIDAY yields the kid_reservation_friday text, a comma,
        // then the date.
        return when (index) {
            0 -> {
                val label = context.resources.getString(R.string.kids_reservation_today)
                "$label $dateStr"
            }

            1 -> {
                val label = context.resources.getString(R.string.kids_reservation_tomorrow)
                "$label $dateStr"
            }

            else -> {
                val label = getTranslatedDayDescription(dayStr)
                "$label, $dateStr"
            }
        }
    }

    private fun getKidsSelected(): List<Kid> {
        return _state.value.kids.filter {
            _state.value.kidsSelected.get(it.id) == true
        }
    }

    private fun getTranslatedDayDescription(weekday: String): String {
        val context = getApplication<Application>()
        val res = context.resources
        val packageName = context.packageName
        val day = "kid_reservation_${weekday.lowercase()}"
        // getIdentifier returns 0 when no such resource exists, and getString(0) then throws,
        // which the catch below absorbs.
        val id = res.getIdentifier(day, "string", packageName)

        var label: String = weekday
        try {
            label = context.resources.getString(id)
        } catch (e: Exception) {
            // falls back to the untranslated weekday name
        }

        return label
    }

    private fun getAvailableClassrooms(input: String) {
        viewModelScope.launch {
            getKidAvailableClassroomsUseCase.execute(input).onStart {
                _availableClassrooms.emit(DonationState.Loading())
            }.catch {
                _availableClassrooms.emit(DonationState.Error())
            }.collect { page ->
                setKidsAndDate(page.items, input)
                markAvailability(page.items)
                this@CreateKidsReservationViewModel._availableClassrooms.emit(DonationState.Success<PagedList<Kid>?>(page))
            }
        }
    }
}
