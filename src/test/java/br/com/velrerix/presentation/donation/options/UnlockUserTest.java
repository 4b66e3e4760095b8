package br.com.velrerix.presentation.donation.options;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.donation.options.info.DonationSheetTest;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import dialog.LoadingDialog;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the donations screen, unlocking a member blocked from paying (the token of the check
 * handed to UnlockUserViewModelCallback, as the blocked-user component would) shows the wait, and
 * the result only once 3 s have passed: the account unlocked at the stand-in, or the error. A
 * gift from the donation sheet that the stand-in refuses (423) takes her through the unlock, then
 * goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockUserTest {

    private static final String DONATIONS = "br.com.velrerix.presentation.donation.options.DonationsActivity";

    private AppServerStandIn standIn;
    private AppPreferences preferences;
    private FragmentActivity donations;
    private long maria;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
        donations = (FragmentActivity) EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.DONATIONS, DONATIONS);
        maria = AppPreferences.getInstance().getUser().getId();
        standIn.blockMember(maria);
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theUnlockShowsTheWaitThenTheAccountUnlocked() throws Exception {
        unlock("captcha-token");
        waitBriefly(() -> !standIn.isBlocked(maria));
        assertTrue("still waiting", ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        AppDriver.idle(Duration.ofSeconds(3));
        assertShows(R.string.unlock_user_success_title);
    }

    @Test
    public void aRefusedCheckShowsTheErrorAfterTheWait() throws Exception {
        unlock("");
        // With nothing to poll for, 500 ms of real time lets the call come back. The app clock
        // moves only 1 s in all, still under the 3 s.
        AppDriver.idle(Duration.ofMillis(500));
        Thread.sleep(500);
        AppDriver.idle(Duration.ofMillis(500));
        assertTrue("still waiting", ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        // 3 s more of app clock takes it past the minimum wait.
        AppDriver.idle(Duration.ofSeconds(3));
        assertShows(R.string.unlock_user_error_title);
        assertTrue(standIn.isBlocked(maria));
    }

    @Test
    public void aBlockedMembersGiftFromTheSheetLeadsToTheUnlockThenGoesThrough() throws Exception {
        View sheet = DonationSheetTest.openSheet(donations);
        DonationSheetTest.payByBillet(sheet, "8000");
        waitBriefly(() -> !standIn.isBlocked(maria));
        assertTrue("still waiting", ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // The refused gift recorded nothing.
        assertTrue("nothing given while blocked", standIn.donations().isEmpty());

        AppDriver.idle(Duration.ofSeconds(3));
        assertShows(R.string.unlock_user_success_title);
        // The sheet is still open after the unlock, so the same pay button retries the gift.
        sheet.findViewById(R.id.pay_button).performClick();
        waitBriefly(() -> !standIn.donations().isEmpty());
    }

    private void unlock(String token) {
        // The donations list fragment is registered under the tag "tag".
        DonationsFragment fragment = (DonationsFragment) donations.getSupportFragmentManager().findFragmentByTag("tag");
        new UnlockUserViewModelCallback(fragment.peekDonationViewModel()).invoke(token);
        // 50 ms lets the loading dialog be shown before it is checked.
        AppDriver.idle(Duration.ofMillis(50));
        assertTrue("the wait", ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    /** Real time for the call, with the app's clock moving 50 ms a step (well under the 3 s). */
    private static void waitBriefly(BooleanSupplier done) throws InterruptedException {
        // At most 40 steps of 50 ms: about 2 s of real time and 2000 ms of app clock.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            AppDriver.idle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the stand-in got no unlock", done.getAsBoolean());
        // One more step so the answer that reached the main thread is handled.
        AppDriver.idle(Duration.ofMillis(50));
    }

    /** After the wait, the result shows once the call's answer has reached the main thread (real time). */
    private void assertShows(int title) throws InterruptedException {
        // At most 40 steps: 2 s of real time and 4 s of app clock.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() instanceof LoadingDialog; i++) {
            Thread.sleep(50);
            AppDriver.idle(Duration.ofMillis(100));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        // The expected title is the failure message, so a miss names the text sought.
        assertNotNull(donations.getString(title), AppDriver.findText(dialog.getWindow().getDecorView(), donations.getString(title)));
    }
}
