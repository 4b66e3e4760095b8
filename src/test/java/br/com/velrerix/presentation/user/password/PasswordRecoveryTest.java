/*
 * Tests password recovery. One path reaches it from the login's forgot-password button;
 * openRecovery opens it directly. askReset types an address, taps recover and returns the
 * confirmation AlertDialog that ShadowDialog recorded. Pressing that dialog's positive button
 * sends the request to AppServerStandIn, and its passwordResets list records each address it
 * accepted. A blank or malformed address must show its warning without any dialog, and an unknown
 * address must leave the screen open with the typed text intact.
 */
package br.com.velrerix.presentation.user.password;

import static br.com.velrerix.presentation.user.AccountScreens.snackbarText;
import static br.com.velrerix.presentation.user.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppPreferences;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the login the splash opens, "forgot password" opens the recovery; a member's e-mail,
 * confirmed, reaches the stand-in (VelreRixApi.getResetPassword), whose answer the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void confirmedMemberEmailIsSentAResetAndTheScreenCloses() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();
        login.findViewById(R.id.btn_forgot_password).performClick();
        // The started intent is read at once, without waiting, so the click must start the
        // recovery synchronously.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordRecoveryActivity.class.getName(), next.getComponent().getClassName());
        PasswordRecoveryActivity recovery = (PasswordRecoveryActivity) AppDriver.open(next);

        AlertDialog confirm = askReset(recovery, "ana@vivendonovodeus.example");
        assertEquals(recovery.getString(R.string.login_retrieve_password_text_main),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Only this confirmation sends the request; before it, nothing reaches the server.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String sent = recovery.getString(R.string.login_retrieve_password_text_email_sent_successfully);
        waitUntil("the success message shows", () -> sent.equals(snackbarText(recovery)));
        // The screen finishes only after success, so isFinishing is polled after the message has
        // appeared.
        waitUntil("the recovery closes", recovery::isFinishing);
        // singletonList requires exactly one recorded reset, for the confirmed address.
        assertEquals(Collections.singletonList("ana@vivendonovodeus.example"), standIn.passwordResets());
    }

    @Test
    public void blankOrInvalidEmailIsWarnedBeforeAnyConfirmAndUnknownOneShowsTheServersAnswer() throws Exception {
        // Each pair holds the typed input and its expected warning; the first input is spaces
        // only.
        for (String[] bad : new String[][] {{"   ", "Informe o e-mail."}, {"ana@vivendonovodeus", "E-mail inválido."}}) {
            PasswordRecoveryActivity recovery = openRecovery();
            recovery.emailField.setText(bad[0]);
            recovery.recoverButton.performClick();
            // The warning is checked without waitUntil because snackbarText already idles the app
            // for 100 ms and the validation runs on the click.
            assertEquals(bad[1], snackbarText(recovery));
            // openRecovery cleared ShadowDialog, so a non-null latest dialog here could only come
            // from this attempt.
            assertNull("no confirm for '" + bad[0] + "'", ShadowDialog.getLatestDialog());
        }

        PasswordRecoveryActivity recovery = openRecovery();
        askReset(recovery, "ninguem@example.com").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for any snackbar and then compares the exact text, so a wrong message
        // fails with its text rather than a timeout.
        waitUntil("the stand-in's answer shows", () -> snackbarText(recovery) != null);
        assertEquals("Nenhuma conta com este e-mail.", snackbarText(recovery));
        assertFalse("the screen stays for a corrected address", recovery.isFinishing());
        assertEquals("ninguem@example.com", recovery.emailField.getText().toString());
        // The refused address adds nothing to passwordResets.
        assertTrue(standIn.passwordResets().isEmpty());
    }

    private static PasswordRecoveryActivity openRecovery() {
        // Clears the latest recorded dialog so each loop round's no-dialog check starts from none.
        ShadowDialog.reset();
        return (PasswordRecoveryActivity) AppDriver.open(new Intent(AppDriver.context(), PasswordRecoveryActivity.class));
    }

    private static AlertDialog askReset(PasswordRecoveryActivity recovery, String email) {
        recovery.emailField.setText(email);
        recovery.recoverButton.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        // instanceof is false for null, so a missing dialog also fails here with this message.
        assertTrue("the confirm shows", shown instanceof AlertDialog && shown.isShowing());
        return (AlertDialog) shown;
    }
}
