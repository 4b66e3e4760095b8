/*
 * Drives a two-step form that creates a new kid record or edits an existing one, and sends the
 * save result back to the screen. Three Compose states are kept apart: `step` holds the current
 * step, the kid being edited and a check-in permission flag. `kidForm` holds the basic fields with
 * their errors, and `flags` holds the restriction, observation, photo-visibility and go-alone
 * fields with their errors. The UI sends `KidFormEvent`s to `onEvent` and calls the `validate*`
 * methods, which store each error next to its field. On `SubmitClicked`, `buildKid` merges both
 * form states with any kid given to `loadKid`. The result goes to the update or create use case,
 * and the outcome is emitted on `events` as `DonationState`s.
 */
package br.com.velrerix.presentation.kids.screens.new_

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.domain.model.kids.Gender
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.Kinship
import br.com.velrerix.domain.usecase.kids.CreateKidException
import br.com.velrerix.domain.usecase.kids.CreateKidUseCase
import br.com.velrerix.domain.usecase.kids.UpdateKidException
import br.com.velrerix.domain.usecase.kids.UpdateKidUseCase
import app.util.AppPreferences
import app.util.DateHelper
import kidform.KidFormEvent
import kidform.KidFormState
import kidform.RestrictionsState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import state.DonationState
import app.ui.TextUnmasker
import validation.ValidateAllergyRestrictions
import validation.ValidateBirthdate
import validation.ValidateFoodRestrictions
import validation.ValidateGender
import validation.ValidateKinship
import validation.ValidateName
import validation.ValidateNickname
import validation.ValidatePhoto
import validation.ValidateSpecialNeeds

/**
 * The two use cases are required, while each validator defaults to a fresh instance so tests can
 * pass their own.
 */
class KidsNewViewModel(
    private val createKidUseCase: CreateKidUseCase,
    private val updateKidUseCase: UpdateKidUseCase,
    private val validateName: ValidateName = ValidateName(),
    private val validateNickname: ValidateNickname = ValidateNickname(),
    private val validateBirthdate: ValidateBirthdate = ValidateBirthdate(),
    private val validateGender: ValidateGender = ValidateGender(),
    private val validateKinship: ValidateKinship = ValidateKinship(),
    private val validatePhoto: ValidatePhoto = ValidatePhoto(),
    private val validateFoodRestrictions: ValidateFoodRestrictions = ValidateFoodRestrictions(),
    private val validateAllergyRestrictions: ValidateAllergyRestrictions = ValidateAllergyRestrictions(),
    private val validateSpecialNeeds: ValidateSpecialNeeds = ValidateSpecialNeeds(),
) : ViewModel() {
    /**
     * A non-null `kid` in this state is what puts the form in edit mode. `previousStep` and
     * `nextStep` keep `step` from moving below 1 or above 2.
     */
    private val _step = mutableStateOf(KidsNewState())
    val step: State<KidsNewState> = _step

    private val _kidForm = mutableStateOf(KidFormState())
    val kidForm: State<KidFormState> = _kidForm

    /**
     * Each restriction text here is paired with a has-flag, and that flag is what its validator
     * receives as the second argument.
     */
    private val _flags = mutableStateOf(
        RestrictionsState(),
    )
    val flags: State<RestrictionsState> = _flags

    /**
     * `Channel()` has rendezvous capacity, so each `send` suspends until a collector takes the
     * value. `receiveAsFlow` hands each event to one collector only, so a single screen should
     * collect it.
     */
    private val _events = Channel<DonationState<Kid>>()
    val events = _events.receiveAsFlow()

    /**
     * This starts at true and changes only through `toggleLoading`. Neither the create path nor
     * the update path touches it.
     */
    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading
    /**
     * The Uri's string form goes straight into `kidForm.photo`, and `buildKid` later sends that
     * string unchanged.
     */
    val onPhotoSelected: (android.net.Uri) -> Unit = { onEvent(KidFormEvent.PhotoChanged(it.toString())) } // the photo picker's choice (Uri.EMPTY clears it)

    /**
     * The permission is read once at construction, with false when the preference is missing, and
     * the other fields of `KidsNewState` are kept as they are.
     */
    init {
        _step.value =
            _step.value.copy(
                checkInAuthorized =
                    AppPreferences.getInstance().getBoolean(
                        "CHECK_IN_CHECK_OUT_AUTHORIZED_CHILDREN",
                        false,
                    ),
            )
    }

    /**
     * This moves back one step but never below 1, so step 2 becomes 1 and step 1 stays 1. It
     * returns null in every case.
     */
    fun previousStep(): Int? {
        if (step.value.step > 1) _step.value = _step.value.copy(step = step.value.step - 1)
        return null
    }

    /**
     * This returns the new step only when it advances, so 1 becomes 2 and the result is 2. At step
     * 2 or above it returns null, which tells the caller there is no further step.
     */
    fun nextStep(): Int? {
        if (step.value.step < 2) {
            _step.value = _step.value.copy(step = step.value.step + 1)
            return step.value.step
        }
        return null
    }

    /**
     * The guardian is built from the logged-in user in `AppPreferences` plus the kinship chosen in
     * the form. A stored user is a precondition, because the `!!` throws if there is none.
     */
    fun buildGuardian(): Guardian {
        val user = AppPreferences.getInstance().getUser()!!
        return Guardian(
            null,
            true,
            kidForm.value.kinship,
            user.fullName,
            user.cpf,
            user.tertiaryGroup?.email,
            user.phone,
            null,
            null,
            null,
            null,
        )
    }

    /**
     * Editable values come from `kidForm` and `flags`, and server-side fields such as id, age and
     * classrooms are copied from the loaded kid. When creating, `kid` is null, so those fields are
     * null and the relatives list holds only `buildGuardian()`. When editing a kid that already
     * has relatives, that list is kept as it is, so the kinship chosen in the form does not reach
     * it. The birthdate is passed through `maskAndReverseDate`, the reverse step of the unmasking
     * done in `loadKid`.
     */
    fun buildKid(): Kid {
        val kid = step.value.kid
        return Kid(
            kid?.id,
            kidForm.value.name,
            kidForm.value.nickname,
            DateHelper.maskAndReverseDate(kidForm.value.birthdate),
            kid?.age,
            kid?.email,
            kidForm.value.gender,
            flags.value.hasAllergies,
            flags.value.allergies,
            flags.value.hasFoodRestrictions,
            flags.value.foodRestrictions,
            flags.value.hasSpecialNeeds,
            flags.value.specialNeeds,
            flags.value.observations,
            kidForm.value.photo,
            flags.value.showPhoto,
            kid?.relatives ?: listOf(buildGuardian()),
            kid?.resourceUri,
            kid?.tertiaryGroup,
            kid?.classroomHistory,
            kid?.availableClassrooms,
            kid?.checkInPending,
            kid?.checkInActive,
            kid?.membershipId,
            kid?.className,
            kid?.bookedClassrooms,
            flags.value.canGoAlone,
        )
    }

    /**
     * A null kid resets every field to empty, false or `NONE` and clears edit mode, so a later
     * submit creates instead of updating. Because the states are copied, error and enabled fields
     * keep their current values.
     */
    fun loadKid(kid: Kid?) {
        // Prefer the relative that is the logged-in user, otherwise take the first one
        val mainRelative = kid?.relatives?.firstOrNull { it.isCurrentMember == true } ?: kid?.relatives?.firstOrNull()

        _step.value =
            _step.value.copy(
                kid = kid,
            )

        _kidForm.value =
            _kidForm.value.copy(
                name = kid?.fullName ?: "",
                nickname = kid?.nickname ?: "",
                gender = kid?.gender ?: Gender.NONE,
                birthdate = TextUnmasker.unmask(DateHelper.formatIsoDate("dd/MM/yyy", kid?.birthdate)) ?: "",
                kinship = mainRelative?.kinship ?: Kinship.NONE,
                photo = kid?.photo ?: "",
            )

        _flags.value =
            _flags.value.copy(
                showPhoto = kid?.showPhoto ?: false,
                hasFoodRestrictions = kid?.hasFoodRestrictions ?: false,
                hasAllergies = kid?.hasAllergies ?: false,
                hasSpecialNeeds = kid?.hasSpecialNeeds ?: false,
                foodRestrictions = kid?.foodRestrictions ?: "",
                allergies = kid?.allergies ?: "",
                specialNeeds = kid?.specialNeeds ?: "",
                observations = kid?.observations ?: "",
                canGoAlone = kid?.canGoAlone ?: false,
            )
    }

    /**
     * All six validators are called before any result is combined, so every field shows its error
     * at once. Joining the calls with a short-circuiting `&&` would skip the later fields after
     * the first failure.
     */
    fun validateBasicFields(): Boolean {
        val isValidName = validateName()
        val isValidNickname = validateNickname()
        val isValidBirthdate = validateBirthdate()
        val isValidGender = validateGender()
        val isValidKinship = validateKinship()
        val isValidPhoto = validatePhoto()

        return isValidName && isValidNickname && isValidBirthdate && isValidGender && isValidKinship && isValidPhoto
    }

    /**
     * This follows the pattern of every `validate*` method below: run the validator with the
     * field's enabled flag, store `result.error` next to the field, and return `result.isValid`.
     */
    fun validateBirthdate(): Boolean =
        validateBirthdate
            .validate(kidForm.value.birthdate, kidForm.value.birthdateEnabled)
            .let { result ->
                _kidForm.value = _kidForm.value.copy(birthdateError = result.error)
                result.isValid
            }

    /**
     * Change events replace one field each and leave its stored error alone, so an error stays
     * until that field is validated again.
     */
    fun onEvent(event: KidFormEvent) {
        when (event) {
            is KidFormEvent.AllergiesChanged -> _flags.value = _flags.value.copy(allergies = event.value)
            is KidFormEvent.AuthorizationChanged -> _flags.value = _flags.value.copy(canGoAlone = event.value)
            is KidFormEvent.BirthdayChanged -> _kidForm.value = _kidForm.value.copy(birthdate = event.value)
            is KidFormEvent.FoodRestrictionsChanged -> _flags.value = _flags.value.copy(foodRestrictions = event.value)
            is KidFormEvent.GenderChanged -> _kidForm.value = _kidForm.value.copy(gender = event.value)
            is KidFormEvent.HasAllergiesChanged -> _flags.value = _flags.value.copy(hasAllergies = event.value)
            is KidFormEvent.HasFoodRestrictionsChanged -> _flags.value = _flags.value.copy(hasFoodRestrictions = event.value)
            is KidFormEvent.HasSpecialNeedsChanged -> _flags.value = _flags.value.copy(hasSpecialNeeds = event.value)
            is KidFormEvent.KinshipChanged -> _kidForm.value = _kidForm.value.copy(kinship = event.value)
            is KidFormEvent.NameChanged -> _kidForm.value = _kidForm.value.copy(name = event.value)
            is KidFormEvent.NicknameChanged -> _kidForm.value = _kidForm.value.copy(nickname = event.value)
            is KidFormEvent.ObservationsChanged -> _flags.value = _flags.value.copy(observations = event.value)
            is KidFormEvent.PhotoChanged -> _kidForm.value = _kidForm.value.copy(photo = event.value)
            is KidFormEvent.ShowPhotoChanged -> _flags.value = _flags.value.copy(showPhoto = event.value)
            is KidFormEvent.SpecialNeedsChanged -> _flags.value = _flags.value.copy(specialNeeds = event.value)
            // `SubmitClicked` runs no validation itself, so callers are expected to check
            // `validateBasicFields` and `validateRestrictions` before sending it.
            KidFormEvent.SubmitClicked -> {
                if (hasKid()) updateKid() else createKid()
            }
        }
    }

    /**
     * Gender is always validated as enabled, because it passes `true` where the other fields pass
     * their enabled flag.
     */
    fun validateGender(): Boolean =
        validateGender
            .validate(kidForm.value.gender, true)
            .let { result ->
                _kidForm.value = _kidForm.value.copy(genderError = result.error)
                result.isValid
            }

    fun validateKinship(): Boolean =
        validateKinship
            .validate(kidForm.value.kinship, kidForm.value.kinshipEnabled)
            .let { result ->
                _kidForm.value = _kidForm.value.copy(kinshipError = result.error)
                result.isValid
            }

    fun validateName(): Boolean =
        validateName
            .validate(kidForm.value.name, kidForm.value.nameEnabled)
            .let { result ->
                _kidForm.value = _kidForm.value.copy(nameError = result.error)
                result.isValid
            }

    fun validateNickname(): Boolean =
        validateNickname
            .validate(kidForm.value.nickname, kidForm.value.nicknameEnabled)
            .let { result ->
                _kidForm.value = _kidForm.value.copy(nicknameError = result.error)
                result.isValid
            }

    fun validatePhoto(): Boolean =
        validatePhoto
            .validate(kidForm.value.photo, kidForm.value.photoEnabled)
            .let { result ->
                _kidForm.value = _kidForm.value.copy(photoError = result.error)
                result.isValid
            }

    /**
     * The has-flag is passed as the second argument, so the text is checked against whether the
     * kid is marked as having allergies.
     */
    fun validateAllergies(): Boolean =
        validateAllergyRestrictions
            .validate(flags.value.allergies, flags.value.hasAllergies)
            .let { result ->
                _flags.value = _flags.value.copy(allergiesError = result.error)
                result.isValid
            }

    fun validateFoodRestrictions(): Boolean =
        validateFoodRestrictions
            .validate(flags.value.foodRestrictions, flags.value.hasFoodRestrictions)
            .let { result ->
                _flags.value = _flags.value.copy(foodRestrictionsError = result.error)
                result.isValid
            }

    fun validateSpecialNeeds(): Boolean =
        validateSpecialNeeds
            .validate(flags.value.specialNeeds, flags.value.hasSpecialNeeds)
            .let { result ->
                _flags.value = _flags.value.copy(specialNeedsError = result.error)
                result.isValid
            }

    /**
     * As in `validateBasicFields`, all three validators run before their results are combined, so
     * every restriction error is stored.
     */
    fun validateRestrictions(): Boolean {
        val isValidFoodRestrictions = validateFoodRestrictions()
        val isValidAllergies = validateAllergies()
        val isValidSpecialNeeds = validateSpecialNeeds()

        return isValidFoodRestrictions && isValidAllergies && isValidSpecialNeeds
    }

    /**
     * These `has*Error` checks read the error stored by the last validation and do not validate
     * again.
     */
    fun hasAllergiesError(): Boolean = flags.value.allergiesError != null

    fun hasBirthdateError(): Boolean = kidForm.value.birthdateError != null

    fun hasFoodRestrictionsError(): Boolean = flags.value.foodRestrictionsError != null

    fun hasGenderError(): Boolean = kidForm.value.genderError != null

    fun hasKinshipError(): Boolean = kidForm.value.kinshipError != null

    fun hasNameError(): Boolean = kidForm.value.nameError != null

    fun hasNicknameError(): Boolean = kidForm.value.nicknameError != null

    fun hasPhotoError(): Boolean = kidForm.value.photoError != null

    fun hasSpecialNeedsError(): Boolean = flags.value.specialNeedsError != null

    /**
     * Edit mode depends only on whether `loadKid` last received a non-null kid.
     */
    fun hasKid(): Boolean = _step.value.kid != null

    /**
     * The value is flipped, so true becomes false. A null value stays null because of the safe
     * call.
     */
    fun toggleLoading() {
        _loading.value = _loading.value?.not()
    }

    /**
     * `onStart` emits Loading before the use case flow begins, and each kid the flow emits becomes
     * a Success. `catch` handles only failures from the flow above it. For an
     * `UpdateKidException`, the name error is shown on the name field before Error is sent.
     */
    fun updateKid() {
        viewModelScope.launch {
            updateKidUseCase
                .invoke(
                    buildKid(),
                ).onStart {
                    _events.send(DonationState.Loading())
                }.catch {
                    if (it is UpdateKidException) {
                        _kidForm.value = _kidForm.value.copy(nameError = it.nameError.error)
                    }
                    _events.send(DonationState.Error())
                }.collect { kid ->
                    _events.send(DonationState.Success(kid))
                }
        }
    }

    /**
     * This mirrors `updateKid`: Loading is sent first, a `CreateKidException` puts its name error
     * on the name field, any other failure sends only Error, and each created kid is sent as a
     * Success.
     */
    fun createKid() {
        viewModelScope.launch {
            createKidUseCase
                .invoke(
                    buildKid(),
                ).onStart {
                    _events.send(DonationState.Loading())
                }.catch {
                    if (it is CreateKidException) {
                        _kidForm.value = _kidForm.value.copy(nameError = it.nameError.error)
                    }
                    _events.send(DonationState.Error())
                }.collect { kid ->
                    _events.send(DonationState.Success(kid))
                }
        }
    }
}
