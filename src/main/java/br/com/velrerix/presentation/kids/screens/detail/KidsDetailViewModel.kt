/*
 * Keeps one observable state for a kid's detail screen and offers helpers that format timestamp
 * strings and open a WhatsApp chat. getKidDetail collects the use case's flow and moves state from
 * Empty to Loading, then to Success or Error. The UI reads it through the read-only state.
 */
package br.com.velrerix.presentation.kids.screens.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.usecase.kids.GetKidDetailUseCase
import br.com.velrerix.vndvivendonovodeus.R
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import app.ui.SnackbarHelper2
import app.util.DateHelper
import app.util.ViewProvider

class KidsDetailViewModel(private val getKidDetailUseCase: GetKidDetailUseCase) : ViewModel() {
    /**
     * Starts as Empty until getKidDetail runs; typed Any so whatever the use case emits fits in
     * Success.
     */
    private val stateFlow: MutableStateFlow<DonationState<Any>> = MutableStateFlow(DonationState.Empty())
    val state: StateFlow<DonationState<Any>> = stateFlow.asStateFlow()

    /**
     * Keeps the first ten characters as yyyy-MM-dd, so "yyyy-MM-ddTHH:mm" gives "DDD, dd/MM/yyyy",
     * with DDD the first three letters of the day name in upper case; null or too-short input
     * throws and returns null.
     */
    fun formatDateHeader(date: String?): String? {
        try {
            val dateSubstring = date?.substring(0, 10)
            val dateParsed = LocalDate.parse(dateSubstring)
            val dayOfWeek = DateHelper.getDayOfWeekName(dateParsed)?.substring(0, 3)?.uppercase(Locale.ROOT)

            return "$dayOfWeek, ${DateHelper.formatIsoDate("dd/MM/yyyy", dateSubstring)}"
        } catch (exception: Exception) {
            return null
        }
    }

    /**
     * Setting the WhatsApp package sends the link to that app and not to a browser; if
     * startActivity throws, for instance when no app handles it, a snackbar shows the error text.
     */
    fun openWhatsApp(phone: String, context: Context){
        val url = "https://api.whatsapp.com/send?phone=$phone"

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            intent.setPackage("com.whatsapp")
            context.startActivity(intent)
        }catch (exception: Exception){
            SnackbarHelper2.show(ViewProvider.fromContext(context), context.getString(R.string.whatsapp_error_message))
        }
    }

    /**
     * Characters 11 to 15 are the HH:mm part of a yyyy-MM-ddTHH:mm string; null passes through.
     */
    fun extractTime(date: String?): String? = date?.substring(11, 16)

    /**
     * Each call starts a new collection in viewModelScope; onStart emits Loading first, catch maps
     * a failure to Error with its message or empty text, and each value becomes Success.
     */
    fun getKidDetail(id: Int?) {
        viewModelScope.launch {
            getKidDetailUseCase.execute(id)
                .onStart { stateFlow.emit(DonationState.Loading()) }
                .catch { error -> stateFlow.emit(DonationState.Error(error.message.orEmpty())) }
                .collect { kidDetail -> stateFlow.emit(DonationState.Success(kidDetail)) }
        }
    }
}
