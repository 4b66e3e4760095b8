/*
 * Robolectric test of the accept-Jesus form shown under the player of the transmitting channel's
 * detail, which LiveDonationTest.openChannel opens. setUp prepares the run step by step: the
 * shared server, the Retrofit client, a server reset, the providers, a cleared session and a
 * synchronous test WorkManager. A first send without a name must show a message and store nothing.
 * A second, complete send must reach the server with the transmission attached and empty the name
 * field.
 */
package br.com.velrerix.presentation.live.detail.acceptjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;
import br.com.velrerix.presentation.live.detail.donation.LiveDonationTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher's home ("Mais", "Ao vivo"), the transmitting channel's detail opens the
 * accept-Jesus form under the player; a decision without a name is refused on the form, a whole
 * one is sent for the transmission (CheckInUseCase) and stored by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptJesusFormTest {

    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        // Leaves no session behind from an earlier test before openChannel runs.
        AppDriver.freshPreferences().clearSession();
        WorkManagerTestInitHelper.initializeTestWorkManager(AppDriver.context(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void tearDown() {
        AppPreferences.getInstance().clearSession();
    }

    @Test
    public void theLiveDetailSendsTheDecisionTheStandInStores() throws Exception {
        Activity detail = LiveDonationTest.openChannel();

        detail.findViewById(R.id.live_detail_home_accept_jesus).performClick();
        // A short idle lets the form's views appear after the click before they are looked up.
        AppDriver.idle(Duration.ofMillis(100));
        TextView message = detail.findViewById(R.id.tv_accept_jesus_message);
        ((EditText) detail.findViewById(R.id.et_accept_jesus_birthday)).setText("09/03/1994");
        ((EditText) detail.findViewById(R.id.et_accept_jesus_cellphone)).setText("+55 11 91234-5678");
        detail.findViewById(R.id.btn_accept_jesus_send).performClick();
        AppDriver.idle(Duration.ofMillis(50));
        // The name check happens on the form before any call, which the still-empty server list
        // below confirms.
        assertEquals("Informe o seu nome.", message.getText().toString());
        assertTrue(standIn.acceptJesusDecisions().isEmpty());

        ((EditText) detail.findViewById(R.id.et_accept_jesus_name)).setText("Carlos Lima");
        ((CheckBox) detail.findViewById(R.id.cb_accept_jesus_whatsapp)).setChecked(true);
        detail.findViewById(R.id.btn_accept_jesus_send).performClick();
        // Waits for both the stored decision and the success message, so the screen has finished
        // handling the answer before its fields are checked.
        waitFor(() -> !standIn.acceptJesusDecisions().isEmpty() && message.getText().toString().startsWith("Que alegria"));
        JsonObject stored = standIn.acceptJesusDecisions().get(0);
        assertEquals("Carlos Lima", stored.get("name").getAsString());
        // The birthday typed as day/month/year is sent as year-month-day.
        assertEquals("1994-03-09", stored.get("birthday").getAsString());
        assertTrue(stored.get("hasWhatsapp").getAsBoolean());
        // The decision is tied to the open transmission by its resource path, here transmission
        // 101.
        assertEquals("/api/v1/transmission/101/", stored.get("transmission").getAsString());
        // After a success the name field is emptied.
        assertEquals("", ((EditText) detail.findViewById(R.id.et_accept_jesus_name)).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(condition, WAIT);
    }
}
