package guardianform

import br.com.velrerix.domain.model.kids.Kinship

/** What the guardian form sends its view model: a field changed, or save. */
sealed class GuardianFormEvent {
    data class NameChanged(val name: String) : GuardianFormEvent()
    data class KinshipChanged(val kinship: Kinship) : GuardianFormEvent()
    data class CpfChanged(val cpf: String) : GuardianFormEvent()
    data class EmailChanged(val email: String) : GuardianFormEvent()
    data class PhoneChanged(val phone: String) : GuardianFormEvent()
    data class MainChanged(val isMain: Boolean) : GuardianFormEvent()
    /**
     * Save carries no values; each change event carries only the one field it changes.
     */
    object Save : GuardianFormEvent()
}
