package br.com.velrerix.presentation.kids.screens.guardians.form

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.Kinship
import br.com.velrerix.presentation.base.compose.widgets.country_code_picker.CountryCodeItem
import guardianform.GuardianFormEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.DonationState
import util.PhoneUtils

/** The form's fields (the CPF and phone as digits) and their errors (null: none). */
data class GuardianFormState(
    val name: String = "",
    val nameError: String? = null,
    val kinship: Kinship = Kinship.NONE,
    val kinshipError: String? = null,
    val cpf: String = "",
    val cpfError: String? = null,
    val email: String = "",
    val emailError: String? = null,
    val phone: String = "",
    val phoneError: String? = null,
    val isMain: Boolean = false,
)

/** The phone's country. */
data class GuardianFormUI(val countryCode: CountryCodeItem = BRAZIL)

/**
 * This is the default country; stored numbers are matched against its dial code "55".
 */
private val BRAZIL = CountryCodeItem("BR", "55", "Brazil")
private const val BRAZIL_MASK = "(##) #####-####"
/**
 * Fifteen places, the most digits a number has under E.164.
 */
private const val OTHER_MASK = "###############"
private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

/**
 * Adds a guardian to a kid, or changes one of its guardians ([loadGuardian] with the guardian's
 * id); save runs only once [canSave] found every field valid.
 */
class KidsGuardiansFormViewModel(private val repository: KidsRemote) : ViewModel() {
    private val form = mutableStateOf(GuardianFormState())
    val guardianFormState: State<GuardianFormState> = form
    private val ui = mutableStateOf(GuardianFormUI())
    val guardianFormUI: State<GuardianFormUI> = ui

    // It starts Empty, so nothing shows progress until a save runs.
    private val saving = MutableStateFlow<DonationState<Any>>(DonationState.Empty())

    /** The save's progress: Loading, then Success (the saved kid or guardian) or Error. */
    val donationState: Flow<DonationState<Any>> = saving

    /** The guardian being changed; null for a new one. */
    var guardian: Guardian? by mutableStateOf(null)
        private set
    private var kid: Kid? = null
    private var editing by mutableStateOf(false)
    // This is set by validateName and never reset, so typing keeps checking the name from then on.
    private var nameChecked = false

    fun isEditing(): Boolean = editing

    fun loadGuardian(guardianId: Int?, kid: Kid?) {
        this.kid = kid
        // Editing follows the id alone, even when no guardian of the kid has it.
        editing = guardianId != null
        // With no matching guardian the form keeps what it had.
        val found = kid?.relatives.orEmpty().firstOrNull { guardianId != null && it.id == guardianId } ?: return
        // Loading the same guardian again leaves the form, with any edits, as it is.
        if (guardian?.id == found.id) return
        guardian = found
        val phone = found.cellphone.orEmpty()
        // For example "+55 (11) 91234-5678" gives "5511912345678", then "11912345678" in the form.
        val digits = phone.filter(Char::isDigit)
        // a Brazilian number loses its country code; any other is kept whole (digits)
        val local = if (phone.startsWith("+${BRAZIL.dialCode}")) digits.removePrefix(BRAZIL.dialCode) else digits
        // a number stored with another country's code keeps it in its digits, so no country code
        // is prefixed on save
        val foreign = phone.startsWith("+") && !phone.startsWith("+${BRAZIL.dialCode}")
        // A blank country has dial code "", so phoneMask() picks the other mask and save writes
        // "+" and the digits: "+1 555 0100" is kept as "15550100" and saved as "+15550100".
        ui.value = GuardianFormUI(if (foreign) CountryCodeItem("", "", "") else BRAZIL)
        form.value = GuardianFormState(
            name = found.fullName.orEmpty(),
            kinship = found.kinship ?: Kinship.NONE,
            cpf = found.cpf.orEmpty().filter(Char::isDigit),
            email = found.email.orEmpty(),
            phone = local,
            isMain = found.isMain == true,
        )
    }

    fun onEvent(event: GuardianFormEvent) {
        val state = form.value
        // Fields are stored as validated: the CPF and phone as digits, the e-mail trimmed.
        form.value = when (event) {
            is GuardianFormEvent.NameChanged -> state.copy(name = event.name)
            is GuardianFormEvent.KinshipChanged -> state.copy(kinship = event.kinship)
            is GuardianFormEvent.CpfChanged -> state.copy(cpf = event.cpf.filter(Char::isDigit))
            is GuardianFormEvent.EmailChanged -> state.copy(email = event.email.trim())
            is GuardianFormEvent.PhoneChanged -> state.copy(phone = event.phone.filter(Char::isDigit))
            is GuardianFormEvent.MainChanged -> state.copy(isMain = event.isMain)
            // Save leaves the fields alone; save() does no checks, so canSave() must pass first.
            GuardianFormEvent.Save -> {
                save()
                state
            }
        }
    }

    fun onCountrySelected(country: CountryCodeItem) {
        // Picking the same country again keeps the phone and its error.
        if (country.isoCode == ui.value.countryCode.isoCode) return
        ui.value = GuardianFormUI(country)
        // The phone is cut to what the new mask holds, and its old error no longer applies.
        form.value = form.value.copy(phone = form.value.phone.take(PhoneUtils.maxLength(phoneMask())), phoneError = null)
    }

    /** The phone's mask for the chosen country: Brazil's, or up to 15 digits elsewhere. */
    fun phoneMask(): String = if (ui.value.countryCode.dialCode == BRAZIL.dialCode) BRAZIL_MASK else OTHER_MASK

    /** The name is checked as it is typed once it was found wanting. */
    fun shouldValidateName(): Boolean = nameChecked

    fun validateName(): Boolean {
        nameChecked = true
        // A name of only spaces counts as blank.
        val error = if (form.value.name.isBlank()) "Informe o nome." else null
        form.value = form.value.copy(nameError = error)
        return error == null
    }

    fun hasKinshipError() = form.value.kinshipError != null
    fun clearKinshipError() { form.value = form.value.copy(kinshipError = null) }
    fun hasCpfError() = form.value.cpfError != null
    fun clearCpfError() { form.value = form.value.copy(cpfError = null) }
    fun hasEmailError() = form.value.emailError != null
    fun clearEmailError() { form.value = form.value.copy(emailError = null) }
    fun hasPhoneError() = form.value.phoneError != null
    fun clearPhoneError() { form.value = form.value.copy(phoneError = null) }

    /**
     * Checks every field and marks the wanting ones: a name, a kinship, a CPF of 11 digits, an
     * e-mail, a phone (Brazil's with its 10 or 11 digits, elsewhere at least 6).
     */
    fun canSave(): Boolean {
        // This runs first; it also turns on checking the name as it is typed.
        val nameOk = validateName()
        // The state is read after validateName, so the copy below keeps its nameError.
        val state = form.value
        val phoneLength = state.phone.length
        // For Brazil, 10 or 11 digits ("1131234567", "11912345678"); the blank country uses the
        // other rule.
        val phoneOk = if (phoneMask() == BRAZIL_MASK) phoneLength in 10..11 else phoneLength >= 6
        form.value = state.copy(
            kinshipError = if (state.kinship == Kinship.NONE) "Informe o parentesco." else null,
            cpfError = if (state.cpf.length != 11) "Informe os 11 dígitos do CPF." else null,
            emailError = if (!EMAIL.matches(state.email)) "Informe um e-mail válido." else null,
            phoneError = if (!phoneOk) "Informe o telefone." else null,
        )
        // The state is read again, as the copy replaced it.
        val checked = form.value
        return nameOk && checked.kinshipError == null && checked.cpfError == null &&
            checked.emailError == null && checked.phoneError == null
    }

    private fun save() {
        // Without a kid nothing is sent and the save's state stays as it was.
        val kidId = kid?.id ?: return
        val state = form.value
        // The cellphone is "+", the dial code, then the digits: "55" and "11912345678" give
        // "+5511912345678".
        val dial = ui.value.countryCode.dialCode
        // When editing, the copy keeps the guardian's id and every field not set here.
        val saved = (guardian ?: Guardian()).copy(
            fullName = state.name.trim(),
            kinship = state.kinship,
            cpf = state.cpf,
            email = state.email,
            cellphone = "+$dial${state.phone}",
            isMain = state.isMain,
        )
        // Editing with no guardian found adds a new one; either call is collected as a Flow<Any>.
        @Suppress("UNCHECKED_CAST")
        val call = (if (editing && guardian != null) repository.updateGuardian(saved, kidId) else repository.addGuardian(saved, kidId)) as Flow<Any>
        // Each save starts its own collection, setting Loading as it starts.
        viewModelScope.launch {
            // flowOn moves only the call to IO; onStart, catch and collect run in viewModelScope,
            // and catch turns a failed call into Error.
            call.flowOn(Dispatchers.IO)
                .onStart { saving.value = DonationState.Loading() }
                .catch { saving.value = DonationState.Error(it.message) }
                .collect { saving.value = DonationState.Success(it) }
        }
    }
}
