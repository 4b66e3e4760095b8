/*
 * Follows the contact path from a signed-in launcher start: the fourth home tab, the "Fale
 * conosco" row, then the contact form. After the subject and message are typed and send is tapped,
 * the test unwraps the chooser intent the form starts and checks the inner e-mail intent field by
 * field. The recipient is checked twice: against the tertiary group's e-mail read from the stored
 * user, and against a literal address.
 */
package br.com.velrerix.presentation.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.util.AppPreferences;
import br.com.velrerix.presentation.settings.FromLauncher;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher, the home's "more" tab's "talk to us" opens the contact form; sending it opens the e-mail apps' chooser
 * with a message addressed to the member's church group's e-mail, with the subject and text typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theMessageGoesToTheChurchGroupsEmailThroughTheChooser() throws Exception {
        // Signs in first so the stored user and its tertiary group exist when the recipient is
        // read below.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        Activity home = FromLauncher.home();
        // The "Fale conosco" row is on the tab with id home_navigation_option_four; tapRow returns
        // the intent that row starts.
        FromLauncher.tab(home, R.id.home_navigation_option_four);
        Intent toContact = FromLauncher.tapRow(home, "Fale conosco");
        assertEquals(ContactActivity.class.getName(), toContact.getComponent().getClassName());
        Activity contact = AppDriver.open(toContact);
        assertEquals("Fale conosco", contact.getTitle().toString());

        ((EditText) contact.findViewById(R.id.subject_input)).setText("Visita");
        ((EditText) contact.findViewById(R.id.message_input)).setText("Gostaria de receber uma visita.");
        contact.findViewById(R.id.send_button).performClick();
        // A short idle lets the click's posted work start the chooser before it is read.
        AppDriver.idle(Duration.ofMillis(50));

        // getNextStartedActivity returns the chooser intent, and the mail intent is nested in it
        // under EXTRA_INTENT.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to apps that handle mailto,
        // while the address travels in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        // The recipients array must hold exactly one entry, the group's address.
        assertArrayEquals(new String[] {preferences.getUser().getTertiaryGroup().getEmail()},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("sede@vivendonovodeus.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Visita", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Gostaria de receber uma visita.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
