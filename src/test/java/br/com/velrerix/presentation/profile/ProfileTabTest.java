/*
 * Checks the home's profile tab from a real app launch in Robolectric: each test signs a member
 * in, opens the home, selects the fifth bottom-navigation option and then reads the tab's views.
 * Tabs load asynchronously, so texts and marks are awaited with AppDriver.waitForText or
 * ProfileScreens.until before any assertion. Server state lives in the shared AppServerStandIn,
 * which tests change before or during a run (a reset, a channel taken off air) to steer what the
 * tab shows. The fresh start in setUp and the cleared session in tearDown keep one test's sign-in
 * from reaching the next.
 */
package br.com.velrerix.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's profile tab lists the "more" menu of the menu file with the items the church's
 * feature flags add (journey, kids), and a tapped item opens its screen; the completion line is
 * red while the review refused fields, the live entry carries its mark while a channel transmits,
 * a menu that failed to load comes back with a tap on the error; the member's card opens the
 * profile menu (ProfileScreens.openProfileMenu, which the profile screens' tests take).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /**
     * Upper bound for each wait on the launched app; a wait that runs past it fails the test
     * instead of hanging.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        // AppDriver.freshStart hands back the preferences it set up, kept so tearDown can clear
        // the same session.
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a signed-in session never carries over to the next test.
        preferences.clearSession();
    }

    @Test
    public void theProfileTabListsTheMoreMenuAndItsItemsOpenTheirScreens() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Stored before the launch, so the flag is already set when the app starts reading
        // preferences.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        // launch starts the app, nextStarted waits up to WAIT for the activity started next, and
        // open brings it up; that activity is used as the home.
        Activity home = AppDriver.open(AppDriver.nextStarted(AppDriver.launch(), WAIT));

        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_five);
        // The first entry is awaited because the menu arrives after the tab is selected; the other
        // entries are then looked up once, without waiting.
        View cells = AppDriver.waitForText(home, home.getWindow().getDecorView(), "Células", WAIT);
        assertNotNull(AppDriver.findText(home.getWindow().getDecorView(), "Jornada"));
        assertNotNull(AppDriver.findText(home.getWindow().getDecorView(), "Kids"));
        assertNotNull(AppDriver.findText(home.getWindow().getDecorView(), "Sair"));

        while (!cells.hasOnClickListeners() && cells.getParent() instanceof View) cells = (View) cells.getParent();
        cells.performClick();
        // A short idle lets work posted by the click run; Robolectric then records the started
        // intent instead of launching the screen.
        AppDriver.idle(Duration.ofMillis(100));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.velrerix.presentation.cell.management.dashboard.DashboardCellActivity",
                opened.getComponent().getClassName());
    }

    @Test
    public void aRefusedProfileShowsItsPendencyInRedAndTheLiveEntryItsMark() throws Exception {
        ProfileScreens.signIn(ProfileScreens.ANA);
        Activity home = ProfileScreens.openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_five);
        View live = AppDriver.waitForText(home, home.getWindow().getDecorView(), "Ao vivo", WAIT);
        // Searched inside the live label's parent, so the mark found is the one in the same row
        // rather than any mark in the tab.
        View mark = ((View) live.getParent()).findViewById(R.id.item_live_check);
        // The live state arrives after the menu, so the mark is polled until shown rather than
        // checked once.
        ProfileScreens.until("the live mark", mark::isShown);

        TextView pending = (TextView) AppDriver.findText(home.getWindow().getDecorView(), "Seu perfil tem pendências");
        assertTrue(pending.isShown());
        // Both sides are resolved colour ints, so the check is on the actual colour, not on a
        // resource id.
        assertEquals(ContextCompat.getColor(home, R.color.error), pending.getCurrentTextColor());
    }

    @Test
    public void aMenuThatFailedToLoadComesBackAtATapOnTheError() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openHome();
        // The stand-in forgets every session: the tab's first load is refused.
        AppServerStandIn.shared().reset();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_five);
        // The error view may not exist until the tab has loaded, so it is null-checked before
        // isShown.
        ProfileScreens.until("the menu's error", () -> home.findViewById(R.id.profile_fragment_menu_error) != null
                && home.findViewById(R.id.profile_fragment_menu_error).isShown());
        View error = home.findViewById(R.id.profile_fragment_menu_error);
        // While the error shows, the menu list is hidden.
        assertFalse(home.findViewById(R.id.profile_fragment_menu_recycler_view).isShown());

        // The reset dropped the session, so signing in again before the tap lets the retried load
        // be accepted.
        ProfileScreens.signIn(ProfileScreens.MARIA);
        error.performClick();
        AppDriver.waitForText(home, home.getWindow().getDecorView(), "Células", WAIT);
        // A successful reload hides the error again.
        assertFalse(error.isShown());
    }

    @Test
    public void withNothingOnAirTheLiveEntryHasNoMarkAndAProfileWithoutRefusalsIsNotRed() throws Exception {
        // Channel 1 is taken off air before the sign-in, so the tab reads it that way from its
        // first load.
        AppServerStandIn.shared().setChannelLive(1, false);
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_five);
        View live = AppDriver.waitForText(home, home.getWindow().getDecorView(), "Ao vivo", WAIT);
        // An absence has nothing to wait for, so the test idles, sleeps real time for background
        // work, and idles again to run any callbacks that work posted.
        AppDriver.idle(Duration.ofSeconds(1));
        Thread.sleep(500);
        AppDriver.idle(Duration.ofSeconds(1));
        assertFalse(((View) live.getParent()).findViewById(R.id.item_live_check).isShown());

        // findText gives null when no view carries the text.
        assertNull(AppDriver.findText(home.getWindow().getDecorView(), "Seu perfil tem pendências"));
        TextView completion = completionLine(home.getWindow().getDecorView());
        // A profile without refusals keeps the completion line in the on_surface colour instead of
        // the error colour.
        assertEquals(ContextCompat.getColor(home, R.color.on_surface), completion.getCurrentTextColor());
    }

    /** The shown line that tells how much of the profile is filled in. */
    private static TextView completionLine(View view) {
        // Depth-first search: a view matches only if it is a shown TextView whose text starts with
        // the prefix, and the first match in child order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith("Seu perfil está")) {
            return (TextView) view;
        }
        // Non-group views that did not match end here, because only ViewGroups have children to
        // descend into.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = completionLine(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        // No shown text view in this subtree starts with the prefix.
        return null;
    }
}
