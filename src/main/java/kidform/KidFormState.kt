package kidform

import br.com.velrerix.domain.model.kids.Gender
import br.com.velrerix.domain.model.kids.Kinship

/**
 * The basic fields of the kid form. Each field has its value, whether it can be edited (a field
 * that cannot be edited is not validated) and its error, a string resource or null.
 */
data class KidFormState(
    val name: String = "",
    val nameEnabled: Boolean = true,
    val nameError: Int? = null,
    val nickname: String = "",
    val nicknameEnabled: Boolean = true,
    val nicknameError: Int? = null,
    val birthdate: String = "",
    val birthdateEnabled: Boolean = true,
    val birthdateError: Int? = null,
    val gender: Gender = Gender.NONE,
    val genderEnabled: Boolean = true,
    val genderError: Int? = null,
    val kinship: Kinship = Kinship.NONE,
    val kinshipEnabled: Boolean = true,
    val kinshipError: Int? = null,
    val photo: String = "",
    val photoEnabled: Boolean = true,
    val photoError: Int? = null,
)
