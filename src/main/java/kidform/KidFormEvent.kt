/*
 * Each event carries the new value of one form field, typed as that field is held: text, a switch,
 * or a Gender or Kinship choice. Data classes compare by value, so two events with the same value
 * are equal.
 */
package kidform

import br.com.velrerix.domain.model.kids.Gender
import br.com.velrerix.domain.model.kids.Kinship

/**
 * What the user does on the kid form.
 */
sealed class KidFormEvent {
    data class NameChanged(val value: String) : KidFormEvent()
    data class NicknameChanged(val value: String) : KidFormEvent()
    /**
     * The birthday stays the text as typed, matching KidFormState's String birthdate.
     */
    data class BirthdayChanged(val value: String) : KidFormEvent()
    data class GenderChanged(val value: Gender) : KidFormEvent()
    data class KinshipChanged(val value: Kinship) : KidFormEvent()
    data class PhotoChanged(val value: String) : KidFormEvent()
    data class ShowPhotoChanged(val value: Boolean) : KidFormEvent()
    /**
     * Each Has…Changed switch pairs with a text event, and RestrictionsState requires that text
     * only while the switch is on.
     */
    data class HasFoodRestrictionsChanged(val value: Boolean) : KidFormEvent()
    data class FoodRestrictionsChanged(val value: String) : KidFormEvent()
    data class HasAllergiesChanged(val value: Boolean) : KidFormEvent()
    data class AllergiesChanged(val value: String) : KidFormEvent()
    data class HasSpecialNeedsChanged(val value: Boolean) : KidFormEvent()
    data class SpecialNeedsChanged(val value: String) : KidFormEvent()
    data class ObservationsChanged(val value: String) : KidFormEvent()
    data class AuthorizationChanged(val value: Boolean) : KidFormEvent()
    /**
     * Submit carries no data, so a single object serves every click.
     */
    object SubmitClicked : KidFormEvent()
}
