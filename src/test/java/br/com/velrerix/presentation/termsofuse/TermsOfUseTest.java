/*
 * Walks the app screen by screen with follow(), which waits for the next started activity, checks
 * its class name and opens it. waitUntil polls a condition until it holds. The first test goes
 * splash, login, home and checks the registered flag, the pending-terms flag and the profile
 * refresh work. The second publishes new terms on the shared AppServerStandIn, signs in directly
 * and replays the foreground start, so the splash leads to the terms screen. setUp and tearDown
 * set the pending-terms flag to false and clear the session, so each test starts with no terms
 * pending.
 */
package br.com.velrerix.presentation.termsofuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.util.AppPreferences;
import br.com.velrerix.VelreRixApp;
import br.com.velrerix.VelreRixAppListener;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;
import subscribers.PreachFlagEvent;
import subscribers.ProfileUpdatedEvent;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The terms-of-use check. A sign-in at the login checks the member's terms at the stand-in and,
 * accepted, marks the member registered (the stored member is then refreshed); terms the church
 * published since hold the splash behind the terms screen, whose acceptance the stand-in stores
 * before the app goes on to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsOfUseTest {

    /**
     * Screens are named as class-name strings and compared with each started intent's component.
     */
    private static final String SPLASH = "br.com.velrerix.activities.SplashActivity";
    private static final String LOGIN = "br.com.velrerix.presentation.user.login.LoginActivity";
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    private static final String TERMS = "br.com.velrerix.presentation.termsofuse.TermsOfUseActivity";
    /**
     * Flag that tells the splash the member is registered; setUp clears it with the rest of
     * SharedPreferencesDefault.
     */
    private static final String REGISTERED = "PREFERENCES_USER_ALREADY_MADE_REGISTER";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false);
        SharedPreferencesDefault.getInstance().clear();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false);
    }

    @Test
    public void aSignInChecksTheTermsAndMarksTheMemberRegistered() throws Exception {
        // With no session and no registered flag the splash goes to the login.
        Activity login = follow(AppDriver.launch(), LOGIN);
        ((EditText) login.findViewById(R.id.et_email)).setText("maria@vivendonovodeus.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("senha123");
        login.findViewById(R.id.btn_login).performClick();

        Activity home = follow(login, HOME);
        // The flag is set only after the home opens, once the terms check answers, so it is
        // polled.
        waitUntil(() -> SharedPreferencesDefault.getInstance().getBoolean(REGISTERED, false));
        assertFalse(preferences.getBoolean(PreachFlagEvent.PENDING_TERM_KEY, true));
        assertTrue(home.findViewById(R.id.bottom_navigation).isShown());
        // get() blocks on the future; exactly one work was queued under UPDATE_USER_WORK.
        List<WorkInfo> refresh = WorkManager.getInstance(home)
                .getWorkInfosForUniqueWork(ProfileUpdatedEvent.UPDATE_USER_WORK).get();
        assertEquals("the registered member is refreshed from the server", 1, refresh.size());
    }

    @Test
    public void newTermsHoldTheSplashBehindTheTermsScreenUntilAccepted() throws Exception {
        standIn.publishTerms("Termos de uso 2026", "Novos termos: seus dados servem ao cuidado pastoral.");
        // The member's id, used to ask the server whether the terms were accepted.
        long maria = AppDriver.signIn("maria@vivendonovodeus.example", "senha123").getId();
        // The app comes to the foreground: the process lifecycle's start, which Robolectric's
        // process, shared by the tests, does not repeat once an earlier test started it.
        new VelreRixAppListener((VelreRixApp) AppDriver.context()).onStart(ProcessLifecycleOwner.get());

        Activity terms = follow(AppDriver.launch(), TERMS);
        // Waits for the accept button to be enabled before reading the terms' title and text.
        waitUntil(() -> ((Button) terms.findViewById(R.id.terms_of_use_accept)).isEnabled());
        assertEquals("Termos de uso 2026", text(terms, R.id.terms_of_use_title));
        assertEquals("Novos termos: seus dados servem ao cuidado pastoral.", text(terms, R.id.terms_of_use_text));
        assertFalse(standIn.termsAccepted(maria));

        terms.findViewById(R.id.terms_of_use_accept).performClick();
        // Accepting returns to the splash, which then opens the home.
        Activity splash = follow(terms, SPLASH);
        assertTrue("the stand-in stored the acceptance", standIn.termsAccepted(maria));
        assertTrue(SharedPreferencesDefault.getInstance().getBoolean(REGISTERED, false));
        assertFalse(preferences.getBoolean(PreachFlagEvent.PENDING_TERM_KEY, true));
        assertTrue(follow(splash, HOME).findViewById(R.id.bottom_navigation).isShown());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        // The condition is checked first, so one already true returns without idling; the deadline
        // is asserted inside the loop so a timeout fails with its message.
        while (!condition.getAsBoolean()) {
            assertTrue("the app did not get there in " + WAIT, System.nanoTime() < end);
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Activity follow(Activity from, String expected) throws InterruptedException {
        // The next started activity must be the expected class; a null intent fails naming the
        // screen it came from.
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }
}
