/*
 * Checks kid check-out from the kids home. Both kids are first checked in by posting to the
 * check-in endpoint with a totem code, each tied to its own classroom for today's São Paulo date.
 * The screen then checks out the first kid in its list, and the test asserts on the rows kept at
 * AppServerStandIn.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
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
 * With both kids checked in today at the stand-in (at the totem), the check-out screen from
 * the kids home lists them; checking one out leaves the other in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsCheckoutTest {

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    private AppServerStandIn standIn;
    private AppPreferences preferences;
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
    public void aCheckedInKidIsCheckedOut() throws Exception {
        KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        String today = LocalDate.now(ZoneId.of("America/Sao_Paulo")).toString();
        // Kid 1 goes to classroom 2 and kid 2 to classroom 1, both dated today in the same zone
        // the default was set to above.
        KidsReservationTest.post("/api/v1/kids/check_in/", "{\"code\":\"TOTEM-SEDE-1\",\"kids\":["
                + "{\"kidsResourceUri\":\"/api/v1/kids/child/1/\",\"code\":\"/api/v1/kids/classroom/2/" + today + "/\"},"
                + "{\"kidsResourceUri\":\"/api/v1/kids/child/2/\",\"code\":\"/api/v1/kids/classroom/1/" + today + "/\"}]}");

        KidsScreens.tap(compose, "Check-out");
        KidsScreens.waitForText(compose, "Lucas Souza");
        assertTrue(KidsScreens.shows(compose, "Sofia Souza"));

        // Index 0 must be kid 1, because the final loop expects exactly that kid to be checked
        // out.
        KidsScreens.tapToggle(compose, 0);
        KidsScreens.tap(compose, "Confirmar check-out");
        KidsScreens.waitForText(compose, "Check-out feito");
        KidsScreens.waitForText(compose, "Lucas Souza - ", true);

        List<JsonObject> checkIns = standIn.kidsCheckIns();
        // Still two rows: check-out changes a row's status instead of removing it.
        assertEquals(2, checkIns.size());
        for (JsonObject checkIn : checkIns) {
            assertEquals(checkIn.get("kid").getAsInt() == 1 ? "checked_out" : "active", checkIn.get("status").getAsString());
        }
    }
}
