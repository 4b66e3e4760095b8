package br.com.velrerix.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * The ways the settings, feeling, journey and contact tests reach their screens as a member
 * does: the launcher's splash opens the home of the signed-in member, then its tabs, its photo
 * (the profile menu) and the rows of their menus.
 */
public final class FromLauncher {

    public static final Duration WAIT = Duration.ofSeconds(20);
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";

    private FromLauncher() {
    }

    /** The launcher's splash, then the home it opens for the member already signed in. */
    public static Activity home() throws InterruptedException {
        // Set before launch, because the splash reads it when choosing the screen to open.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Intent toHome = AppDriver.nextStarted(AppDriver.launch(), WAIT);
        assertNotNull("the splash opened no screen", toHome);
        // Only the home is accepted as the splash's target; any other screen fails here.
        assertEquals(HOME, toHome.getComponent().getClassName());
        return AppDriver.open(toHome);
    }

    /** Selects the home's bottom tab [itemId] (e.g. R.id.home_navigation_option_four, "Mais"). */
    public static void tab(Activity home, int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        // Lets the selected tab's content attach before callers look at it.
        AppDriver.idle(Duration.ofMillis(100));
    }

    /** The home's photo opens the profile menu, shown once its menu lists [row]. */
    public static Activity profileMenu(Activity home, String row) throws InterruptedException {
        home.findViewById(R.id.home_toolbar_photo).performClick();
        Intent toMenu = shadowOf(home).getNextStartedActivity();
        assertNotNull("the photo opened no screen", toMenu);
        Activity menu = AppDriver.open(toMenu);
        // The menu's rows arrive after the screen opens, so this waits for the row rather than
        // reading it at once.
        AppDriver.waitForText(menu, menu.findViewById(R.id.profile_menu_fragment_menu_recycler_view), row, WAIT);
        return menu;
    }

    /** Taps the menu row that shows [text] on [activity] and returns the screen it starts, if any. */
    public static Intent tapRow(Activity activity, String text) throws InterruptedException {
        View clicked = AppDriver.waitForText(activity, activity.getWindow().getDecorView(), text, WAIT);
        while (!clicked.hasOnClickListeners() && clicked.getParent() instanceof View) clicked = (View) clicked.getParent();
        clicked.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        // Null when the row started no screen, for instance when it only showed a dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the app go on (its calls run on other threads) until [found] answers; fails after WAIT. */
    public static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            T value = found.get();
            // Only null means "not yet": a supplier that returns false counts as found, so
            // conditions return true or null.
            if (value != null) return value;
            // The short sleep gives the app's other threads time between main-looper passes.
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there in " + WAIT);
    }
}
