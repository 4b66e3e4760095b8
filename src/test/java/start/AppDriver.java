package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.data.network.service.VelreRixApi;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.LoginRequest;
import retrofit2.Response;
import standin.AppServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as its launcher starts it, for the start's tests and the run command: launches
 * the launcher activity the manifest names, lets the main looper and the clock run while the app's
 * calls reach the stand-in, follows the activity the screen starts next, and draws a screen to a
 * PNG.
 */
public final class AppDriver {

    /** The session key the app stores the Authorization answer under (as LoginTask does). */
    public static final String AUTHORIZATION = "PREFERENCES_AUTHORIZATION_KEY";

    private AppDriver() {
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Starts the content providers the manifest declares (the Facebook SDK's initializer, the
     * FileProvider), as Android does when the app's process starts; Robolectric does not.
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        // Material's SnackbarManager is a static singleton: a snackbar the last test left current
        // (its screen gone) would hold back every snackbar of this one.
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        // Clears the static field so no snackbar from the last test stays current.
        snackbars.set(null, null);
        // On a device Retrofit hands the app's callbacks to the main thread; on the JVM it picks no
        // such executor and runs them on OkHttp's threads, beside the main thread's layouts. The
        // stand-in is started first, as ApiClient reads its address once.
        AppServerStandIn.shared();
        // Callbacks are posted to the main looper, so they run only when a test idles it, as idle
        // does.
        ApiClient.retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        Context context = context();
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        // A manifest with no providers leaves the array null.
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Class<? extends ContentProvider> type =
                    (Class<? extends ContentProvider>) Class.forName(provider.name);
            // Creating with the ProviderInfo gives the provider the authority the manifest
            // declares.
            Robolectric.buildContentProvider(type).create(provider);
        }
    }

    /** The activity the manifest declares for MAIN / LAUNCHER, or null when there is none. */
    public static String launcherName() {
        Context context = context();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // When several activities match, the first found is used.
        return found.isEmpty() ? null : found.get(0).activityInfo.name;
    }

    /** The launcher's class; an error naming it when it is not in the build. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Fails the test naming the missing activity instead of throwing a checked exception.
            throw new AssertionError("the activity " + name + " is not in the build", e);
        }
    }

    /** Creates, starts and resumes the activity of [intent] (the way the system opens it). */
    public static Activity open(Intent intent) {
        Class<? extends Activity> type = activityClass(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and makes the window visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs what the activity posted while it opened.
        idle(Duration.ofMillis(50));
        return controller.get();
    }

    /** Opens the launcher as the home screen's icon does. */
    public static Activity launch() {
        String name = launcherName();
        if (name == null) throw new AssertionError("the manifest names no launcher activity");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context(), name);
        return open(intent);
    }

    /** Runs the main looper's due work after letting the clock advance by [step]. */
    public static void idle(Duration step) {
        // The main looper is paused under Robolectric, so nothing posted runs until this advances
        // its clock.
        shadowOf(Looper.getMainLooper()).idleFor(step);
    }

    /**
     * Lets the app go on (clock and main looper, with real time for the calls that run on other
     * threads) until [from] starts another activity; returns that intent, or null after [timeout]
     * of real time.
     */
    public static Intent nextStarted(Activity from, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (System.nanoTime() < end) {
            idle(Duration.ofMillis(100));
            // Taking the intent removes it, so a later getNextStartedActivity on the same activity
            // will not see it again.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            // Gives the call threads real time to run, since idle only moves the looper's clock.
            Thread.sleep(20);
        }
        return null;
    }

    /** The first text view under [view] (itself included) that shows exactly [text], or null. */
    public static View findText(View view, String text) {
        // Depth-first, so the first match in child order wins. The match is exact on the shown
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lets the app go on, laying [activity]'s window out on a phone's screen each time, until a
     * shown text view under [within] reads [text]; fails after [timeout] of real time.
     */
    public static View waitForText(Activity activity, View within, String text, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (System.nanoTime() < end) {
            idle(Duration.ofMillis(100));
            View root = activity.getWindow().getDecorView();
            // Rows appear only once the window is measured and laid out; 1080 by 1920 stands in
            // for a phone's screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            View found = findText(within, text);
            // isShown also needs every ancestor to be visible, so a hidden row's text does not
            // count.
            if (found != null && found.isShown()) return found;
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " never showed " + text);
    }

    /** Lets the app go on (main looper and background threads) until [condition] holds; fails after [timeout]. */
    public static void waitFor(BooleanSupplier condition, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (System.nanoTime() < end) {
            idle(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there in " + timeout);
    }

    /** Signs a member in at the stand-in and stores the member and its session as LoginTask does. */
    public static BasicUserPerson signIn(String email, String password) throws IOException {
        Response<BasicUserPerson> response = ApiClient.createService(VelreRixApi.class)
                .login(new LoginRequest(email, password)).execute();
        // A successful answer with no body is refused too, as there is no member to store.
        if (!response.isSuccessful() || response.body() == null) {
            throw new AssertionError("the stand-in refused the sign-in of " + email + ": " + response.code());
        }
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setUser(response.body());
        preferences.setString(AUTHORIZATION, response.headers().get("Authorization"));
        return response.body();
    }

    /**
     * Starts a test as the app starts: the stand-in emptied, the client pointed at it, the
     * providers started and the preferences fresh, with no member signed in.
     */
    public static AppPreferences freshStart() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        startProviders();
        AppPreferences preferences = freshPreferences();
        preferences.clearSession();
        return preferences;
    }

    /** Opens the app's preferences afresh for this test's application (they are process-wide). */
    public static AppPreferences freshPreferences() {
        // These statics would keep the last test's application and member; clearing them makes
        // init read this test's preferences.
        AppPreferences.instance = null;
        AppPreferences.user = null;
        AppPreferences.subGroup = null;
        AppPreferences.tertiaryGroup = null;
        AppPreferences.init(context());
        return AppPreferences.getInstance();
    }

    /** Draws the activity's window (decor view) into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Falls back to the display's size when the window has not been laid out.
        int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
        // Lays the window out only when it was not, so a shown screen is drawn at its own size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
