package br.com.velrerix.presentation.feeling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.AppPreferences;
import br.com.velrerix.presentation.settings.FromLauncher;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher, the feeling cards of the home's "more" and profile tabs show the
 * feeling the member told today at the stand-in, and the "more" card takes no tap until the member
 * may tell again (the profile card's tap listener is set after its first answer may have come, so
 * its clickability depends on timing); after a day the profile's card asks again and its tap
 * opens the feeling dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LatestFeelingCardsTest {

    /**
     * Shared by all tests; each test tells its own feeling, so no state may carry over between
     * tests.
     */
    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // Starts each test with fresh preferences and signed out, before signIn adds the session.
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        // Clears the session so the next test starts signed out.
        preferences.clearSession();
    }

    @Test
    public void bothCardsShowTheFeelingToldToday() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // The first instant of today, which still counts as today, so the member may not tell
        // again.
        standIn.tellFeeling(1, "sick", LocalDate.now().atStartOfDay());
        Activity home = FromLauncher.home();

        FromLauncher.tab(home, R.id.home_navigation_option_four);
        TextView more = home.findViewById(R.id.home_more_feeling_text);
        // Polls until the card's text shows the feeling's display name; waitFor treats null as
        // "not yet".
        FromLauncher.waitFor(() -> "Doente".contentEquals(more.getText()) ? true : null);
        // The "more" card was told today, so it must take no tap.
        assertFalse(home.findViewById(R.id.home_more_feeling_btn).isClickable());

        FromLauncher.tab(home, R.id.home_navigation_option_five);
        // The profile view is looked up on every poll because it exists only once its tab's
        // fragment has made its view.
        FromLauncher.waitFor(() -> {
            TextView profile = home.findViewById(R.id.profile_fragment_feeling_text);
            return profile != null && profile.isShown() && "Doente".contentEquals(profile.getText()) ? true : null;
        });
    }

    @Test
    public void yesterdaysFeelingLetsTheProfileCardOpenTheFeelingDialog() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // A feeling on an earlier day, so the profile card asks again.
        standIn.tellFeeling(1, "sick", LocalDateTime.now().minusDays(1));
        FragmentActivity home = (FragmentActivity) FromLauncher.home();

        FromLauncher.tab(home, R.id.home_navigation_option_five);
        FromLauncher.waitFor(() -> {
            TextView profile = home.findViewById(R.id.profile_fragment_feeling_text);
            return profile != null && profile.isShown() && "Como você está se sentindo hoje?".contentEquals(profile.getText()) ? true : null;
        });
        View card = home.findViewById(R.id.profile_fragment_feeling_btn);
        // Clickability is checked only after the question shows, since the profile card's tap
        // listener is set late.
        assertTrue(card.isClickable());
        card.performClick();
        // Returns once the feeling dialog's fragment exists under its tag.
        FromLauncher.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("main_dialog_tag"));
    }
}
