/*
 * Plain JVM tests of the guardian rules held by two view models. KidsGuardiansViewModel decides
 * who the current member's guardian entry is and whom they may remove. KidsGuardiansFormViewModel
 * validates fields, normalises the phone, loads a guardian for editing and saves it. Both are
 * built over a KidsRemote made with java.lang.reflect.Proxy that fails on any call, which shows
 * these rules are decided without the remote. Only the last test swaps in a recording proxy to
 * capture the guardian handed to updateGuardian.
 */
package br.com.velrerix.presentation.kids.screens.guardians

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.Kinship
import br.com.velrerix.domain.usecase.kids.GetKidDetailUseCase
import br.com.velrerix.presentation.kids.screens.guardians.form.KidsGuardiansFormViewModel
import br.com.velrerix.presentation.kids.screens.guardians.main_screen.KidsGuardiansViewModel
import guardianform.GuardianFormEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Who may add and remove guardians, and when the guardian form may be saved. */
class GuardianRulesTest {
    /**
     * Every method of this proxy throws an AssertionError, so any rule that reached the remote
     * would fail its test.
     */
    private val remote = Proxy.newProxyInstance(KidsRemote::class.java.classLoader, arrayOf(KidsRemote::class.java)) { _, _, _ ->
        throw AssertionError("no call expected")
    } as KidsRemote

    /**
     * Builds a list view model whose kid carries exactly the given guardians, in the given order;
     * the use case wraps the same failing remote.
     */
    private fun list(vararg guardians: Guardian) = KidsGuardiansViewModel(GetKidDetailUseCase(remote), remote).apply {
        setKid(Kid(relatives = guardians.toList()))
    }

    @Test
    fun onlyTheMainGuardianRemovesAndNeverTheMainOne() {
        val me = Guardian(id = 1, isMain = true, isCurrentMember = true)
        val other = Guardian(id = 2, isMain = false)
        // The current member is passed second on purpose; the check on guardians.first() shows the
        // list is reordered to put them first.
        val byMain = list(other, me)
        assertEquals(me, byMain.getMainGuardian())
        assertEquals(me, byMain.guardians.first())
        assertTrue(byMain.canRemoveGuardian(other))
        assertFalse(byMain.canRemoveGuardian(me))

        // Here the signed-in member is guardian 2, who is not main.
        val byOther = list(Guardian(id = 1, isMain = true), Guardian(id = 2, isMain = false, isCurrentMember = true))
        // getMainGuardian returns the current member's entry rather than the one flagged isMain,
        // so here it is guardian 2, whose isMain is false.
        assertFalse(byOther.getMainGuardian()!!.isMain!!)
        // A member who is not main may remove no one.
        assertFalse(byOther.canRemoveGuardian(Guardian(id = 3, isMain = false)))
    }

    @Test
    fun theFormSavesOnlyWithEveryFieldValid() {
        val form = KidsGuardiansFormViewModel(remote)
        // A fresh form already carries an error on every one of its five fields, so canSave is
        // false before any input.
        assertFalse(form.canSave())
        val empty = form.guardianFormState.value
        assertNotNull(empty.nameError); assertNotNull(empty.kinshipError); assertNotNull(empty.cpfError)
        assertNotNull(empty.emailError); assertNotNull(empty.phoneError)
        assertTrue(form.shouldValidateName())

        form.onEvent(GuardianFormEvent.NameChanged("Joana Lima"))
        form.onEvent(GuardianFormEvent.KinshipChanged(Kinship.AUNT))
        // Ten digits, one short of a full CPF, so cpfError stays set; the email below has no
        // top-level domain and keeps emailError.
        form.onEvent(GuardianFormEvent.CpfChanged("111.444.777-3"))
        form.onEvent(GuardianFormEvent.EmailChanged("joana@example"))
        form.onEvent(GuardianFormEvent.PhoneChanged("(11) 95555-444"))
        assertFalse(form.canSave())
        assertNull(form.guardianFormState.value.nameError)
        assertNotNull(form.guardianFormState.value.cpfError)
        assertNotNull(form.guardianFormState.value.emailError)

        // With eleven CPF digits, a dotted email domain and an eleven-digit phone, every field
        // passes and canSave turns true.
        form.onEvent(GuardianFormEvent.CpfChanged("111.444.777-35"))
        form.onEvent(GuardianFormEvent.EmailChanged("joana@example.com"))
        form.onEvent(GuardianFormEvent.PhoneChanged("(11) 95555-4444"))
        assertTrue(form.canSave())
        // State keeps digits only: "(11) 95555-4444" becomes "11955554444".
        assertEquals("11955554444", form.guardianFormState.value.phone)
    }

    @Test
    fun editingLoadsTheKidsGuardianWithItsLocalPhone() {
        val form = KidsGuardiansFormViewModel(remote)
        val carlos = Guardian(id = 2, fullName = "Carlos Souza", kinship = Kinship.FATHER, cpf = "98765432100",
            email = "carlos@example.com", cellphone = "+5511912345678", isMain = false)
        // loadGuardian picks, from the kid's relatives, the one whose id is 2.
        form.loadGuardian(2, Kid(id = 1, relatives = listOf(Guardian(id = 1), carlos)))
        assertTrue(form.isEditing())
        assertEquals(carlos, form.guardian)
        // A stored "+5511912345678" is shown as "11912345678", the +55 country code being dropped
        // for the local field.
        assertEquals("11912345678", form.guardianFormState.value.phone)
        assertEquals(Kinship.FATHER, form.guardianFormState.value.kinship)
        assertTrue(form.canSave())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aGuardianWithAnotherCountrysNumberKeepsItWhenSaved() {
        var saved: Guardian? = null
        // Fails unless the only call is updateGuardian, records its first argument, and returns an
        // empty flow so collection ends without values.
        val recording = Proxy.newProxyInstance(KidsRemote::class.java.classLoader, arrayOf(KidsRemote::class.java)) { _, method, args ->
            assertEquals("updateGuardian", method.name)
            saved = args[0] as Guardian
            emptyFlow<Any>()
        } as KidsRemote
        // Unconfined makes coroutines launched on Main run at once on this thread, so saved is set
        // before the assertion; resetMain in finally restores Main even when the test fails.
        Dispatchers.setMain(Dispatchers.Unconfined)
        try {
            val form = KidsGuardiansFormViewModel(recording)
            val john = Guardian(id = 2, fullName = "John Smith", kinship = Kinship.FATHER, cpf = "98765432100",
                email = "john@example.com", cellphone = "+14155550123", isMain = false)
            form.loadGuardian(2, Kid(id = 1, relatives = listOf(Guardian(id = 1), john)))
            form.onEvent(GuardianFormEvent.Save)
            // A number with another country code, "+1", is sent back whole rather than cut to
            // local digits.
            assertEquals("+14155550123", saved?.cellphone)
        } finally {
            Dispatchers.resetMain()
        }
    }
}
