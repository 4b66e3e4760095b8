package br.com.velrerix.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;
import app.util.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.activities.HomeActivity;
import br.com.velrerix.presentation.profile.home.page.ProfileHomeActivity;
import br.com.velrerix.presentation.profile.menu.ProfileMenuActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the profile screens' tests share: the stand-in reset, a seeded member signed in, the home
 * from the launcher and the profile menu from its profile tab, waiting for the app's calls, and the
 * camera and crop stand-ins.
 */
public final class ProfileScreens {

    public static final String MARIA = "maria@vivendonovodeus.example";
    public static final String ANA = "ana@vivendonovodeus.example";
    /**
     * One wait bounds every helper here.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private ProfileScreens() {
    }

    /** The stand-in with its seed, the providers started and no session stored. */
    public static AppServerStandIn start() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        // The session is cleared last, after the reset, so no sign-in carries over from an earlier
        // test.
        AppDriver.freshPreferences().clearSession();
        return standIn;
    }

    public static void stop() {
        // Leaves no session for the next test.
        AppPreferences.getInstance().clearSession();
    }

    /** Signs the seeded member in (Maria's password is senha123, Ana's ana12345). */
    public static void signIn(String email) throws Exception {
        // Any address other than the first constant gets the second member's password, so only the
        // two seeded members sign in.
        AppDriver.signIn(email, email.equals(MARIA) ? "senha123" : "ana12345");
    }

    /** The home, as the launcher opens it for the member signed in. */
    public static Activity openHome() throws InterruptedException {
        // Set before launching, because follow requires the launcher's next screen to be the home.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        return follow(AppDriver.launch(), HomeActivity.class);
    }

    /** The profile menu, from the launcher: the home, its profile tab, then the member's card there. */
    public static ProfileMenuActivity openProfileMenu() throws InterruptedException {
        Activity home = openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_five);
        // The tab's content loads after the selection, so its label is awaited before it is
        // touched.
        until("the profile tab", () -> home.findViewById(R.id.profile_home_fragment_user_label) != null);
        ((View) home.findViewById(R.id.profile_home_fragment_user_label).getParent()).performClick();
        return (ProfileMenuActivity) follow(home, ProfileMenuActivity.class);
    }

    /** "Edit profile" in the profile menu of a member who confirmed it: the profile home, its flows listed. */
    public static Activity openProfileHome() throws InterruptedException {
        ProfileMenuActivity menu = openProfileMenu();
        menu.getBinding().userContainer.performClick();
        Activity home = follow(menu, ProfileHomeActivity.class);
        RecyclerView flows = home.findViewById(R.id.recycler);
        // The profile home counts as ready only once a flow row is bound.
        until("the flows listed", () -> flows.getChildCount() > 0);
        return home;
    }

    /** Lets the app go on until [done] holds (the app's calls run on other threads). */
    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline uses nanoTime so clock changes cannot shorten or stretch the wait. Each
        // turn idles the main looper, then sleeps for the other threads.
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
        // Fails with the caller's class name when no screen was started in time.
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /** Whether a shown text view under [view] reads [text]. */
    public static boolean shows(View view, String text) {
        // Only shown views with exactly this text match; a hidden view that reads the same is
        // skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The camera stand-in: an app that answers ACTION_IMAGE_CAPTURE, its permissions granted. */
    public static void installCamera() {
        // The permissions are granted up front so the capture flow is not stopped by a permission
        // request.
        shadowOf((Application) AppDriver.context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.standin";
        camera.activityInfo.name = "camera.standin.CaptureActivity";
        // Makes the capture intent resolvable. The package is only a name, and nothing is ever
        // started from it.
        shadowOf(AppDriver.context().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera stand-in's picture: a 120x80 JPEG served behind [output], as the FileProvider would. */
    public static void takePicture(Uri output) {
        // A solid 120x80 picture at JPEG quality 90. The supplier builds a new stream on every
        // read, so the URI can be read more than once.
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(AppDriver.context().getContentResolver())
                .registerInputStreamSupplier(output, () -> new ByteArrayInputStream(jpeg.toByteArray()));
    }

    /** The uCrop stand-in's screen, as [host] opened it: OK, and its result back to [host]. */
    public static void cropAndDeliver(Activity host) throws InterruptedException {
        Intent crop = AppDriver.nextStarted(host, WAIT);
        assertNotNull("no crop", crop);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = AppDriver.open(crop);
        // The crop screen's output URI. Writes to it go to the real file at its path, where the
        // host then reads the result.
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadowOf(AppDriver.context().getContentResolver())
                .registerOutputStreamSupplier(cropped, () -> open(new File(cropped.getPath())));
        // The first button found in the crop screen is taken as its confirm action.
        find(cropper.getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertTrue(cropper.isFinishing());
        // Robolectric does not route results back, so the crop's result is passed to the host by
        // hand.
        shadowOf(host).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppDriver.idle(Duration.ofMillis(100));
    }

    /**
     * Turns the checked exception into an unchecked one so the opener fits the supplier lambda.
     */
    private static OutputStream open(File file) {
        try {
            return new FileOutputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Searches depth-first in child order and returns the first match, or null when there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
