package br.com.velrerix.presentation.settings.change_email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.AppPreferences;
import br.com.velrerix.presentation.settings.FromLauncher;
import br.com.velrerix.presentation.settings.home.SettingsActivity;
import br.com.velrerix.presentation.settings.change_email.token.ChangeEmailTokenFragment;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the e-mail: from the launcher, the home's photo, the profile menu's settings action: the member asks to change the e-mail (checked
 * first; the stand-in "sends" a code to the new address), then confirms with the code on the token
 * page: a wrong code shows the server's error, the resend waits for its countdown, the right one
 * stores the member with the new e-mail and the success dialog closes the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {

    /**
     * An address not yet registered; it is the accepted new e-mail and the key for looking up its
     * code.
     */
    private static final String NEW_EMAIL = "maria.souza@novo.example";
    /**
     * Deadline for waitFor and for nextStarted-style waits; it is also reported in waitFor's
     * failure message.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
        // The sign-in makes the settings show this address as the current e-mail.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aValidNewEmailIsSentAndTheTokenPageAsksForItsCode() throws Exception {
        FragmentActivity settings = openSettings();
        assertEquals("maria@vivendonovodeus.example", text(settings, R.id.current_email));

        // An address without an at sign is refused with the generic message.
        submit(settings, "maria-sem-arroba.example");
        assertEquals(settings.getString(R.string.change_email_new_email_generic_error_message), text(settings, R.id.new_email_error_message));
        assertTrue(settings.findViewById(R.id.new_email_error_message).isShown());

        submit(settings, "joao@vivendonovodeus.example");
        // waitFor stops only on a non-null value, so the boolean condition maps false to null and
        // keeps polling until the server's "already registered" message shows.
        waitFor(() -> text(settings, R.id.new_email_error_message).contains("já está cadastrado") ? true : null);
        assertNull("a taken address gets no code", standIn.emailChangeCode("joao@vivendonovodeus.example"));

        submit(settings, NEW_EMAIL);
        ChangeEmailTokenFragment token = waitFor(() -> tokenPage(settings));
        assertNotNull("the stand-in sent a code to the new address", standIn.emailChangeCode(NEW_EMAIL));
        assertTrue(((TextView) token.requireView().findViewById(R.id.confirmation_token_label)).getText().toString().contains(NEW_EMAIL));
    }

    @Test
    public void theRightCodeStoresTheNewEmailAfterAWrongOneAndAResend() throws Exception {
        FragmentActivity settings = openSettings();
        submit(settings, NEW_EMAIL);
        ChangeEmailTokenFragment token = waitFor(() -> tokenPage(settings));
        View page = token.requireView();
        View resend = page.findViewById(R.id.resend_token_btn);
        // The resend starts disabled because its countdown begins when the token page opens.
        assertFalse("the resend waits for the countdown", resend.isEnabled());

        String first = standIn.emailChangeCode(NEW_EMAIL);
        ((EditText) page.findViewById(R.id.confirmation_token_edt)).setText(first.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.confirmation_token_submit_btn).performClick();
        waitFor(() -> page.findViewById(R.id.confirmation_token_error_message).isShown() ? true : null);
        // The error text is the server's message, shown as it came.
        assertEquals("Código inválido.", text(settings, R.id.confirmation_token_error_message));

        // 61 seconds of idle clock carry the countdown past its end, so the resend is enabled
        // again.
        AppDriver.idle(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // A resend restarts the countdown at once, so the button is disabled right after the
        // click.
        assertFalse(resend.isEnabled());
        String code = waitFor(() -> {
            String now = standIn.emailChangeCode(NEW_EMAIL);
            return now != null && !now.equals(first) ? now : null;
        });

        ((EditText) page.findViewById(R.id.confirmation_token_edt)).setText(code);
        page.findViewById(R.id.confirmation_token_submit_btn).performClick();
        // The success dialog is recognised as the latest showing dialog that contains the success
        // button.
        Dialog success = waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.success_dialog_success_btn) != null ? latest : null;
        });
        assertEquals(NEW_EMAIL, preferences.getUser().getEmail());
        assertEquals(NEW_EMAIL, standIn.member(1).getAsJsonObject("user").get("email").getAsString());

        success.findViewById(R.id.success_dialog_success_btn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aWrongCodesErrorStaysShownWhenTheSettingsAreRecreated() throws Exception {
        // The activity is built through a controller so that it can be recreated later.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, settingsIntent()).setup();
        submit(controller.get(), NEW_EMAIL);
        View page = waitFor(() -> tokenPage(controller.get())).requireView();
        String code = standIn.emailChangeCode(NEW_EMAIL);
        ((EditText) page.findViewById(R.id.confirmation_token_edt)).setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.confirmation_token_submit_btn).performClick();
        waitFor(() -> page.findViewById(R.id.confirmation_token_error_message).isShown() ? true : null);

        // recreate destroys the activity and builds a new one; controller.get() then returns the
        // new instance, so the token page is looked up again.
        controller.recreate();
        View recreated = waitFor(() -> tokenPage(controller.get())).requireView();
        assertTrue("the wrong code's error shows on the recreated page", recreated.findViewById(R.id.confirmation_token_error_message).isShown());
        assertEquals("Código inválido.", text(controller.get(), R.id.confirmation_token_error_message));
    }

    private static FragmentActivity openSettings() throws Exception {
        return (FragmentActivity) AppDriver.open(settingsIntent());
    }

    /**
     * From the launcher: the home's photo opens the profile menu, whose toolbar's settings action
     * opens the settings with the stored e-mail; the settings' intent.
     */
    private static Intent settingsIntent() throws Exception {
        // "Meu perfil" is the title passed along with the launcher's home to open the profile
        // menu.
        Activity menu = FromLauncher.profileMenu(FromLauncher.home(), "Meu perfil");
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        MenuItem settings = toolbar.getMenu().findItem(R.id.profile_menu_configuration);
        assertNotNull("the profile menu's toolbar shows the settings action", settings);
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.profile_menu_configuration, 0));
        // The shadow returns the intent recorded by the last startActivity and removes it from its
        // queue.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull("the settings item opened no screen", next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void submit(Activity settings, String email) {
        ((EditText) settings.findViewById(R.id.new_email_content)).setText(email);
        settings.findViewById(R.id.continue_change_email).performClick();
        // A short idle lets the click be handled before the caller checks the screen.
        AppDriver.idle(Duration.ofMillis(50));
    }

    private static ChangeEmailTokenFragment tokenPage(FragmentActivity settings) {
        Fragment page = settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        // Returns null while another fragment is shown or the token page has no view yet, so
        // waitFor keeps polling.
        return page instanceof ChangeEmailTokenFragment && page.getView() != null ? (ChangeEmailTokenFragment) page : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Generic poll loop: each round idles the app for 100 ms and returns the supplier's first
     * non-null value. A real 20 ms sleep between rounds gives background work time to answer. The
     * deadline is measured with System.nanoTime in wall time, not in the idle clock, and reaching
     * it throws an AssertionError.
     */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            T value = found.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there in " + WAIT);
    }
}
