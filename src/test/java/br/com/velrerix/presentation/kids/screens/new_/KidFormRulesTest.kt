/*
 * Robolectric tests of the kid form in KidsNewViewModel. Both use cases wrap a KidsRemote Proxy
 * that fails on any call, so validation and building never touch the remote. Each test feeds
 * KidFormEvent values through onEvent. It then calls validateBasicFields or validateRestrictions
 * and reads the error fields of kidForm, which hold string resource ids. The last test checks that
 * loadKid and buildKid keep the fields the form doesn't edit.
 */
package br.com.velrerix.presentation.kids.screens.new_

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.Gender
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.Kinship
import br.com.velrerix.domain.usecase.kids.CreateKidUseCase
import br.com.velrerix.domain.usecase.kids.UpdateKidUseCase
import br.com.velrerix.vndvivendonovodeus.R
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kidform.KidFormEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The kid form's field checks and the kid it sends when editing. */
@RunWith(RobolectricTestRunner::class)
class KidFormRulesTest {
    private val remote = Proxy.newProxyInstance(KidsRemote::class.java.classLoader, arrayOf(KidsRemote::class.java)) { _, _, _ ->
        throw AssertionError("no call expected")
    } as KidsRemote

    /**
     * A fresh view model per call, so no form state leaks between tests.
     */
    private fun form() = KidsNewViewModel(CreateKidUseCase(remote), UpdateKidUseCase(remote))

    @Test
    fun everyBasicFieldIsCheckedAtOnce() {
        val form = form()
        // The empty form flags every basic field in one call, not just the first failing one.
        assertFalse(form.validateBasicFields())
        with(form.kidForm.value) {
            assertEquals(R.string.kids_form_error_required, nameError)
            assertEquals(R.string.kids_form_error_required, nicknameError)
            assertEquals(R.string.kids_form_error_required, birthdateError)
            assertTrue(genderError != null && kinshipError != null && photoError != null)
        }

        // A one-word name fails with invalid_name, while the two-word name set later passes.
        form.onEvent(KidFormEvent.NameChanged("Pedro"))
        form.onEvent(KidFormEvent.NicknameChanged("Pedrinho"))
        // Birthdates are typed as ddMMyyyy digits; tomorrow's date gives invalid_birthdate.
        form.onEvent(KidFormEvent.BirthdayChanged(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("ddMMyyyy"))))
        form.onEvent(KidFormEvent.GenderChanged(Gender.MALE))
        form.onEvent(KidFormEvent.KinshipChanged(Kinship.AUNT))
        form.onEvent(KidFormEvent.PhotoChanged("file:///kid.png"))
        assertFalse(form.validateBasicFields())
        assertEquals(R.string.kids_form_error_invalid_name, form.kidForm.value.nameError)
        assertEquals(R.string.kids_form_error_invalid_birthdate, form.kidForm.value.birthdateError)
        assertNull(form.kidForm.value.nicknameError)

        form.onEvent(KidFormEvent.NameChanged("Pedro Lima"))
        // A day 31 in February does not exist, so a well-formed but impossible date is still
        // refused.
        form.onEvent(KidFormEvent.BirthdayChanged("31022020"))
        assertFalse(form.validateBasicFields())
        form.onEvent(KidFormEvent.BirthdayChanged("15032020"))
        assertTrue(form.validateBasicFields())
    }

    @Test
    fun aRestrictionsTextIsAskedForOnlyWhileItIsOn() {
        val form = form()
        // While its toggle is off, an empty allergies text is accepted.
        form.onEvent(KidFormEvent.AllergiesChanged(""))
        assertTrue(form.validateRestrictions())
        // Turning allergies and special needs on with empty texts fails validation and flags just
        // those two; food restrictions, still off, shows no error.
        form.onEvent(KidFormEvent.HasAllergiesChanged(true))
        form.onEvent(KidFormEvent.HasSpecialNeedsChanged(true))
        assertFalse(form.validateRestrictions())
        assertTrue(form.hasAllergiesError() && form.hasSpecialNeedsError())
        assertFalse(form.hasFoodRestrictionsError())
        // Filling the allergy text and switching special needs off clear both errors.
        form.onEvent(KidFormEvent.AllergiesChanged("Amendoim"))
        form.onEvent(KidFormEvent.HasSpecialNeedsChanged(false))
        assertTrue(form.validateRestrictions())
    }

    @Test
    fun anEditedKidKeepsWhatTheServerOwns() {
        val form = form()
        val mother = Guardian(id = 1, isMain = true, isCurrentMember = true, kinship = Kinship.MOTHER)
        // The signed-in member's guardian is listed second, yet the form's kinship comes from it
        // (MOTHER), not from the first relative.
        form.loadKid(Kid(id = 7, fullName = "Lucas Souza", nickname = "Luquinhas", birthdate = "2018-05-10",
            gender = Gender.MALE, relatives = listOf(Guardian(id = 2, kinship = Kinship.FATHER), mother), className = "Kids"))
        assertTrue(form.hasKid())
        // The stored yyyy-MM-dd birthdate "2018-05-10" is turned into the typed form "10052018".
        assertEquals("10052018", form.kidForm.value.birthdate)
        assertEquals(Kinship.MOTHER, form.kidForm.value.kinship)

        form.onEvent(KidFormEvent.NicknameChanged("Luca"))
        // The built kid merges the edited nickname into the loaded kid: its id, its birthdate back
        // in yyyy-MM-dd, its className and both relatives are kept.
        val kid = form.buildKid()
        assertEquals(7, kid.id)
        assertEquals("Luca", kid.nickname)
        assertEquals("2018-05-10", kid.birthdate)
        assertEquals("Kids", kid.className)
        assertEquals(2, kid.relatives!!.size)

        // Passing null clears the loaded kid and resets the fields to empty.
        form.loadKid(null)
        assertFalse(form.hasKid())
        assertEquals("", form.kidForm.value.name)
    }
}
