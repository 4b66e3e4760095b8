/*
 * Drives the feeling flow in HomeActivity under Robolectric: the main dialog of nine feelings, the
 * result dialog each choice opens (prayer for sad, testimony for thankful), the success dialog,
 * and what AppServerStandIn stored. Tests reach the home either from the launcher through
 * FromLauncher or by opening it with the EXTRA flag, which shows the main dialog at once. The
 * static helpers are shared: pick lays out a RecyclerView and clicks the row with a given label,
 * dialog finds a showing DialogFragment by tag, and waitFor lets the app run until a probe returns
 * non-null or WAIT runs out.
 */
package br.com.velrerix.presentation.feeling.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.util.AppPreferences;
import br.com.velrerix.activities.HomeActivity;
import br.com.velrerix.presentation.feeling.work_manager.FeelingWorkManager;
import br.com.velrerix.presentation.settings.FromLauncher;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher, the "more" tab's feeling card (also the reminder's tap) shows the feelings;
 * the one picked is saved at the stand-in, whose action ("prayer_request" for sad) opens the prayer
 * dialog; the prayer is sent with the same feeling and the success dialog shows; the daily
 * reminder is scheduled again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeelingFlowTest {

    /**
     * Intent extra that makes HomeActivity open straight into the feeling dialog, the same entry
     * the reminder's tap uses; it is package-private so other tests in this package can set it.
     */
    static final String EXTRA = "br.com.velrerix.presentation.feeling.bundle_feeling_notification";
    /**
     * Upper bound for waitFor; past it the test fails with an AssertionError instead of hanging.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aSadFeelingLeadsToThePrayerRequestAndItsSuccessDialog() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        WorkManager work = WorkManager.getInstance(AppDriver.context());
        // Id of the reminder scheduled at sign-in, kept so the end of the test can tell that
        // saving a feeling put a new work request in its place.
        String firstReminder = work.getWorkInfosForUniqueWork(FeelingWorkManager.WORK_NAME).get().get(0).getId().toString();
        // From the launcher: the home's "more" tab, whose feeling card asks how the member feels.
        FragmentActivity home = (FragmentActivity) FromLauncher.home();
        FromLauncher.tab(home, R.id.home_navigation_option_four);
        TextView card = home.findViewById(R.id.home_more_feeling_text);
        // The card asks its question only once the latest feeling has loaded as available; the
        // supplier returns null until then, which keeps waitFor polling.
        waitFor(() -> "Como você está se sentindo hoje?".contentEquals(card.getText()) ? true : null);
        home.findViewById(R.id.home_more_feeling_btn).performClick();

        DialogFragment main = waitFor(() -> dialog(home, "main_dialog_tag"));
        RecyclerView list = main.requireView().findViewById(R.id.feeling_main_list);
        assertEquals("the nine feelings", 9, list.getAdapter().getItemCount());
        // Picking sad saves it at the server, and the action in the server's reply chooses the
        // prayer dialog as the result.
        pick(list, home.getString(R.string.feeling_sad));

        DialogFragment pray = waitFor(() -> dialog(home, "result_dialog_tag"));
        // The class's simple name is the failure message, so a wrong dialog shows which one
        // opened.
        assertTrue(pray.getClass().getSimpleName(), pray.getClass().getSimpleName().contains("Pray"));
        List<JsonObject> told = standIn.feelings(1);
        assertEquals(1, told.size());
        assertEquals("sad", told.get(0).get("feelingType").getAsString());
        // Once a feeling is told today the card shows that feeling's display text, and the button
        // stops being clickable.
        waitFor(() -> "Triste".contentEquals(card.getText()) ? true : null);
        assertFalse("told today: the card takes no more taps", home.findViewById(R.id.home_more_feeling_btn).isClickable());

        ((EditText) pray.requireView().findViewById(R.id.feeling_pray_text)).setText("Ore pela minha família");
        pray.requireView().findViewById(R.id.feeling_pray_send).performClick();

        // The success dialog is added under the tag "d", for both the prayer and the testimony
        // paths.
        DialogFragment success = waitFor(() -> dialog(home, "d"));
        assertEquals(home.getString(R.string.feeling_success_pray_title),
                ((TextView) success.requireView().findViewById(R.id.feeling_success_title)).getText().toString());
        JsonObject stored = standIn.feelings(1).get(0);
        assertEquals("Ore pela minha família", stored.getAsJsonObject("prayerRequest").get("description").getAsString());
        List<WorkInfo> reminders = work.getWorkInfosForUniqueWork(FeelingWorkManager.WORK_NAME).get();
        // The last entry under the unique name is taken as the current reminder; it must be
        // waiting and must not be the request found at sign-in.
        WorkInfo current = reminders.get(reminders.size() - 1);
        assertEquals(WorkInfo.State.ENQUEUED, current.getState());
        assertFalse("the saved feeling scheduled the daily reminder anew", firstReminder.equals(current.getId().toString()));
    }

    @Test
    public void aSecondFeelingTheSameDayIsRefusedAndTheDialogStaysOpen() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // A feeling already told today at the server makes the next save be refused.
        standIn.tellFeeling(1, "happy", java.time.LocalDateTime.now());
        // Opening with EXTRA shows the main dialog as part of the start, so it is looked up below
        // without waiting.
        FragmentActivity home = (FragmentActivity) AppDriver.open(
                new Intent(AppDriver.context(), HomeActivity.class).putExtra(EXTRA, true));

        DialogFragment main = dialog(home, "main_dialog_tag");
        pick(main.requireView().findViewById(R.id.feeling_main_list), home.getString(R.string.feeling_thankful));
        // A refusal leaves nothing to wait for, so the loop lets the app run for thirty short
        // rounds, enough for the save on the IO dispatcher to answer, before checking that no
        // result dialog came up.
        for (int i = 0; i < 30; i++) {
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertNull(dialog(home, "result_dialog_tag"));
        assertTrue(main.getDialog().isShowing());
        // Only the earlier feeling is stored; the refused one added nothing.
        assertEquals(1, standIn.feelings(1).size());
    }

    @Test
    public void aThankfulFeelingSendsTheTestimonyWithTheWhatsappFlag() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        FragmentActivity home = (FragmentActivity) AppDriver.open(
                new Intent(AppDriver.context(), HomeActivity.class).putExtra(EXTRA, true));
        pick(dialog(home, "main_dialog_tag").requireView().findViewById(R.id.feeling_main_list),
                home.getString(R.string.feeling_thankful));

        DialogFragment testimony = waitFor(() -> dialog(home, "result_dialog_tag"));
        // Sending with an empty text puts an error on the field and does not send, so the dialog
        // stays on the testimony form.
        testimony.requireView().findViewById(R.id.feeling_testimony_send).performClick();
        assertEquals("an empty testimony is not sent", home.getString(R.string.feeling_text_required),
                ((EditText) testimony.requireView().findViewById(R.id.feeling_testimony_text)).getError().toString());
        ((EditText) testimony.requireView().findViewById(R.id.feeling_testimony_text)).setText("Deus curou minha mãe");
        ((android.widget.CompoundButton) testimony.requireView().findViewById(R.id.feeling_testimony_whatsapp)).setChecked(true);
        testimony.requireView().findViewById(R.id.feeling_testimony_send).performClick();

        DialogFragment success = waitFor(() -> dialog(home, "d"));
        assertEquals(home.getString(R.string.feeling_success_testimony_title),
                ((TextView) success.requireView().findViewById(R.id.feeling_success_title)).getText().toString());
        // The checked switch reaches the server as the boolean hasWhatsapp inside the stored
        // testimony, next to the text.
        JsonObject stored = standIn.feelings(1).get(0).getAsJsonObject("testimony");
        assertEquals("Deus curou minha mãe", stored.get("description").getAsString());
        assertTrue(stored.get("hasWhatsapp").getAsBoolean());
    }

    /** Clicks the feeling whose text is [text]. */
    static void pick(RecyclerView list, String text) {
        // Measures with unspecified specs and lays the list out at 1080 by 2400 so the adapter
        // binds rows; without a layout the list has no children to scan, and rows beyond that
        // height are never checked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.feeling_item_text);
            // contentEquals compares with the label's CharSequence directly, without building a
            // String first.
            if (text.contentEquals(label.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached when no laid-out row carries the text, including a row that fell outside the
        // laid-out height.
        throw new AssertionError("no feeling " + text + " on the list");
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Returns the fragment only while its dialog is showing, so one not yet shown or already
        // dismissed reads as null and keeps waitFor polling.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** Lets the app go on (the save runs on the IO dispatcher) until [found] answers. */
    static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        // Deadline on System.nanoTime, which only moves forward, so clock changes cannot cut the
        // wait short or stretch it.
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            // Each round lets the app run before the probe, then sleeps briefly so work on
            // background threads can progress.
            AppDriver.idle(Duration.ofMillis(100));
            T value = found.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there in " + WAIT);
    }
}
