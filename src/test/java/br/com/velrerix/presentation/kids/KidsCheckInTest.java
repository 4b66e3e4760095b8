package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.test.junit4.ComposeTestRule;
import app.util.AppPreferences;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With Lucas and Sofia booked for today, the check-in screen from the kids home lists the
 * reservations; checking Lucas in (no printer module; Sofia ticked and unticked) leaves one pending
 * check-in at the stand-in and shows its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsCheckInTest {

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    private AppServerStandIn standIn;
    private AppPreferences preferences;
    /**
     * The default zone is JVM-wide, so it is kept here and restored in tearDown; otherwise it
     * would leak into later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // The member's phone is in the church's time zone, whose day the stand-in keeps.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
        TimeZone.setDefault(zone);
    }

    @Test
    public void aReservedKidIsCheckedInAndTheQrCodeIsShown() throws Exception {
        KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        String today = LocalDate.now(ZoneId.of("America/Sao_Paulo")).toString();
        // Lucas (child 1) in classroom 2 and Sofia (child 2) in classroom 1.
        KidsReservationTest.post("/api/v1/kids/reservation/",
                "[{\"kidsClass\":\"/api/v1/kids/classroom/2/" + today + "/\",\"kid\":\"/api/v1/kids/child/1/\"},"
                        + "{\"kidsClass\":\"/api/v1/kids/classroom/1/" + today + "/\",\"kid\":\"/api/v1/kids/child/2/\"}]");

        KidsScreens.tap(compose, "Check-in");
        KidsScreens.waitForText(compose, "Sofia Souza");
        // Toggles go by list position: 0 is Lucas, 1 is Sofia.
        KidsScreens.tapToggle(compose, 0);
        KidsScreens.tapToggle(compose, 1);
        KidsScreens.tapToggle(compose, 1);   // Sofia ticked, then unticked
        KidsScreens.tap(compose, "Confirmar check-in");

        KidsScreens.waitForText(compose, "QR code do check-in");
        List<JsonObject> checkIns = standIn.kidsCheckIns();
        // With Sofia unticked, only Lucas's check-in is made.
        assertEquals(1, checkIns.size());
        assertEquals(1, checkIns.get(0).get("kid").getAsInt());
        assertEquals("pending", checkIns.get(0).get("status").getAsString());
        assertTrue(KidsScreens.shows(compose, checkIns.get(0).get("code").getAsString()));
        assertFalse(KidsScreens.shows(compose, "Sofia Souza"));
    }
}
