/*
 * Checks the printer path of kid check-in. With the printer module switched on in
 * AppServerStandIn, confirming a reserved kid's check-in leads to a QR scan whose result checks
 * the kid in straight away. The test seeds the reservation over the API and drives the Compose
 * screens. It then plays the scanner itself: it reads the intent the screen started, builds
 * QRCodeReaderActivity with it, and feeds that activity's result back to the kids activity. setUp
 * and tearDown swap the default time zone and reset the scanner's static code, so later tests see
 * neither.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import app.util.AppPreferences;
import br.com.velrerix.presentation.kids.screens.check_in_with_printer.components.QRCodeReaderActivity;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * With the church's printer module on, confirming Lucas's check-in opens
 * the printer check-in; reading the totem's QR code (the scanner stand-in) checks him in at once
 * (active at the stand-in) and shows the success dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsCheckInWithPrinterTest {

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    private AppServerStandIn standIn;
    private AppPreferences preferences;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        QRCodeReaderActivity.setCodeToHand(null);
        preferences.clearSession();
        TimeZone.setDefault(zone);
    }

    @Test
    public void theTotemsQrCodeChecksTheKidInAtOnce() throws Exception {
        // Set before the kids home opens, because the module flag reaches the app's preferences
        // while that screen loads.
        standIn.setKidsPrinterModule(true);
        Activity kids = KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        // Polls for up to 20 seconds, letting the app run in 100 ms steps, until
        // USE_MODULE_WITH_PRINTER is stored. On timeout it falls through without an assert of its
        // own.
        for (long end = System.nanoTime() + Duration.ofSeconds(20).toNanos(); System.nanoTime() < end
                && !AppPreferences.getInstance().getBoolean("USE_MODULE_WITH_PRINTER", false); ) {
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        String today = LocalDate.now(ZoneId.of("America/Sao_Paulo")).toString();
        KidsReservationTest.post("/api/v1/kids/reservation/",
                "[{\"kidsClass\":\"/api/v1/kids/classroom/2/" + today + "/\",\"kid\":\"/api/v1/kids/child/1/\"}]");

        KidsScreens.tap(compose, "Check-in");
        KidsScreens.waitForText(compose, "Lucas Souza");
        KidsScreens.tapToggle(compose, 0);
        KidsScreens.tap(compose, "Confirmar check-in");

        KidsScreens.waitForText(compose, "Check-in com impressora");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeReaderActivity.setCodeToHand("TOTEM-SEDE-1");
        KidsScreens.tap(compose, "Ler QR code");

        // The scanner the screen started answers it.
        ShadowActivity shadow = shadowOf(kids);
        Intent scan = null;
        // Drains every started intent and keeps the last one, which is the one produced by the tap
        // on Ler QR code.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) scan = next;
        assertNotNull("the screen started no scanner", scan);
        assertEquals(QRCodeReaderActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is created with its code already set, and the result it sets is handed back
        // by receiveResult as if a scan had finished.
        Activity scanner = Robolectric.buildActivity(QRCodeReaderActivity.class, scan).create().get();
        shadow.receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        KidsScreens.waitForText(compose, "Check-in feito");
        List<JsonObject> checkIns = standIn.kidsCheckIns();
        assertEquals(1, checkIns.size());
        assertEquals(1, checkIns.get(0).get("kid").getAsInt());
        assertEquals(2, checkIns.get(0).get("classroom").getAsInt());
        // The status is active rather than pending because the totem code checks the kid in at
        // once, into classroom 2 as booked.
        assertEquals("active", checkIns.get(0).get("status").getAsString());
    }
}
