/*
 * Unit-tests the add-member form's view model under Robolectric, which gives it a real application
 * context and main looper. Each test sets fields, calls validate(), and reads the error map, which
 * ties a FieldType to a string resource id; an empty map means the checks passed. The model is
 * built for an attendee named Pedro. birthdayText gets an empty observer at construction, which
 * keeps that LiveData active for the whole test.
 */
package br.com.velrerix.presentation.cell.management.report.register.addmember

import androidx.test.core.app.ApplicationProvider
import br.com.velrerix.presentation.cell.management.report.register.addmember.ReportCellMeetingRegisterAddMemberModel.FieldType
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import br.com.velrerix.vndvivendonovodeus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The add-member form's checks: name, birthday in the past, e-mail, domestic phone. */
@RunWith(RobolectricTestRunner::class)
class ReportCellMeetingRegisterAddMemberModelTest {

    private val model = ReportCellMeetingRegisterAddMemberModel(
        ApplicationProvider.getApplicationContext(), ReportCellMeetingRegisterMemberStatus("Pedro"),
    ).also { it.birthdayText.observeForever { } }

    /**
     * Idles the main looper first so values validate() posted to errors are delivered before the
     * map is read. A null value reads as an empty map.
     */
    private fun errors(): Map<FieldType, Int> {
        ShadowLooper.idleMainLooper()
        return model.errors.value.orEmpty()
    }

    @Test
    fun theNameIsMandatoryAndNeedsFirstAndLastName() {
        // An empty name gets the mandatory-field message, the single word "Pedro" gets the
        // invalid-name message, and "Pedro Santos" passes with no errors at all.
        assertFalse(model.validate())
        assertEquals(R.string.live_detail_accept_jesus_msg_mandatory_field, errors()[FieldType.NAME])
        model.nameField.set("Pedro")
        assertFalse(model.validate())
        assertEquals(R.string.live_detail_accept_jesus_msg_name_invalid, errors()[FieldType.NAME])
        model.nameField.set("Pedro Santos")
        assertTrue(model.validate())
        assertTrue(errors().isEmpty())
    }

    @Test
    fun aBirthdayMustBeBeforeTodayAndTheEmailValid() {
        model.nameField.set("Pedro Santos")
        // A birthday of the current instant is not before today, so it is refused. "pedro@" has no
        // domain and is refused in the same validate() call.
        model.birthdayMillis.value = System.currentTimeMillis()
        model.emailField.set("pedro@")
        assertFalse(model.validate())
        assertEquals(R.string.live_detail_accept_jesus_msg_birthday_not_a_past_date, errors()[FieldType.BIRTHDAY])
        assertEquals(R.string.report_cell_meeting_register_add_member_email_invalid, errors()[FieldType.EMAIL])
        // 400 days back: 400 × 24 × 3600 × 1000 = 34,560,000,000 ms. The 400L makes the product a
        // Long so it does not overflow Int.
        model.birthdayMillis.value = System.currentTimeMillis() - 400L * 24 * 3600 * 1000
        model.emailField.set("pedro@example.com")
        assertTrue(model.validate())
    }

    @Test
    fun aDomesticNumberBeyondItsCountryCodeIsRefusedAndWhatsAppCountsOnlyAbroad() {
        model.nameField.set("Pedro Santos")
        // With the second argument false, a number starting with the +55 code is refused. The flag
        // set just after is cleared by validate() as well.
        model.setCellphone("+5511987654321", false, "+55")
        model.setFlagged(true)
        assertFalse(model.validate())
        assertEquals(R.string.report_cell_meeting_register_add_member_cellphone_invalid, errors()[FieldType.CELLPHONE])
        assertFalse(model.isFlagged)
        // The same number with the second argument true passes, and the flag set earlier is kept.
        model.setCellphone("+5511987654321", true, "+55")
        assertTrue(model.validate())
        assertTrue(model.isFlagged)
    }
}
