package br.com.velrerix.presentation.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.storage.BibleStorage;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the Bible's tests share: the seeded member's home from the launcher, the Bible from its
 * menu item, its download dialog, and the reader's verses as shown.
 */
final class BibleScreens {

    static final String HOME = "br.com.velrerix.activities.HomeActivity";
    private static final Duration WAIT = Duration.ofSeconds(20);
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private BibleScreens() {
    }

    /** The stand-in with its seed, a fresh session and no Bible stored. */
    static AppServerStandIn setUp() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        AppDriver.freshPreferences().clearSession();
        BibleStorage.clearBible();
        return standIn;
    }

    /**
     * Destroys the screens this test opened, the home and the Bible's (their readers leave the
     * EventBus, so a later test's download events reach only its own reader), then clears the
     * session and the Bible.
     */
    static void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
        AppPreferences.getInstance().clearSession();
        BibleStorage.clearBible();
    }

    /** Opens the screen of [intent] as AppDriver does, keeping it to destroy at the end. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        Class<? extends Activity> type = AppDriver.activityClass(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        AppDriver.idle(Duration.ofMillis(50));
        return (T) controller.get();
    }

    /** Recreates a screen this test opened, as the system does on a configuration change; the new one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() != activity) continue;
            controller.recreate();
            AppDriver.idle(Duration.ofMillis(50));
            return (T) controller.get();
        }
        throw new AssertionError("the screen was not opened here");
    }

    /** The seeded member signed in, the launcher started and the home it opens. */
    static Activity home() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        Activity splash = AppDriver.launch();
        Intent next = AppDriver.nextStarted(splash, WAIT);
        assertNotNull("the splash opened no screen", next);
        assertEquals(HOME, next.getComponent().getClassName());
        return open(next);
    }

    /** The home's Bible menu item, as the home dispatches its menus; the screen it opens. */
    static BibleActivity openBible(Activity home) {
        new MenuActionDispatcher().dispatch(new FeaturedMenu(MenuActionType.BIBLE, "Bíblia", 0, null), home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the Bible's menu item opened no screen", next);
        return open(next);
    }

    /** The download question (or its error form) the reader shows, with its title checked. */
    static AlertDialog downloadDialog(Activity activity, int title) {
        AppDriver.idle(Duration.ofMillis(50));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(title), titleView.getText().toString());
        return dialog;
    }

    /** From the home: the Bible from the menu, downloaded when it asks, its reader showing verses. */
    static BibleActivity downloadedBible(Activity home) throws InterruptedException {
        BibleActivity bible = openBible(home);
        downloadDialog(bible, R.string.bible_dialog_download_title)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountScreens.waitUntil("the reader shows verses", () -> !verses(bible).isEmpty());
        return bible;
    }

    /** The reader's fragment in its screen. */
    static BibleFragmentNew reader(AppCompatActivity bible) {
        return (BibleFragmentNew) bible.getSupportFragmentManager()
                .findFragmentByTag("br.com.velrerix.presentation.bible.BibleActivity.fragment_tag");
    }

    /** The verses the reader's list shows, as their rows read. */
    static List<String> verses(Activity bible) {
        AppDriver.idle(Duration.ofMillis(50));
        RecyclerView list = bible.findViewById(R.id.verses_list);
        List<String> shown = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return shown;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.idle(Duration.ofMillis(10));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            shown.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.txtVerse)).getText().toString());
        }
        list.scrollToPosition(0);
        AppDriver.idle(Duration.ofMillis(10));
        return shown;
    }

    /** Taps the verse row at [position] of the reader's list. */
    static void tapVerse(Activity bible, int position) {
        RecyclerView list = bible.findViewById(R.id.verses_list);
        list.scrollToPosition(position);
        AppDriver.idle(Duration.ofMillis(10));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle(Duration.ofMillis(50));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        AppDriver.idle(Duration.ofMillis(500));
        View view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE;
    }
}
