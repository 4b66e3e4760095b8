/*
 * Checks how EventTicketPurchaseModel.areAllFieldsValid judges date, text and choice info fields
 * built straight from EventTicketInfoFieldEntity values. It runs under Robolectric so the main
 * looper can be drained. Each test builds field models and wraps them in a ticket with the ticket
 * helper. It then calls areAllFieldsValid and reads each field's error observable; the first test
 * drains the looper before reading them.
 */
package br.com.velrerix.presentation.event.model

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity.Choice
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity.Option
import br.com.velrerix.vndvivendonovodeus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.CartProduct
import userinfo.UseMyInformation

/**
 * The ticket purchase's rule for a ticket's info fields: every field is checked (not only up to the first wrong
 * one), a mandatory field left blank or a malformed date fails with its message, and a required
 * choice needs one chosen while an optional one may stay unchosen.
 */
@RunWith(RobolectricTestRunner::class)
class EventTicketPurchaseModelTest {

    /**
     * The mandatory flag fills two constructor arguments, and choices are wrapped in an Option
     * only when given, so date and text fields get no option list.
     */
    private fun entity(id: Int, type: String, mandatory: Boolean, choices: List<Choice>? = null) =
        EventTicketInfoFieldEntity(id, "Campo $id", type, null, mandatory, mandatory, null, choices?.let { Option(it) })

    /**
     * The cart product, the null, the zero and the LiveData holding true are fixed, so only the
     * given fields vary from case to case.
     */
    private fun ticket(vararg fields: EventTicketInfoFieldModel<*>) = EventTicketPurchaseModel(
        CartProduct(1, "Inteira", "Inteira", null), null, 0,
        UseMyInformation(ApplicationProvider.getApplicationContext()), fields.toMutableList(), MutableLiveData(true)
    )

    /**
     * Runs the tasks queued on the main looper so the error observables hold their latest values
     * before they are asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun everyFieldIsCheckedAndEachShowsItsMessage() {
        val birth = DateTicketInfoFieldModel(entity(1, "date", mandatory = true))
        val name = EventTicketInfoTextFieldModel(entity(2, "name", mandatory = true))
        name.valueField.set("Maria")
        val ticket = ticket(birth, name)

        // Both fields start wrong, a blank date and a single-word name, and each gets its own
        // message, so checking does not stop at the first failing field.
        assertFalse(ticket.areAllFieldsValid())
        idle()
        assertEquals(R.string.event_ticket_purchase_info_field_item_mandatory_field, birth.getErrorObservable().value)
        assertEquals(R.string.register_warn_name_required, name.getErrorObservable().value)

        // April has no 31st, so the date fails as invalid rather than as missing.
        birth.textField.set("31/04/1990")
        assertFalse(ticket.areAllFieldsValid())
        idle()
        assertEquals(R.string.register_warn_date_invalid, birth.getErrorObservable().value)

        // A real date and a two-word name pass, and both errors go back to null.
        birth.textField.set("17/05/1990")
        name.valueField.set("Maria Souza")
        assertTrue(ticket.areAllFieldsValid())
        idle()
        assertNull(birth.getErrorObservable().value)
        assertNull(name.getErrorObservable().value)
    }

    @Test
    fun aRequiredChoiceNeedsOneChosenAnOptionalOneDoesNot() {
        val choices = listOf(Choice(10, "P", false), Choice(11, "M", false))
        val size = EventTicketInfoFieldChoiceModel(entity(3, "choices", mandatory = true, choices = choices))
        val optional = EventTicketInfoFieldChoiceModel(entity(4, "choices", mandatory = false, choices = choices))
        val ticket = ticket(size, optional)

        // Only the mandatory choice is asserted to carry the mandatory-field message here.
        assertFalse(ticket.areAllFieldsValid())
        assertEquals(R.string.event_ticket_purchase_info_field_item_mandatory_field, size.getErrorObservable().value)

        // selectChoice takes an index: 1 picks the second Choice, whose id is 11, and getValue
        // then holds that id with empty text. The unchosen optional field still holds a null id
        // and does not stop the ticket passing.
        size.selectChoice(1)
        assertTrue(ticket.areAllFieldsValid())
        assertEquals(EventTicketInfoChoicesModel(11, ""), size.getValue())
        assertEquals(EventTicketInfoChoicesModel(null, ""), optional.getValue())
    }
}
