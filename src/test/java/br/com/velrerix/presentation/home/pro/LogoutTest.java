/*
 * Drives two ways out of the home and checks the session is gone afterwards. The first test
 * reaches the profile menu from the home's toolbar photo and uses logoutFromTheMenu twice:
 * cancelling changes nothing, while confirming clears the user, the authorization and the
 * registration flag, and starts the splash on a cleared task, which then opens the login. The
 * second marks church 1 inactive at the AppServerStandIn before signing in, so the home itself
 * shows why, finishes, cancels the reminder work and starts the login directly.
 */
package br.com.velrerix.presentation.home.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.util.AppPreferences;
import br.com.velrerix.presentation.feeling.work_manager.FeelingWorkManager;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member leaves the home, by the profile menu's logout (confirmed in its dialog) or because the
 * church was switched off in the app at the stand-in; the session is cleared and the splash, then
 * the login, shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private static final String SPLASH = "br.com.velrerix.activities.SplashActivity";
    private static final String LOGIN = "br.com.velrerix.presentation.user.login.LoginActivity";
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    /**
     * This is the preference key the test sets before launch, and a confirmed logout must reset it
     * to false.
     */
    private static final String REGISTERED = "PREFERENCES_USER_ALREADY_MADE_REGISTER";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        // Clears any session a test leaves, so an assertion failing before logout does not carry a
        // signed-in member into the next test.
        preferences.clearSession();
    }

    @Test
    public void theMenusLogoutAsksFirstThenClearsTheSessionAndTheSplashOpensTheLogin() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean(REGISTERED, true);
        Activity home = follow(AppDriver.launch(), HOME);
        home.findViewById(R.id.home_toolbar_photo).performClick();
        Activity menu = AppDriver.open(shadowOf(home).getNextStartedActivity());

        AlertDialog dialog = logoutFromTheMenu(menu);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal and anything the button posts run before checking; the confirming tap
        // below waits the same way.
        AppDriver.idle(Duration.ofMillis(50));
        assertFalse(dialog.isShowing());
        assertNotNull("cancelling keeps the member signed in", preferences.getUser());
        assertNull(shadowOf(menu).getNextStartedActivity());

        dialog = logoutFromTheMenu(menu);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(50));
        assertNull(preferences.getUser());
        // A cleared authorization reads back through getStringOrEmpty as the empty string, not
        // null.
        assertEquals("", preferences.getStringOrEmpty(AppDriver.AUTHORIZATION));
        assertFalse(SharedPreferencesDefault.getInstance().getBoolean(REGISTERED, false));

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SPLASH, next.getComponent().getClassName());
        // CLEAR_TASK means the home and the menu are dropped from the back stack when the splash
        // starts.
        assertTrue("no screen of the session stays behind",
                (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity login = follow(AppDriver.open(next), LOGIN);
        assertTrue(login.findViewById(R.id.et_email).isShown());
    }

    @Test
    public void aChurchNoLongerActiveInTheAppSignsTheMemberOutAtTheHome() throws Exception {
        // Set before signing in, so the member the app stores already carries her church as
        // inactive; the splash still routes to the home, which then acts on it.
        standIn.setTertiaryGroupAppActive(1, false);
        // The member stored as the server answers it now: her church (Sede Central) is inactive.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        Activity splash = AppDriver.launch();
        Intent toHome = AppDriver.nextStarted(splash, WAIT);
        assertEquals(HOME, toHome.getComponent().getClassName());

        Activity home = AppDriver.open(toHome);

        assertNotNull("the home tells why", AppDriver.findText(home.getWindow().getDecorView(),
                home.getString(R.string.login_msg_church_inactive_logout)));
        assertTrue(home.isFinishing());
        assertNull(preferences.getUser());
        assertEquals("", preferences.getStringOrEmpty(AppDriver.AUTHORIZATION));
        // Only the unique work's first entry is read; get(0) fails if the home never enqueued it,
        // so CANCELLED here shows the work was scheduled and then cancelled.
        WorkInfo.State reminders = WorkManager.getInstance(home).getWorkInfosForUniqueWork(FeelingWorkManager.WORK_NAME)
                .get().get(0).getState();
        assertEquals("an inactive church's app schedules nothing more", WorkInfo.State.CANCELLED, reminders);
        // Here the home starts the login itself, without passing through the splash as the menu's
        // logout does.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        assertTrue(AppDriver.open(next).findViewById(R.id.et_password).isShown());
    }

    /** Taps the profile menu's "Sair" (the menu file's LOGOUT item); returns the dialog it shows. */
    private static AlertDialog logoutFromTheMenu(Activity menu) throws InterruptedException {
        View list = menu.findViewById(R.id.profile_menu_fragment_menu_recycler_view);
        // The view found is the one showing the text, so the loop below climbs parents to the
        // first with a click listener, stopping at the top of the tree.
        View row = AppDriver.waitForText(menu, list, "Sair", WAIT);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        AppDriver.idle(Duration.ofMillis(50));
        // The latest dialog is the one this tap showed, so the second call, after cancelling, gets
        // the new dialog rather than the dismissed one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Deseja mesmo sair da sua conta?", message.getText().toString());
        return dialog;
    }

    /**
     * Fails with the starting screen's simple name when nothing was started within WAIT, then
     * checks the started class before opening it.
     */
    private static Activity follow(Activity from, String expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }
}
