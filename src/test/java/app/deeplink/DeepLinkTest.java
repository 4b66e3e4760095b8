/*
 * Follows the app's deep links against the shared AppServerStandIn. Setup resets the server,
 * starts the providers, signs in and sets the already-registered flag in the default preferences.
 * The first test starts from the launcher with the DEEP_LINK_URI extra and sorts out the two
 * intents its splash starts. The second test opens the home with a VIEW intent directly. In both,
 * the dialog is read through ShadowDialog.getLatestDialog, and its buttons are clicked to check
 * the stored share, the chooser and the screen each one starts.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.presentation.notification.NotificationDialog;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import dialog.PixReceivedDialog;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A link a push notification carries, as the launcher's splash hands it on (the
 * DEEP_LINK_URI extra) to the home, whose DeepLinkHandler shows the Pix received dialog (donation
 * or event mode) or the notification dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    /**
     * This is the longest time AppDriver.nextStarted is given to see the next started intent.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        AppDriver.freshPreferences().clearSession();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
    }

    @After
    public void tearDown() {
        AppPreferences.getInstance().clearSession();
    }

    @Test
    public void aDonationPaymentLinkFromTheLauncherShowsThePixDialogThatSharesAndOpensTheReport() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(AppDriver.context(), AppDriver.launcherName())
                .putExtra("DEEP_LINK_URI", "app://com.example.mobile.home?payment_for=donation&title=null");
        Activity splash = AppDriver.open(launcher);
        // The splash opens the home, then hands the link on (Robolectric hands the last one first).
        Intent first = AppDriver.nextStarted(splash, WAIT);
        Intent second = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the home and hands the link on", second);
        // The two started intents are told apart by their component. The one aimed at a class is
        // the home. The other is the link, which is resolved through the package manager below.
        Intent toHome = first.getComponent() != null ? first : second;
        Intent link = toHome == first ? second : first;
        assertEquals(HOME, toHome.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Resolving the implicit intent shows that the app's own manifest takes the link and
        // routes it to the home activity.
        ResolveInfo handler = AppDriver.context().getPackageManager().resolveActivity(link, 0);
        assertNotNull("the app takes its own links", handler);
        assertEquals(HOME, handler.activityInfo.name);

        // The intent is copied with the resolved class set explicitly, so the home receives the
        // link's action, data and extras.
        Activity home = AppDriver.open(new Intent(link).setClassName(AppDriver.context(), handler.activityInfo.name));
        PixReceivedDialog dialog = (PixReceivedDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is compared with the string resource, not a literal, so the check holds in
        // the locale the run uses.
        assertEquals(home.getString(R.string.donation_payment_pix_received_donation_message), dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.shareButton.getVisibility());

        dialog.shareButton.performClick();
        // The share is recorded asynchronously, so the test polls the server's share list before
        // it reads the started chooser.
        AccountScreens.waitUntil("the donation share is stored", () -> !standIn.shares().isEmpty());
        assertEquals("donation", standIn.shares().get(0).get("section").getAsString());
        Intent chooser = AppDriver.nextStarted(home, WAIT);
        assertNotNull("the share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT. Its text must begin with the
        // donation share text and may carry more after it.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(home.getString(R.string.share_donation_text)));

        // The action button closes the dialog and starts the donation report tabs screen.
        dialog.actionButton.performClick();
        assertTrue(!dialog.isShowing());
        assertEquals("br.com.velrerix.presentation.donation.report.DonationReportTabsActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEventPaymentLinkOpensThePurchasesAndAnyOtherLinkShowsTheNotification() {
        Activity home = AppDriver.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://com.example.mobile.home?payment_for=event")).setClassName(AppDriver.context(), HOME));
        PixReceivedDialog pix = (PixReceivedDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.donation_payment_pix_received_event_message), pix.messageView.getText().toString());
        // In event mode the share button is hidden, and the action button opens the event
        // transaction list instead of the donation report.
        assertEquals("an event payment is not shared", View.GONE, pix.shareButton.getVisibility());
        pix.actionButton.performClick();
        assertEquals("br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AppDriver.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://com.example.mobile.home?title=Culto%20de%20hoje&content=Come%C3%A7a%20%C3%A0s%2019h"))
                .setClassName(AppDriver.context(), HOME));
        Dialog notification = ShadowDialog.getLatestDialog();
        assertTrue(notification instanceof NotificationDialog);
        assertTrue(notification.isShowing());
        assertEquals("Culto de hoje", ((TextView) notification.findViewById(R.id.dialog_notification_title)).getText().toString());
        assertEquals("Começa às 19h", ((TextView) notification.findViewById(R.id.dialog_notification_content)).getText().toString());
    }
}
