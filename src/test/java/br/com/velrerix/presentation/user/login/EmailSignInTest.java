package br.com.velrerix.presentation.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign in with e-mail and password on the login the splash opens (no stored member): the
 * form's checks show their messages, a right sign-in stores the member and its session and opens
 * the home, a church whose payment is pending (402) opens the pending-payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {

    /**
     * Class name kept as a string and compared with the started intent's component.
     */
    static final String HOME = "br.com.velrerix.activities.HomeActivity";
    static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        // With no stored session the launcher leads to the login.
        preferences.clearSession();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void badEmailIsRefusedThenTheRightSignInStoresTheMemberAndOpensTheHome() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();

        signIn(login, "maria@vivendonovodeus", "senha123");
        showsSnackbar(login, "E-mail inválido.");
        // A form error refused locally leaves no user stored.
        assertNull("nothing is stored before the server answers", preferences.getUser());

        signIn(login, "maria@vivendonovodeus.example", "senha123");
        Intent next = AppDriver.nextStarted(login, WAIT);
        assertNotNull("the sign-in opened no screen", next);
        assertEquals(HOME, next.getComponent().getClassName());

        BasicUserPerson stored = preferences.getUser();
        assertEquals("Maria Souza", stored.getFullName());
        assertEquals("maria@vivendonovodeus.example", stored.getEmail());
        String session = preferences.getStringOrEmpty(AppDriver.AUTHORIZATION);
        assertEquals("the stored authorization is the stand-in's session of the member",
                stored.getId(), standIn.sessionMember(session));

        Activity home = AppDriver.open(next);
        assertShown(home.findViewById(R.id.bottom_navigation));
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();
        // Each row holds an e-mail, a password and the expected message: both fields empty, a
        // blank e-mail, an e-mail without an at sign, a blank password, and a two-character
        // password.
        String[][] cases = {
                {"", "", "Informe o e-mail e a senha."},
                {"  ", "senha123", "Informe o e-mail."},
                {"maria.vivendonovodeus.example", "senha123", "E-mail inválido."},
                {"maria@vivendonovodeus.example", " ", "Informe a senha."},
                {"maria@vivendonovodeus.example", "ab", "A senha deve ter pelo menos 3 caracteres."},
        };
        for (String[] form : cases) {
            signIn(login, form[0], form[1]);
            showsSnackbar(login, form[2]);
            // Material queues a snackbar behind the one shown and holds the queued one weakly, so
            // the next form is sent once this warning has left, as a member reads it first.
            AccountScreens.waitUntil("the warning leaves", () -> AccountScreens.snackbarText(login) == null);
        }
        // After all the refused forms, no screen starts within 300 ms and no user is stored.
        assertNull(AppDriver.nextStarted(login, Duration.ofMillis(300)));
        assertNull(preferences.getUser());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnTheLogin() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();

        signIn(login, "maria@vivendonovodeus.example", "senha-errada");

        showsSnackbar(login, "E-mail ou senha inválidos.");
        assertFalse(login.isFinishing());
        assertNull(preferences.getUser());
        // getStringOrEmpty returns an empty string when no authorization is stored.
        assertEquals("", preferences.getStringOrEmpty(AppDriver.AUTHORIZATION));
    }

    @Test
    public void pendingPaymentAnswer402OpensThePendingPaymentScreen() throws Exception {
        // Marks member 1's payment as pending with the argument LOGOUT, so the server answers the
        // sign-in with 402.
        standIn.setPendingPayment(1, "LOGOUT");
        Activity login = AccountScreens.loginFromLauncher();

        signIn(login, "maria@vivendonovodeus.example", "senha123");

        Intent next = AppDriver.nextStarted(login, WAIT);
        assertNotNull(next);
        assertEquals("br.com.velrerix.presentation.pendingpayment.PendingPaymentActivity",
                next.getComponent().getClassName());
        assertTrue("the login closes behind the warning", login.isFinishing());
        assertNull(preferences.getUser());
        TextView title = AppDriver.open(next).findViewById(R.id.pending_payment_title);
        assertShown(title);
    }

    private static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // One second of idle lets the local checks or the server's answer take effect before the
        // caller asserts.
        AppDriver.idle(Duration.ofSeconds(1));
    }

    /** Lets the app go on until a snackbar shows [expected] (fails after a while if none does). */
    private static void showsSnackbar(Activity activity, String expected) throws InterruptedException {
        // Compares the snackbar's text exactly; a null text (no snackbar) keeps the wait going.
        AccountScreens.waitUntil("the snackbar shows " + expected, () -> expected.equals(AccountScreens.snackbarText(activity)));
    }

    /**
     * A null view means the id is not in the layout; isShown also requires every ancestor to be
     * visible.
     */
    static void assertShown(View view) {
        assertNotNull("the view is not in the screen's layout", view);
        assertTrue(view + " is not shown", view.isShown());
    }
}
