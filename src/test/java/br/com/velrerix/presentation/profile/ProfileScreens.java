package br.com.velrerix.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;
import app.util.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.profile.home.page.ProfileHomeActivity;
import br.com.velrerix.presentation.profile.menu.ProfileMenuActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the profile screens' tests share: the stand-in reset, a seeded member signed in, the
 * profile menu opened as the home's profile tab opens it, and waiting for the app's calls.
 */
public final class ProfileScreens {

    public static final String MARIA = "maria@vivendonovodeus.example";
    public static final String ANA = "ana@vivendonovodeus.example";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private ProfileScreens() {
    }

    /** The stand-in with its seed, the providers started and no session stored. */
    public static AppServerStandIn start() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        AppDriver.freshPreferences().clearSession();
        ProfileTestSources.load();
        return standIn;
    }

    public static void stop() {
        ProfileTestSources.unload();
        AppPreferences.getInstance().clearSession();
    }

    /** Signs the seeded member in (Maria's password is senha123, Ana's ana12345). */
    public static void signIn(String email) throws Exception {
        AppDriver.signIn(email, email.equals(MARIA) ? "senha123" : "ana12345");
    }

    /** The profile menu as the profile tab's photo opens it. */
    public static ProfileMenuActivity openProfileMenu() {
        return (ProfileMenuActivity) AppDriver.open(new Intent(AppDriver.context(), ProfileMenuActivity.class));
    }

    /** "Edit profile" in the profile menu of a member who confirmed it: the profile home, its flows listed. */
    public static Activity openProfileHome() throws InterruptedException {
        ProfileMenuActivity menu = openProfileMenu();
        menu.getBinding().userContainer.performClick();
        Activity home = follow(menu, ProfileHomeActivity.class);
        RecyclerView flows = home.findViewById(R.id.recycler);
        until("the flows listed", () -> flows.getChildCount() > 0);
        return home;
    }

    /** Lets the app go on until [done] holds (the app's calls run on other threads). */
    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("waited in vain: " + what);
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The activity [from] starts next, which must be [expected]; opened. */
    public static Activity follow(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /** Whether a shown text view under [view] reads [text]. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
