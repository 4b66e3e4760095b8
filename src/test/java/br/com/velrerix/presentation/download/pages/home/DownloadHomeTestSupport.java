package br.com.velrerix.presentation.download.pages.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** The steps the preaching and downloads tests share: the home's menu, waiting for a text. */
public final class DownloadHomeTestSupport {

    public static final String HOME = "br.com.velrerix.activities.HomeActivity";
    public static final Duration WAIT = Duration.ofSeconds(20);

    private DownloadHomeTestSupport() {
    }

    /** Signs the seeded member in, launches the app to its home and runs the menu item there. */
    public static Activity openFromTheHomeMenu(MenuActionType type) throws Exception {
        return openFromTheHomeMenu(type, null);
    }

    /** The same, with the menu item titled [title] as the home's menu names it. */
    public static Activity openFromTheHomeMenu(MenuActionType type, String title) throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity splash = AppDriver.launch();
        Intent toHome = AppDriver.nextStarted(splash, WAIT);
        assertEquals(HOME, toHome.getComponent().getClassName());
        Activity home = AppDriver.open(toHome);
        new MenuActionDispatcher().dispatch(new FeaturedMenu(type, title, 0, null), home);
        Intent next = AppDriver.nextStarted(home, WAIT);
        assertNotNull("the menu opened no screen", next);
        return AppDriver.open(next);
    }

    /** Lets the app go on until the screen shows the text (or the wait is over). */
    public static boolean waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            if (shows(activity.getWindow().getDecorView(), text)) return true;
            Thread.sleep(20);
        }
        return false;
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    public static View find(View view, String text) {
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
    public static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
