package br.com.velrerix.presentation.live.detail.askforprayer

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.FormSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.vndvivendonovodeus.R
import kotlinx.coroutines.launch
import prayer.FormSubmission
import state.DonationState

/**
 * The prayer request form: the member's name, e-mail, the category of people the prayer is for
 * and the request. [send] checks each field (an error resource per field, null when right) and
 * sends the form; [sendState] tells the screen how the sending went.
 */
class LiveDetailAskForPrayerViewModel(
    categories: List<String>,
    private val formSource: FormSource,
) : ViewModel() {

    /** The categories the dropdown offers. */
    class CategoryState(list: List<String>) {
        /**
         * Set once from the constructor's list; nothing here changes it later.
         */
        val categories: LiveData<List<String>> = MutableLiveData(list)
    }

    val categoryState = CategoryState(categories)

    val fullName = MutableLiveData("")
    val email = MutableLiveData("")
    val groupPeople = MutableLiveData("")
    val request = MutableLiveData("")

    val fullNameError = MutableLiveData<Int?>()
    val emailError = MutableLiveData<Int?>()
    val groupPeopleError = MutableLiveData<Int?>()
    val requestError = MutableLiveData<Int?>()

    private val sendStateData = MutableLiveData<DonationState<Unit>>(DonationState.Idle())
    val sendState: LiveData<DonationState<Unit>> = sendStateData

    /** The send button: checks the form, then sends it unless a send is under way. */
    fun send() {
        // A tap while a send is under way is ignored.
        if (sendStateData.value is DonationState.Loading) return
        // check sets every field's error before deciding, so all wrong fields show their message
        // at once.
        if (!check()) return

        val submission = FormSubmission(
            fullName = fullName.value?.trim(),
            email = email.value?.trim(),
            groupPeople = groupPeople.value?.trim(),
            request = request.value?.trim(),
        )
        // Loading is set before the request starts, so a quick second tap already sees it.
        sendStateData.value = DonationState.Loading()
        viewModelScope.launch {
            when (val result = formSource.submitForm(submission)) {
                is Result.Success<*> -> {
                    // The member's name and e-mail stay for a next request.
                    groupPeople.value = ""
                    request.value = ""
                    sendStateData.value = DonationState.Success(Unit)
                }
                is Result.Error -> sendStateData.value = DonationState.Error(result.message, result.code)
                else -> sendStateData.value = DonationState.Error()
            }
        }
    }

    /** Sets each field's error; true when every field is right. */
    private fun check(): Boolean {
        // A name made only of spaces counts as empty.
        fullNameError.value = if (fullName.value.isNullOrBlank()) R.string.prayer_request_error_name else null
        val mail = email.value?.trim().orEmpty()
        emailError.value = when {
            mail.isEmpty() -> R.string.prayer_request_error_email_empty
            !Patterns.EMAIL_ADDRESS.matcher(mail).matches() -> R.string.prayer_request_error_email_invalid
            else -> null
        }
        groupPeopleError.value = if (groupPeople.value.isNullOrBlank()) R.string.prayer_request_error_category else null
        requestError.value = if (request.value.isNullOrBlank()) R.string.prayer_request_error_request else null
        // Read after all four are set: one wrong field makes the whole form fail.
        return listOf(fullNameError, emailError, groupPeopleError, requestError).all { it.value == null }
    }
}
