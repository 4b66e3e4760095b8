package br.com.velrerix.presentation.user.register;

import static br.com.velrerix.presentation.user.AccountScreens.snackbarText;
import static br.com.velrerix.presentation.user.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.AppPreferences;
import br.com.velrerix.activities.HomeActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the login the splash opens, "create account" opens the sign-up for the login's request
 * code; the account the stand-in creates comes back to the login, which refills its form and asks
 * for the e-mail's validation (PARAM_NEED_VALIDATE_EMAIL) or, for a sign-up the stand-in signs in
 * (a Facebook profile's e-mail), opens the home as a sign-in does.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Must equal the request code the login uses when it starts the sign-up; the first test
     * asserts the match, and the second passes the same code to startWithFacebook.
     */
    private static final int LOGIN_REQUEST_CODE = 452;

    /**
     * One instance for every test; freshStart resets it, so lookups such as memberId see only
     * accounts made in this test.
     */
    private AppServerStandIn standIn;
    /**
     * Returned by freshStart with the session cleared; tests read the stored member from it, and
     * tearDown clears it.
     */
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        // AppPreferences keeps static state that outlives the test, so the session is cleared
        // here.
        preferences.clearSession();
    }

    @Test
    public void newAccountBringsItsCredentialsBackToTheLoginToValidateTheEmail() throws Exception {
        // The login as reached from the launcher; its register button is what starts the sign-up.
        Activity login = AccountScreens.loginFromLauncher();
        login.findViewById(R.id.btn_register).performClick();
        // The shadow records activities started for result instead of opening them; this takes the
        // first one and its request code.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(LOGIN_REQUEST_CODE, opened.requestCode);
        // Opens the recorded intent itself, so the sign-up gets exactly the extras the login put
        // in.
        RegisterActivity register = (RegisterActivity) AppDriver.open(opened.intent);

        fill(register, "Lucas Almeida", "lucas@example.com", "fe2026");
        register.findViewById(R.id.register_btn_create).performClick();
        waitUntil("the sign-up closes", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Hands the sign-up's result back to the login, which is what refills the form and shows
        // the validation dialog checked below.
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());

        assertEquals("lucas@example.com", text(login, R.id.et_email));
        assertEquals("fe2026", text(login, R.id.et_password));
        // The latest dialog Robolectric recorded must be the login's prompt to validate the
        // e-mail.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(login.getString(R.string.login_msg_validation_email), text(alert.findViewById(android.R.id.message)));
        assertFalse("the login stays to sign in after the validation", login.isFinishing());
        // The account exists, but no member is stored until the e-mail is validated.
        assertNull("no session before the validation", preferences.getUser());

        Long id = standIn.memberId("lucas@example.com");
        assertNotNull("the stand-in stored the account", id);
        assertEquals("Lucas Almeida", standIn.member(id).get("fullName").getAsString());
        assertEquals(Collections.singletonList("lucas@example.com"), standIn.emailValidations());
        assertEquals(id, AppDriver.signIn("lucas@example.com", "fe2026").getId());
    }

    @Test
    public void facebookProfilesSignUpIsSignedInAndTheLoginOpensTheHome() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();
        // Starts the sign-up as a Facebook profile's sign-up does, with the profile's e-mail, name
        // and token already in the intent.
        RegisterActivity.startWithFacebook(login, "pedro.novo@example.com", "Pedro Novo", "fb-token-new", LOGIN_REQUEST_CODE);
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = (RegisterActivity) AppDriver.open(opened.intent);
        // The profile's name and e-mail arrive prefilled, so only the password is typed.
        assertEquals("Pedro Novo", text(register, R.id.register_txt_name));
        assertEquals("pedro.novo@example.com", text(register, R.id.register_txt_email));

        ((EditText) register.findViewById(R.id.register_edt_password)).setText("pedro123");
        register.findViewById(R.id.register_btn_create).performClick();
        waitUntil("the sign-up closes", register::isFinishing);
        Intent result = shadowOf(register).getResultIntent();
        assertFalse(result.getBooleanExtra(RegisterActivity.PARAM_NEED_VALIDATE_EMAIL, false));

        Long id = standIn.memberId("pedro.novo@example.com");
        assertEquals("pedro.novo@example.com", preferences.getUser().getEmail());
        assertEquals(id, standIn.sessionMember(preferences.getStringOrEmpty(AppDriver.AUTHORIZATION)));
        // No validation was requested for the profile's e-mail.
        assertTrue(standIn.emailValidations().isEmpty());
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, result);
        // With the flag false, the login starts the home instead of showing a dialog.
        assertEquals("the launcher's login goes on to the home", HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachBadFieldIsWarnedBeforeTheCallAndATakenEmailShowsTheServersAnswer() throws Exception {
        // Each row is a name, an e-mail, a password and the exact warning expected. Each row
        // breaks one field only, so the warning must name that field.
        String[][] cases = {
            {"Lucas", "lucas@example.com", "fe2026", "Informe nome e sobrenome"},
            {"Lucas Almeida", "lucas@example", "fe2026", "E-mail inválido"},
            {"Lucas Almeida", "lucas@example.com", "fe", "A senha deve ter pelo menos 3 caracteres."},
        };
        for (String[] bad : cases) {
            // A fresh sign-up for each row, so no typed text carries over from the row before.
            RegisterActivity register = openRegister();
            fill(register, bad[0], bad[1], bad[2]);
            register.findViewById(R.id.register_btn_create).performClick();
            waitUntil("the warning: " + bad[3], () -> bad[3].equals(snackbarText(register)));
            // Material queues a snackbar behind the one shown and holds the queued one weakly, so
            // the next form is sent once this warning has left, as a member reads it first.
            waitUntil("the warning leaves", () -> snackbarText(register) == null);
        }
        // The local checks stopped every row before any call, so no account was stored.
        assertNull("nothing reached the stand-in", standIn.memberId("lucas@example.com"));

        RegisterActivity register = openRegister();
        fill(register, "Maria Souza", "maria@vivendonovodeus.example", "outra123");
        register.findViewById(R.id.register_btn_create).performClick();
        // The answer arrives later than the click, so the test waits for any snackbar and then
        // compares its exact text.
        waitUntil("the stand-in's answer shows", () -> snackbarText(register) != null);
        assertEquals("Este e-mail já está cadastrado.", snackbarText(register));
        // A refused sign-up keeps the screen open.
        assertFalse(register.isFinishing());
    }

    /**
     * Opens the sign-up directly, without the login or a request code, since these cases check
     * only the warnings.
     */
    private static RegisterActivity openRegister() {
        return (RegisterActivity) AppDriver.open(new Intent(AppDriver.context(), RegisterActivity.class));
    }

    /**
     * Types the name, e-mail and password into the sign-up's fields; the create button is clicked
     * separately by each caller.
     */
    private static void fill(Activity register, String name, String email, String password) {
        ((EditText) register.findViewById(R.id.register_txt_name)).setText(name);
        ((EditText) register.findViewById(R.id.register_txt_email)).setText(email);
        ((EditText) register.findViewById(R.id.register_edt_password)).setText(password);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /**
     * Casts to TextView, so it serves both screen fields and a dialog's message view.
     */
    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
