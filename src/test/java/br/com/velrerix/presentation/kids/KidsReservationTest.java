/*
 * Drives the kids reservations screen end to end under Robolectric. It signs into the kids home
 * and books two reservations straight at the shared AppServerStandIn with an HTTP POST that
 * carries the session's Authorization value. It then opens "Reservas" through the KidsScreens
 * Compose helpers, checks that both children and the booked day are listed, and cancels the first
 * one through its confirmation. Both the screen and the server's stored list must lose exactly
 * that reservation. Each test starts from fresh preferences, and tearDown clears the session.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.compose.ui.test.junit4.ComposeTestRule;
import com.google.gson.JsonObject;
import api.ApiSettings;
import app.util.AppPreferences;
import standin.AppServerStandIn;
import start.AppDriver;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the kids home, the reservations screen lists the member's reservations kept by the
 * stand-in and cancels one after its confirm (the stand-in drops it, the list shown loses it).
 */
@RunWith(RobolectricTestRunner.class)
public class KidsReservationTest {


    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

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
    public void theReservationsAreListedAndOneIsCancelled() throws Exception {
        KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        // Taken in the America/Sao_Paulo zone, so the booked classroom path and the formatted text
        // checked below use the same day whatever the JVM's default zone is; toString gives the
        // yyyy-MM-dd form the paths expect.
        String today = LocalDate.now(ZoneId.of("America/Sao_Paulo")).toString();
        // Two reservations in one array, each linking a classroom path for today to a child path:
        // child 1 goes to classroom 2 and child 2 to classroom 1.
        book("[{\"kidsClass\":\"/api/v1/kids/classroom/2/" + today + "/\",\"kid\":\"/api/v1/kids/child/1/\"},"
                + "{\"kidsClass\":\"/api/v1/kids/classroom/1/" + today + "/\",\"kid\":\"/api/v1/kids/child/2/\"}]");
        // Index 0 must be child 1's reservation, the one whose "Cancelar reserva" is tapped first
        // below, so this id is the one expected to disappear.
        int lucasReservation = standIn.kidsReservations().get(0).get("id").getAsInt();

        KidsScreens.tap(compose, "Reservas");
        // The list loads asynchronously, so the test waits for the first child's nickname before
        // asserting anything else on the screen.
        KidsScreens.waitForText(compose, "Luquinhas");
        assertTrue(KidsScreens.shows(compose, "Sofia Souza"));
        assertTrue("the day booked", KidsScreens.shows(compose, "Turma: Kids - Culto de Domingo | " + util.DateUtil.INSTANCE.formatDate(today)));
        assertTrue(KidsScreens.shows(compose, "Cancelar todas as reservas"));

        // Every row has its own "Cancelar reserva" button; tapFirst takes the first row's, which
        // the dialog text then confirms.
        KidsScreens.tapFirst(compose, "Cancelar reserva");
        KidsScreens.waitForText(compose, "Deseja cancelar a reserva de Lucas Souza?");
        KidsScreens.tap(compose, "Sim");

        // Cancelling goes to the server before the list redraws, so this polls for up to 20 s
        // until the nickname is gone.
        compose.waitUntil(20_000, () -> !KidsScreens.shows(compose, "Luquinhas"));
        assertTrue(KidsScreens.shows(compose, "Sofia Souza"));
        List<JsonObject> kept = standIn.kidsReservations();
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).get("id").getAsInt() != lucasReservation);
    }

    /** The member books at the stand-in (booking through the screen is KidsCreateReservationTest's). */
    private void book(String json) throws Exception {
        post("/api/v1/kids/reservation/", json);
    }

    /** The signed-in member's own call to the stand-in, as the app would make it. */
    static void post(String path, String json) throws Exception {
        // The regex strips one trailing slash from the base URL, so a base ending in "/" joined
        // with "/api/v1/..." yields a single slash between them.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiSettings.baseUrl().replaceAll("/$", "") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Reads the token stored under AppDriver.AUTHORIZATION, so this only works after a
        // sign-in, here done by openKidsHome.
        connection.setRequestProperty("Authorization", AppPreferences.getInstance().getStringOrEmpty(AppDriver.AUTHORIZATION));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than 201 Created fails the test before the body is read.
        assertEquals(201, connection.getResponseCode());
        connection.getInputStream().readAllBytes();
        connection.disconnect();
    }
}
