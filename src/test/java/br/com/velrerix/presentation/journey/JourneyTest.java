/*
 * Opens the journey screen from the home's profile tab and checks that it recovers from a failed
 * load. Resetting the AppServerStandIn after the home has loaded makes the first request for the
 * trail fail, so the error shows. Signing in again and tapping retry then loads five steps, two of
 * them done. waitFor polls a supplier until it yields a value, idling the app between tries.
 */
package br.com.velrerix.presentation.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPreferences;
import br.com.velrerix.presentation.settings.FromLauncher;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher, the home's profile tab's JOURNEY item (the church's flag) opens the member's journey trail as the stand-in computes it from what it
 * keeps of her; a failed load shows the error, and its retry loads the trail.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {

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
        preferences.clearSession();
    }

    @Test
    public void theTrailShowsTheStepsTakenAndARetryAfterAFailedLoadLoadsIt() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        Activity home = FromLauncher.home();
        FromLauncher.tab(home, R.id.home_navigation_option_five);
        AppDriver.waitForText(home, home.getWindow().getDecorView(), "Jornada", WAIT);
        // The stand-in forgets every session: the first load is refused.
        standIn.reset();
        Intent toJourney = FromLauncher.tapRow(home, "Jornada");
        assertEquals(JourneyActivity.class.getName(), toJourney.getComponent().getClassName());
        Activity journey = AppDriver.open(toJourney);
        assertEquals("Jornada", ((TextView) journey.findViewById(R.id.text_screen_title)).getText().toString());

        // The supplier answers null until the error is shown, which waitFor treats as not there
        // yet.
        waitFor(() -> journey.findViewById(R.id.journey_error).isShown() ? true : null);
        assertFalse(journey.findViewById(R.id.journey_steps).isShown());

        // A new sign-in restores the session the reset dropped, so the retry's request succeeds.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        journey.findViewById(R.id.journey_retry).performClick();
        RecyclerView steps = journey.findViewById(R.id.journey_steps);
        waitFor(() -> steps.isShown() && steps.getAdapter().getItemCount() == 5 ? true : null);

        assertFalse(journey.findViewById(R.id.journey_error).isShown());
        assertEquals("2 de 5 passos concluídos", ((TextView) journey.findViewById(R.id.journey_progress_text)).getText().toString());
        // measure(0, 0) is unspecified both ways; the fixed 1080 by 2400 layout then gives the
        // list room to attach the children read by index below.
        steps.measure(0, 0);
        steps.layout(0, 0, 1080, 2400);
        assertEquals("Faça parte de uma igreja", title(steps, 0));
        assertTrue(((CheckBox) steps.getChildAt(0).findViewById(R.id.journey_step_done)).isChecked());
        assertEquals("Conte como você se sente", title(steps, 2));
        assertFalse(((CheckBox) steps.getChildAt(2).findViewById(R.id.journey_step_done)).isChecked());
    }

    /**
     * Reads by child index, which matches the adapter position only while the list starts at its
     * first item.
     */
    private static String title(RecyclerView steps, int index) {
        return ((TextView) steps.getChildAt(index).findViewById(R.id.journey_step_title)).getText().toString();
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        // Deadline on the monotonic clock: each round idles the app for 100 ms, tries the
        // supplier, then sleeps 20 ms of real time, returning the first non-null value.
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            T value = found.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        // Reached only when every try within WAIT gave null.
        throw new AssertionError("the app did not get there in " + WAIT);
    }
}
