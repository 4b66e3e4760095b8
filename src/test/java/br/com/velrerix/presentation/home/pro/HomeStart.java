package br.com.velrerix.presentation.home.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import api.ApiClient;
import app.util.AppPreferences;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;

/**
 * Where the home's tests start: the stand-in with its seed, then the home as the launcher's splash
 * opens it for the seeded member Maria.
 */
final class HomeStart {

    static final String HOME = "br.com.velrerix.activities.HomeActivity";
    static final Duration WAIT = Duration.ofSeconds(20);

    private HomeStart() {
    }

    /** The stand-in, reset to its seed, with the app's preferences fresh and no one signed in. */
    static AppServerStandIn standIn() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        // Drops any session a previous test left, so home() signs in from nothing.
        AppDriver.freshPreferences().clearSession();
        return standIn;
    }

    /** Signs Maria in, launches the app and opens the home its splash starts. */
    static Activity home() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // follow fails unless the splash opens the home, so the registration flag is set before
        // launch.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        return follow(AppDriver.launch(), HOME);
    }

    /** Opens the screen [from] starts next, which must be [expected]. */
    static Activity follow(Activity from, String expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /**
     * Called from tearDown so the signed-in member does not carry into the next test.
     */
    static void signOut() {
        AppPreferences.getInstance().clearSession();
    }
}
