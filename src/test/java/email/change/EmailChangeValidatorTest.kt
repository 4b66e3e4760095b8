/*
 * Checks EmailChangeValidator on a well-formed address and on one with nothing after the @. It
 * runs under Robolectric so the error's string resource can be resolved to its text.
 */
package email.change

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import br.com.velrerix.vndvivendonovodeus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailChangeValidatorTest {
    private val validator = EmailChangeValidator()

    @Test
    fun validAddressHasNoMessage() {
        val result = validator.validateEmail("maria@igreja.org")

        assertTrue(result.isValid)
        assertNull(result.errorMessageRes)
    }

    @Test
    fun invalidAddressGetsTheGenericMessageResource() {
        val result = validator.validateEmail("maria@")

        assertFalse(result.isValid)
        assertEquals(R.string.change_email_new_email_generic_error_message, result.errorMessageRes)
        // Resolves the resource id against the app's strings, so the test also fails if the
        // message's wording changes.
        val text = ApplicationProvider.getApplicationContext<Context>().getString(result.errorMessageRes!!)
        assertEquals("Informe um e-mail válido.", text)
    }
}
