package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;
import api.ApiSettings;
import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher the manifest names runs its splash, checks the pending payment at
 * the stand-in and opens the screen that follows: the login without a stored member, the home
 * with one, the pending-payment screen when the server answers SHOWWARNING, and still the next
 * screen when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Full class names, compared as text with both the started intent's component and the created
     * activity's class, so a moved or renamed activity fails the check.
     */
    private static final String SPLASH = "br.com.velrerix.activities.SplashActivity";
    private static final String LOGIN = "br.com.velrerix.presentation.user.login.LoginActivity";
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    private static final String PENDING_PAYMENT = "br.com.velrerix.presentation.pendingpayment.PendingPaymentActivity";
    /**
     * Upper bound that nextStarted waits for the splash to start its next screen; follow fails if
     * nothing starts within it.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // ApiClient keeps the base URL it first reads: it is read here, at the stand-in.
        ApiClient.buildRetrofit();
        // Reset runs before each test, so a pending-payment answer set by another test does not
        // carry over.
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        // With no stored member the splash takes the login route; tests that need a member sign in
        // after this.
        preferences.clearSession();
    }

    @After
    public void pointBackAtTheStandIn() {
        standIn.pointAppHere();
        // AppPreferences keeps its member statically: the next test class must not find one.
        preferences.clearSession();
    }

    @Test
    public void withoutStoredMemberTheLoginShows() throws Exception {
        Activity splash = launchSplash();

        Activity login = follow(splash, LOGIN);
        assertShown(login.findViewById(R.id.et_email));
        assertShown(login.findViewById(R.id.et_password));
        assertTrue("the splash closes behind the login", splash.isFinishing());
    }

    @Test
    public void withSeededMemberStoredTheHomeShows() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");

        Activity splash = launchSplash();
        Activity home = follow(splash, HOME);
        assertShown(home.findViewById(R.id.bottom_navigation));
        assertShown(home.findViewById(R.id.home_fragment_container));
        assertTrue("the home replaces the splash, so Back from the home leaves the app", splash.isFinishing());
    }

    @Test
    public void standInAnsweringShowWarningOpensThePendingPaymentScreen() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Group 1 is the signed-in member's group; a warning for another group leaves the splash's
        // status empty.
        standIn.setPendingPayment(1, "SHOWWARNING");

        Activity splash = launchSplash();
        Activity pending = follow(splash, PENDING_PAYMENT);
        TextView title = pending.findViewById(R.id.pending_payment_title);
        assertShown(title);
        assertEquals("Pagamento pendente", title.getText().toString());
        assertTrue("the splash closes behind the warning", splash.isFinishing());
    }

    @Test
    public void standInStoppedTheAppStillGoesPastTheSplash() throws Exception {
        AppServerStandIn stopped = AppServerStandIn.start();
        String url = stopped.url();
        stopped.close();
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, url);

        Activity login = follow(launchSplash(), LOGIN);
        assertShown(login.findViewById(R.id.et_email));
    }

    private static Activity launchSplash() {
        // Checked first, so a change to the manifest's launcher fails here instead of as a wrong
        // screen later.
        assertEquals("the manifest's launcher", SPLASH, AppDriver.launcherName());
        Activity splash = AppDriver.launch();
        assertEquals(SPLASH, splash.getClass().getName());
        assertShown(splash.findViewById(R.id.splash_img_logo));
        return splash;
    }

    private static Activity follow(Activity from, String expected) throws InterruptedException {
        // Both the intent's target and the activity AppDriver creates from it are checked against
        // the expected name.
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        Activity screen = AppDriver.open(next);
        assertEquals(expected, screen.getClass().getName());
        return screen;
    }

    private static void assertShown(View view) {
        assertNotNull("the view is not in the screen's layout", view);
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window, so a view hidden by its parent also fails.
        assertTrue(view + " is not shown", view.isShown());
    }
}
