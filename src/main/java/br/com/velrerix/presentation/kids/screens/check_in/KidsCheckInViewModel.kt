/*
 * Drives a kids check-in screen for today's date. On creation it starts loading today's
 * reservations and the kids with available classrooms, reporting each load through a DonationState
 * flow and copying the results into a Compose UI state. The screen records children and their
 * classrooms in selectedKidsForCheckIn, keyed by the child's resourceUri. createCheckIn sends that
 * selection as check-in sources, and buildKidCards turns the same selection into display cards
 * using names and photos from the two loaded lists.
 */
package br.com.velrerix.presentation.kids.screens.check_in

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.kids.Classroom
import br.com.velrerix.domain.model.kids.ClassroomAvailability
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.KidsReservation
import br.com.velrerix.domain.usecase.kids.CreateCheckInUseCase
import br.com.velrerix.domain.usecase.kids.GetKidAvailableClassroomsUseCase
import br.com.velrerix.domain.usecase.kids.GetKidsReservationListUseCase
import br.com.velrerix.presentation.kids.screens.create_reservation.ui.ReservationWarnings
import br.com.velrerix.presentation.kids.screens.qr_code.ui.KidCardUI
import checkin.CheckInInput
import checkin.CheckInResult
import checkin.CheckInSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import br.com.velrerix.domain.model.base.PagedList
import app.util.AppPreferences
import app.checkin.ui.CheckInUI as CheckInUiState
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class KidsCheckInViewModel(
    private val getKidsReservationListUseCase: GetKidsReservationListUseCase,
    private val getKidAvailableClassroomsUseCase: GetKidAvailableClassroomsUseCase,
    private val createCheckInUseCase: CreateCheckInUseCase,
) : ViewModel() {
    /**
     * Starts as Empty. A load emits Loading, then either Success with the page or Error with the
     * exception message, which is empty when the exception has none.
     */
    private val reservationLoadState = MutableStateFlow<DonationState<PagedList<KidsReservation>>>(DonationState.Empty())
    val reservationLoadStateFlow: StateFlow<DonationState<PagedList<KidsReservation>>> = reservationLoadState

    private val noReservationLoadState = MutableStateFlow<DonationState<PagedList<Kid>>>(DonationState.Empty())
    val noReservationLoadStateFlow: StateFlow<DonationState<PagedList<Kid>>> = noReservationLoadState

    /**
     * Follows the same Loading, Success and Error sequence for check-in, but its result is
     * nullable.
     */
    private val createCheckInState = MutableStateFlow<DonationState<CheckInResult?>>(DonationState.Empty())
    val createCheckInStateFlow: StateFlow<DonationState<CheckInResult?>> = createCheckInState

    /**
     * The selection methods change the maps inside the current value in place, so those changes
     * never assign a new value to this state. Only updateKids and loadKidsWithReservation assign a
     * copy.
     */
    private val mutableUiState: MutableState<CheckInUiState> = mutableStateOf(CheckInUiState())
    val uiState: State<CheckInUiState> = mutableUiState

    /**
     * Both loads are launched here, so each load flow reports Loading as soon as the screen opens.
     */
    init {
        loadKidsWithReservation()
        loadKidsWithoutReservation()
        isUsingPrinterModule()
    }

    /**
     * A null classroom clears the child's selection, while a non-null one replaces any earlier
     * choice for that child. If the map itself is null, nothing changes.
     */
    fun setSelectedClassroom(child: String, classroom: Classroom?) {
        if (classroom == null) {
            mutableUiState.value.selectedKidsForCheckIn?.remove(child)
        } else {
            mutableUiState.value.selectedKidsForCheckIn?.put(child, classroom)
        }
    }

    /**
     * Keeps a checkbox state and the check-in selection in step. Deselecting stores false in
     * selectedReservations and removes the child, so createCheckIn no longer sends it.
     */
    fun setReservationSelected(
        reservation: KidsReservation,
        selected: Boolean,
    ) {
        // Both entries are keyed by the child's resourceUri, which may be null, so every
        // reservation without a child shares the null key.
        mutableUiState.value.selectedReservations?.put(reservation.child?.resourceUri, selected)
        if (selected) mutableUiState.value.selectedKidsForCheckIn?.put(reservation.child?.resourceUri, reservation.classroom)
        else mutableUiState.value.selectedKidsForCheckIn?.remove(reservation.child?.resourceUri)
    }

    /**
     * Availability is stored by kid id and only when both classroom lists are present. Entries
     * from earlier loads stay in the map unless a later load overwrites the same id.
     */
    private fun updateKids(kids: List<Kid>) {
        kids.forEach { kid ->
            if (kid.availableClassrooms != null && kid.bookedClassrooms != null) {
                mutableUiState.value.availableClassrooms?.put(
                    kid.id!!,
                    ClassroomAvailability(
                        kid.availableClassrooms,
                        kid.bookedClassrooms,
                    ),
                )
            }
        }
        // Kids without any available classroom are left out of the list
        mutableUiState.value =
            mutableUiState.value.copy(
                kidsWithoutReservation = kids.filter {
                    // A kid with no stored availability yields a null warning, which differs from
                    // NoAvailableClassrooms, so that kid stays in the list.
                    mutableUiState.value.availableClassrooms?.get(it.id)?.warning !=
                        ReservationWarnings.NoAvailableClassrooms
                },
            )
    }

    /**
     * Each selected entry becomes one source, and a null key or a classroom without a resourceUri
     * is sent as an empty string. For example, with {"k1" to a classroom whose resourceUri is
     * null}, the input holds one source with childId "k1" and code "".
     */
    fun createCheckIn() {
        val sources =
            uiState.value.selectedKidsForCheckIn?.map { entry ->
                CheckInSource(childId = entry.key ?: "", code = entry.value?.resourceUri ?: "")
            } ?: emptyList()

        val input =
            CheckInInput(
                code = "",
                kids = sources,
            )

        viewModelScope.launch {
            // Each value the use case emits is reported as Success after the cards are rebuilt.
            // Any failure is reported as Error instead.
            createCheckInUseCase.execute(input)
                .onStart { createCheckInState.emit(DonationState.Loading()) }
                .catch { e -> createCheckInState.emit(DonationState.Error(e.message ?: "")) }
                .collect { value ->
                    buildKidCards()
                    createCheckInState.emit(DonationState.Success(value))
                }
        }
    }

    /**
     * For each selected child, the name and photo are looked up first among the reservations and
     * then among the kids without a reservation. Both stay null if neither list matches. A null
     * selection map yields an empty list.
     */
    fun buildKidCards(): List<KidCardUI> {
        val cards =
            uiState.value.selectedKidsForCheckIn?.map { entry ->
                val classroom = entry.value
                val child = entry.key
                val fullname = uiState.value.kidsWithReservation?.find { it.child?.resourceUri == child }?.child?.fullName
                    ?: uiState.value.kidsWithoutReservation?.find { it.resourceUri == child }?.fullName
                val image = uiState.value.kidsWithReservation?.find { it.child?.resourceUri == child }?.child?.photo
                    ?: uiState.value.kidsWithoutReservation?.find { it.resourceUri == child }?.photo

                KidCardUI(
                    kidFullName = fullname,
                    kidPhotoUri = image,
                    checkinInitTime = classroom?.startDate,
                    checkinInitEnd = classroom?.endDate,
                    classroom = classroom?.title,
                    resourceUri = child,
                    classroomResourceUri = classroom?.resourceUri,
                )
            }

        return cards ?: listOf()
    }

    /**
     * Formats the local system date as year, month and day joined by dashes. Both loads use this
     * to ask for today's data.
     */
    private fun getTodayDate() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) ?: ""

    fun loadKidsWithoutReservation() {
        viewModelScope.launch {
            getKidAvailableClassroomsUseCase.execute(getTodayDate())
                .onStart { noReservationLoadState.emit(DonationState.Loading()) }
                .catch { e -> noReservationLoadState.emit(DonationState.Error(e.message ?: "")) }
                .collect { value ->
                    noReservationLoadState.emit(DonationState.Success(value))
                    // The page is published as Success before updateKids filters it into the UI
                    // state.
                    updateKids(value.items)
                }
        }
    }

    /**
     * A StateFlow replays its current value, so resetting to Empty stops later collectors from
     * seeing the previous Success or Error again.
     */
    fun resetCreateCheckInState() {
        viewModelScope.launch {
            createCheckInState.emit(DonationState.Empty())
        }
    }

    /**
     * Returns false when the preference has never been set.
     */
    fun isUsingPrinterModule(): Boolean = AppPreferences.getInstance().getBoolean("USE_MODULE_WITH_PRINTER", false)

    fun loadKidsWithReservation(
        limit: Int = 15,
        offset: Int = 0,
    ) {
        viewModelScope.launch {
            getKidsReservationListUseCase.execute(limit, offset, getTodayDate())
                .onStart { reservationLoadState.emit(DonationState.Loading()) }
                .catch { e -> reservationLoadState.emit(DonationState.Error(e.message ?: "")) }
                .collect { value ->
                    reservationLoadState.emit(DonationState.Success(value))
                    // Each successful load replaces kidsWithReservation with only that page's
                    // items. For example, calling with offset 15 swaps the first 15 reservations
                    // for the next page instead of appending them.
                    mutableUiState.value = uiState.value.copy(kidsWithReservation = value.items)
                }
        }
    }
}
