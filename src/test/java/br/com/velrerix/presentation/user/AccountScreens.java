package br.com.velrerix.presentation.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import start.AppDriver;

/**
 * What the account screens' tests share: the login as the launcher's splash opens it, waiting
 * for the app's calls to the stand-in, and the text of the snackbar a screen shows.
 */
public final class AccountScreens {

    /**
     * Public so that tests in other packages can compare started screens against it.
     */
    public static final String LOGIN = "br.com.velrerix.presentation.user.login.LoginActivity";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AccountScreens() {
    }

    /** Launches the app with no stored member and opens the login its splash starts. */
    public static Activity loginFromLauncher() throws InterruptedException {
        Activity splash = AppDriver.launch();
        Intent next = AppDriver.nextStarted(splash, WAIT);
        assertNotNull("the splash opened no screen", next);
        assertEquals(LOGIN, next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /** Lets the app go on (clock, main looper, real time for the calls) until [done] holds. */
    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting until " + what);
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The text of the last snackbar shown on the activity's window, or null. */
    public static String snackbarText(Activity activity) {
        // The app is first advanced 100 ms, so a snackbar from a message it just posted is in the
        // view tree.
        AppDriver.idle(Duration.ofMillis(100));
        TextView found = last(activity.getWindow().getDecorView(), null);
        return found == null ? null : found.getText().toString();
    }

    /**
     * Depth-first in child order, where each match overwrites the previous one, so the last
     * snackbar text in the tree wins; null if there is none.
     */
    private static TextView last(View view, TextView found) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) found = (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found = last(group.getChildAt(i), found);
        }
        return found;
    }
}
