package br.com.velrerix.presentation.live.detail.acceptjesus

import accept.jesus.AcceptJesus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkin.CheckInUseCase
import br.com.velrerix.common.model.Result
import br.com.velrerix.vndvivendonovodeus.R
import date.BirthDate
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle
import kotlinx.coroutines.launch
import state.DonationState

/**
 * The live detail's accept-Jesus form: checks the decision (a name, a real
 * birthday as dd/mm/aaaa, a cellphone or an e-mail to reach the person) and sends it for the
 * [transmission] being watched with CheckInUseCase. [error] is the first wrong field's message
 * (a string resource), [sendState] how the sending went.
 */
class LiveDetailAcceptJesusViewModel(
    private val transmission: String,
    private val checkIn: CheckInUseCase,
) : ViewModel() {

    private val errorData = MutableLiveData<Int?>()
    val error: LiveData<Int?> = errorData

    private val sendStateData = MutableLiveData<DonationState<Unit>>(DonationState.Idle())
    val sendState: LiveData<DonationState<Unit>> = sendStateData

    fun send(name: String, birthday: String, cellphone: String, hasWhatsapp: Boolean, email: String) {
        // A tap while a send is on its way is ignored.
        if (sendStateData.value is DonationState.Loading) return
        val date = parseBirthday(birthday)
        // Checked in this order, and only the first failing field's message shows. A blank name
        // with a bad date shows the name message.
        errorData.value = when {
            name.isBlank() -> R.string.accept_jesus_error_name
            date == null -> R.string.accept_jesus_error_birthday
            cellphone.isBlank() && email.isBlank() -> R.string.accept_jesus_error_contact
            else -> null
        }
        // Past this point date is not null.
        if (errorData.value != null || date == null) return

        val decision = AcceptJesus(
            name.trim(), BirthDate(date.atStartOfDay()), cellphone.trim(),
            hasWhatsapp && cellphone.isNotBlank(), email.trim(), transmission,
        )
        sendStateData.value = DonationState.Loading()
        viewModelScope.launch {
            // Any result other than Success counts as a failed send.
            sendStateData.value = when (checkIn(decision)) {
                is Result.Success<*> -> DonationState.Success(Unit)
                else -> DonationState.Error()
            }
        }
    }

    companion object {
        /**
         * STRICT needs uuuu rather than yyyy. It rejects 31/02/2020 and 29/02/2023 but accepts
         * 29/02/2024.
         */
        private val BIRTHDAY = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT)

        /** dd/mm/aaaa as typed, or null when it is no real date. */
        fun parseBirthday(text: String): LocalDate? = try {
            // Trimmed, so spaces typed around the date do not fail the parse.
            LocalDate.parse(text.trim(), BIRTHDAY)
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
