package br.com.velrerix.presentation.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J2: sign in with e-mail and password on the login the splash opens (no stored member): the
 * form's checks show their messages, a right sign-in stores the member and its session and opens
 * the home, a church whose payment is pending (402) opens the pending-payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {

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
        preferences.clearSession();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void badEmailIsRefusedThenTheRightSignInStoresTheMemberAndOpensTheHome() throws Exception {
        Activity login = loginFromTheSplash();

        signIn(login, "maria@vivendonovodeus", "senha123");
        assertEquals("E-mail inválido.", awaitSnackbar(login, "E-mail inválido."));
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
        Activity login = loginFromTheSplash();
        String[][] cases = {
                {"", "", "Informe o e-mail e a senha."},
                {"  ", "senha123", "Informe o e-mail."},
                {"maria.vivendonovodeus.example", "senha123", "E-mail inválido."},
                {"maria@vivendonovodeus.example", " ", "Informe a senha."},
                {"maria@vivendonovodeus.example", "ab", "A senha deve ter pelo menos 3 caracteres."},
        };
        for (String[] form : cases) {
            signIn(login, form[0], form[1]);
            assertEquals("e-mail '" + form[0] + "', password '" + form[1] + "'", form[2], awaitSnackbar(login, form[2]));
        }
        assertNull(AppDriver.nextStarted(login, Duration.ofMillis(300)));
        assertNull(preferences.getUser());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnTheLogin() throws Exception {
        Activity login = loginFromTheSplash();

        signIn(login, "maria@vivendonovodeus.example", "senha-errada");

        assertEquals("E-mail ou senha inválidos.", awaitSnackbar(login, "E-mail ou senha inválidos."));
        assertTrue(!login.isFinishing());
        assertNull(preferences.getUser());
        assertEquals("", preferences.getStringOrEmpty(AppDriver.AUTHORIZATION));
    }

    @Test
    public void pendingPaymentAnswer402OpensThePendingPaymentScreen() throws Exception {
        standIn.setPendingPayment(1, "LOGOUT");
        Activity login = loginFromTheSplash();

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

    /** The splash, with no stored member, opens the login: the login as the app opens it. */
    static Activity loginFromTheSplash() throws InterruptedException {
        Activity splash = AppDriver.launch();
        Intent next = AppDriver.nextStarted(splash, WAIT);
        assertNotNull("the splash opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    private static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppDriver.idle(Duration.ofSeconds(1));
    }

    /** The text of the newest snackbar shown on the screen, or null. */
    static String snackbarText(Activity activity) {
        List<View> texts = new ArrayList<>();
        String shown = null;
        collect(activity.getWindow().getDecorView(), texts);
        for (View view : texts) {
            if (view.getId() == com.google.android.material.R.id.snackbar_text && view.isShown()) {
                shown = ((TextView) view).getText().toString();
            }
        }
        return shown;
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), into);
        }
    }

    /** Lets the app go on until a snackbar shows [expected], or times out; the text shown last. */
    static String awaitSnackbar(Activity activity, String expected) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        String shown = snackbarText(activity);
        while (!expected.equals(shown) && System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
            shown = snackbarText(activity);
        }
        return shown;
    }

    static void assertShown(View view) {
        assertNotNull("the view is not in the screen's layout", view);
        assertTrue(view + " is not shown", view.isShown());
    }
}
