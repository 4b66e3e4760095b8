package br.com.velrerix.presentation.download.pages.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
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
 * J31: the home's DOWNLOADS menu opens the downloads library: the root's downloads and folders
 * from the stand-in; a folder opens the library on that folder with what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHomeTest {

    static final String HOME = "br.com.velrerix.activities.HomeActivity";
    static final Duration WAIT = Duration.ofSeconds(20);

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theMenuOpensTheLibraryAndAFolderShowsWhatItHolds() throws Exception {
        Activity downloads = openFromTheHomeMenu(MenuActionType.DOWNLOADS);
        assertTrue(downloads instanceof DownloadHomeActivity);
        assertTrue(waitFor(downloads, "Estudo de Romanos"));
        assertTrue(shows(downloads.getWindow().getDecorView(), "Cifras de Louvor"));
        assertFalse("a folder's downloads stay in it", shows(downloads.getWindow().getDecorView(), "Guia do Líder de Célula"));

        View folder = find(downloads.getWindow().getDecorView(), "Materiais de Células");
        assertNotNull(folder);
        clickable(folder).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(downloads).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("DOWNLOAD_FOLDER_CONTENT_ID", 0));
        Activity inFolder = AppDriver.open(next);
        assertTrue(waitFor(inFolder, "Guia do Líder de Célula"));
        assertTrue(shows(inFolder.getWindow().getDecorView(), "Março"));
        assertEquals("Materiais de Células", inFolder.getTitle().toString());
        assertFalse(shows(inFolder.getWindow().getDecorView(), "Estudo de Romanos"));
    }

    /** Signs the seeded member in, launches the app to its home and runs the menu item there. */
    static Activity openFromTheHomeMenu(MenuActionType type) throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity splash = AppDriver.launch();
        Intent toHome = AppDriver.nextStarted(splash, WAIT);
        assertEquals(HOME, toHome.getComponent().getClassName());
        Activity home = AppDriver.open(toHome);
        new MenuActionDispatcher().dispatch(new FeaturedMenu(type, null, 0, null), home);
        Intent next = AppDriver.nextStarted(home, WAIT);
        assertNotNull("the menu opened no screen", next);
        return AppDriver.open(next);
    }

    /** Lets the app go on until the screen shows the text (or the wait is over). */
    static boolean waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            if (shows(activity.getWindow().getDecorView(), text)) return true;
            Thread.sleep(20);
        }
        return false;
    }

    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view itself or the nearest parent that takes taps. */
    static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
