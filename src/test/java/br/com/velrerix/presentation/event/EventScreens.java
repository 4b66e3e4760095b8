package br.com.velrerix.presentation.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.velrerix.domain.model.home.menu.MenuActionType;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.util.function.BooleanSupplier;


/** The event tests' way in: the home of a signed-in member, its menu, and looking at screens. */
public final class EventScreens {

    public static final String HOME = "br.com.velrerix.activities.HomeActivity";
    public static final Duration WAIT = Duration.ofSeconds(20);

    private EventScreens() {
    }

    /** Signs the seeded member in and opens the home from the launcher. */
    public static Activity homeOfMaria() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Set before launch so the launch ends at HOME, which follow asserts.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        return follow(AppDriver.launch(), HOME);
    }

    /** Runs a home menu item as the home's menus dispatch it and opens the screen it starts. */
    public static Activity openFromMenu(Activity home, MenuActionType type, String expected) throws Exception {
        // The menu item carries the title "Eventos" into the dispatch.
        new MenuActionDispatcher().dispatch(new FeaturedMenu(type, "Eventos", 0, null), home);
        return follow(home, expected);
    }

    public static Activity follow(Activity from, String expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        // Checks the class before opening, so a wrong screen fails here rather than in a later
        // lookup.
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /** Lets the app go on (main looper and real time for its calls) until [done] holds. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (!done.getAsBoolean()) {
            assertTrue("waited in vain: " + what, System.nanoTime() < end);
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        AppDriver.idle(Duration.ofMillis(100));
    }

    /** The shown TextView under [view] whose text is [text], or null. */
    public static TextView find(View view, String text) {
        // Same match as the downloads helper: a shown view with the exact whole text, first match
        // depth-first.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row that shows [text] (the nearest view with a click listener). */
    public static void tap(View root, String text) {
        // The two asserts tell apart "text not shown" and "nothing tappable around it".
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing to tap around " + text, view);
        view.performClick();
        // Lets the click's posted work run before the caller looks for the next screen.
        AppDriver.idle(Duration.ofMillis(50));
    }

}
