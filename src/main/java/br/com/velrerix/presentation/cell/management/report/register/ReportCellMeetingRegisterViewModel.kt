package br.com.velrerix.presentation.cell.management.report.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.CellMember
import br.com.velrerix.domain.model.currency.Currency
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.vndvivendonovodeus.R
import cellmanagementusecases.CellManagementUseCase
import cellusecases.CellUseCase
import kotlinx.coroutines.launch

/**
 * The report of one meeting as its three pages fill it: the cell's people marked present, the
 * visitors named, then the notes and the offering; sending stores it at the server.
 */
class ReportCellMeetingRegisterViewModel(
    private val meetingId: Long,
    private val cellId: Long,
    private val cellUseCase: CellUseCase,
    private val cellManagementUseCase: CellManagementUseCase,
) : ViewModel() {

    private val _members = MutableLiveData<List<CellMember>>()
    /** The cell's people (leaders, auxiliaries, participants) who may have come. */
    val members: LiveData<List<CellMember>> get() = _members

    /**
     * Insertion order is kept and duplicates are dropped, so marking a member twice counts once in
     * the size that is sent.
     */
    val present = linkedSetOf<Long>()
    val visitors = mutableListOf<String>()

    private val _sent = MutableLiveData<Boolean>()
    val sent: LiveData<Boolean> get() = _sent

    private val _message = MutableLiveData<Any?>()
    /** A string resource or the server's text for a report that could not be sent. */
    val message: LiveData<Any?> get() = _message

    init {
        loadMembers()
    }

    /** Loads the cell's people again (after an attendee is tied to a member). */
    fun loadMembers() {
        viewModelScope.launch {
            (cellUseCase() as? Result.Success)?.data?.firstOrNull { it.id == cellId }?.let { cell ->
                _members.value = cell.leaders.orEmpty() + cell.auxiliaries.orEmpty() + cell.participants.orEmpty()
            }
        }
    }

    fun send(observation: String, offering: String) {
        // "12,50" becomes 12.50, "" becomes 0, and "abc" becomes null, which is rejected below.
        val amount = offering.replace(',', '.').trim().ifEmpty { "0" }.toBigDecimalOrNull()
        when {
            // The participant check comes first, so an empty attendance is reported before a bad
            // offering.
            present.isEmpty() -> _message.value = R.string.report_cell_meeting_register_msg_no_participants
            amount == null || amount.signum() < 0 -> _message.value = R.string.report_cell_meeting_register_msg_offering_invalid
            else -> viewModelScope.launch {
                // Clears an earlier error before the request.
                _message.value = null
                when (val result = cellManagementUseCase.reportMeeting(
                    meetingId, observation.trim().ifEmpty { null }, present.size, visitors.size, Money(amount, Currency.BRL)
                )) {
                    is Result.Success -> _sent.value = true
                    is Result.Error -> _message.value = result.message ?: R.string.error_internet_generic
                }
            }
        }
    }
}
