/*
 * Opens the donations screen from the home menu after a fresh start, then builds each payment
 * success dialog over it and checks its copy flow. The copy button puts the code on the system
 * clipboard and shows the copied hint, which stays up until the copy timer fires. AppDriver.idle
 * moves the app's clock, so checks just before and just after the 3 s mark bracket the timer
 * without any real waiting.
 */
package br.com.velrerix.presentation.donation.options;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import dialog.BilletSuccessDialog;
import dialog.PixSuccessDialog;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The giving's success dialogs over the donations screen: copying the pix code or the billet's digits
 * puts them on the clipboard and shows the copied hint, which the copy timer hides 3 s later.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationSuccessDialogsTest {

    /**
     * Fully qualified class name that EventScreens.openFromMenu receives together with the
     * DONATIONS menu action.
     */
    private static final String DONATIONS = "br.com.velrerix.presentation.donation.options.DonationsActivity";

    private AppPreferences preferences;
    private Activity donations;

    @Before
    public void setUp() throws Exception {
        // freshStart returns the preferences whose session tearDown clears, so no session carries
        // over from one test into the next.
        preferences = AppDriver.freshStart();
        donations = EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.DONATIONS, DONATIONS);
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void pixCodeIsCopiedAndTheHintHiddenAfterThreeSeconds() {
        String code = "00020126580014br.gov.bcb.pix0136doacoes@vivendonovodeus.example5204000053039865405100.00";
        PixSuccessDialog dialog = new PixSuccessDialog.Builder(donations).setCode(code).build();
        dialog.show();
        // Before any copy, the pix dialog shows the confirmation-time message from the string
        // resources.
        assertEquals(donations.getString(R.string.donation_payment_pix_confirmation_time_msg),
                dialog.confirmationTimeView.getText().toString());

        dialog.copyButton.performClick();
        assertEquals(code, clipboard());
        assertEquals(View.VISIBLE, dialog.copiedView.getVisibility());
        // At 2900 ms after the click the hint must still show. The further 200 ms reaches 3100 ms
        // in all, past the 3 s timer, so the hint is then gone.
        AppDriver.idle(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, dialog.copiedView.getVisibility());
        AppDriver.idle(Duration.ofMillis(200));
        assertEquals(View.GONE, dialog.copiedView.getVisibility());
    }

    @Test
    public void billetDigitsAreCopiedAndTheHintHiddenAfterThreeSeconds() {
        String digits = "23790.00009 01000.000005 00000.000000 1 00000000010000";
        BilletSuccessDialog dialog = new BilletSuccessDialog.Builder(donations).setCode(digits).build();
        dialog.show();
        // The billet dialog shows the digits exactly as they were passed to setCode.
        assertEquals(digits, ((TextView) dialog.findViewById(R.id.dialog_billet_code)).getText().toString());

        dialog.findViewById(R.id.dialog_billet_copy_billet_btn).performClick();
        assertEquals(digits, clipboard());
        View copied = dialog.findViewById(R.id.dialog_billet_code_copied);
        assertEquals(View.VISIBLE, copied.getVisibility());
        // A single idle of 3100 ms crosses the 3 s timer in one step, unlike the pix test's two
        // steps.
        AppDriver.idle(Duration.ofMillis(3100));
        assertEquals(View.GONE, copied.getVisibility());
    }

    /**
     * Reads the text of the primary clip's first item. If nothing was copied, getPrimaryClip
     * returns null and the call fails the test.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) donations.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
