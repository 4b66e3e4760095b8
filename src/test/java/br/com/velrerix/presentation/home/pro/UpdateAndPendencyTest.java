/*
 * Checks two things the home does on opening. The first test puts a FakeAppUpdateManager into the
 * Koin graph, steps it through acceptance and download, and expects an install prompt whose
 * positive button installs. The second refuses two fields at the AppServerStandIn and uses atHour
 * to open the home at ten, then twice at nine, expecting the pendency dialog only on the first
 * nine o'clock launch.
 */
package br.com.velrerix.presentation.home.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the home, the store's flexible update (Play Core's fake store answering from the test)
 * is started, and once downloaded a dialog asks to install it; a member whose profile changes
 * were refused is reminded of them once a day, at 9 o'clock.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPendencyTest {

    private AppServerStandIn standIn;
    /**
     * Captured when the test instance is built, so tearDown can restore the zone that atHour
     * replaces; otherwise the shifted zone would leak into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        standIn = HomeStart.standIn();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        HomeStart.signOut();
    }

    @Test
    public void anUpdateTheStoreOffersIsDownloadedThenInstalledWhenTheMemberConfirms() throws Exception {
        FakeAppUpdateManager store = new FakeAppUpdateManager(AppDriver.context());
        store.setUpdateAvailable(2915000);
        // Must run before HomeStart.home, so the home's view model is given this manager.
        PlayCoreStandIn.answerWith(store);

        FragmentActivity home = (FragmentActivity) HomeStart.home();
        assertTrue("the flexible update is started", store.isConfirmationDialogVisible());

        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        AppDriver.idle(Duration.ofMillis(100));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.home_dialog_update_finished_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(store.isInstallSplashScreenVisible());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        assertTrue("the update is installed", store.isInstallSplashScreenVisible());
    }

    @Test
    public void refusedProfileFieldsAreRemindedAtNineOnceADay() throws Exception {
        standIn.refuseProfileFields("maria@vivendonovodeus.example", "Data de nascimento", "CPF");
        atHour(10);
        FragmentActivity home = (FragmentActivity) HomeStart.home();
        assertNull("not at ten", pendency(home));

        atHour(9);
        home = (FragmentActivity) HomeStart.follow(AppDriver.launch(), HomeStart.HOME);
        DialogFragment reminder = pendency(home);
        Dialog dialog = reminder.getDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The fields appear one per line, bulleted, in the order they were refused.
        assertTrue(message, message.contains("• Data de nascimento\n• CPF"));
        // The stored value is a day of year in the shifted zone, and it is what keeps a later
        // launch that day from showing the reminder again.
        assertEquals(LocalDateTime.now().getDayOfYear(),
                AppPreferences.getInstance().getInt("LAST_EXECUTION_TIME_PENDENCY_DIALOG", -1));

        home = (FragmentActivity) HomeStart.follow(AppDriver.launch(), HomeStart.HOME);
        assertNull("once a day", pendency(home));
    }

    /** Sets the device's zone so that its clock now reads [hour] o'clock. */
    private static void atHour(int hour) {
        int utc = LocalDateTime.now(ZoneOffset.UTC).getHour();
        // Picks the whole-hour offset in -12..+11 that moves UTC's hour to the wanted one: for
        // hour 9 with UTC at 22, 9 - 22 + 12 = -1, floorMod gives 23, minus 12 is +11, and 22 + 11
        // reads as 9 on the next day.
        int offset = Math.floorMod(hour - utc + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        assertEquals(hour, LocalDateTime.now().getHour());
    }

    private static DialogFragment pendency(FragmentActivity home) {
        AppDriver.idle(Duration.ofMillis(50));
        // Idles first so the fragment transaction commits; a null result means no reminder was
        // shown.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("pendency");
    }
}
