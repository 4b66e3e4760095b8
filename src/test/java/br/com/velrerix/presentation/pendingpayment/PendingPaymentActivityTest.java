package br.com.velrerix.presentation.pendingpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pending-payment screen, opened as the splash and the login open it, shows what the
 * stand-in reports for the member's church: the suspended access for LOGOUT, that all is settled
 * when nothing is pending, and the pending payment when it cannot ask (no session, as after the
 * login's 402). (The splash opening it on SHOWWARNING is StartTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class PendingPaymentActivityTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // Returns the preferences whose session tearDown clears.
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void churchSuspendedAtTheStandInShowsTheSuspendedAccess() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        standIn.setPendingPayment(1, "LOGOUT");

        Activity screen = open();

        assertShows(screen, "Acesso suspenso",
                "O acesso da sua igreja ao aplicativo está suspenso por falta de pagamento. "
                        + "Procure a secretaria da igreja para regularizar a situação.");
    }

    @Test
    public void settledOrUnaskableTheScreenSaysSo() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        standIn.setPendingPayment(1, null);
        assertShows(open(), "Pagamento em dia",
                "Não há pagamento pendente da sua igreja com o aplicativo. Abra o aplicativo novamente para continuar.");

        // Without a session the screen cannot ask, so it shows the pending payment even though
        // LOGOUT is set.
        preferences.clearSession();
        standIn.setPendingPayment(1, "LOGOUT");
        Activity afterLogin402 = open();
        // Gives the screen's failed call time to settle before the check.
        AppDriver.idle(Duration.ofSeconds(2));
        assertShows(afterLogin402, "Pagamento pendente",
                "Há um pagamento pendente da sua igreja com o aplicativo. "
                        + "Procure a secretaria da igreja para regularizar a situação.");
    }

    /** Opens the screen as PendingPaymentActivity.start does. */
    private static Activity open() {
        // A bare intent with no extras.
        return AppDriver.open(new Intent(AppDriver.context(), PendingPaymentActivity.class));
    }

    /** Lets the screen's call to the stand-in come back, then checks its title and message. */
    private static void assertShows(Activity screen, String title, String message) throws InterruptedException {
        TextView titleView = screen.findViewById(R.id.pending_payment_title);
        TextView messageView = screen.findViewById(R.id.pending_payment_message);
        // Polls for up to 10 seconds until the title matches; on timeout the assertions below
        // report what shows.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (System.nanoTime() < end && !title.contentEquals(titleView.getText())) {
            AppDriver.idle(Duration.ofMillis(100));
            // Idling alone does not wait for the call's thread; the short sleep lets the reply
            // arrive.
            Thread.sleep(20);
        }
        assertTrue(titleView.isShown() && messageView.isShown());
        assertEquals(title, titleView.getText().toString());
        assertEquals(message, messageView.getText().toString());
    }
}
