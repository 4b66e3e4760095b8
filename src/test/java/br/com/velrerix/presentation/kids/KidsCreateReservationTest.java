/*
 * Walks the reservation wizard from the kids home twice. The first run ends in a saved booking.
 * The second ends in the dialog shown when the chosen date has no open classroom. Date chips are
 * tapped by part of their label through tapContaining, since each label also carries the date.
 * Results are read from AppServerStandIn.shared().kidsReservations() as well as from the screens.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import app.util.AppPreferences;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.AppServerStandIn;
import start.AppDriver;

/**
 * From the kids home, the member books a kid into a class: the reservations' "book"
 * button, today's date, the kids of that date with their open classrooms, Lucas ticked in the
 * "Kids" classroom, the review and its confirm; the success dialog names him, the stand-in keeps
 * the reservation and the reservations' list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsCreateReservationTest {

    private AppPreferences preferences;

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    @Before
    public void setUp() throws Exception {
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aKidIsBookedIntoItsClassroomForToday() throws Exception {
        KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        KidsScreens.tap(compose, "Reservas");
        KidsScreens.tap(compose, "Fazer reserva");

        KidsScreens.tap(compose, "Data do culto");
        tapContaining("Hoje");
        KidsScreens.tap(compose, "Adicionar crianças");

        KidsScreens.waitForText(compose, "Escolha as crianças e as salas");
        assertTrue(KidsScreens.shows(compose, "Sofia Souza"));
        // Index 0 is the kid later checked as kid 1. The classroom picker opened next is the first
        // Sala dropdown.
        KidsScreens.tapToggle(compose, 0);
        KidsScreens.tapFirst(compose, "Sala");
        KidsScreens.tap(compose, "Kids - Culto de Domingo");
        KidsScreens.tap(compose, "Continuar");

        KidsScreens.waitForText(compose, "Confirme a reserva");
        assertTrue(KidsScreens.shows(compose, "Lucas Souza"));
        KidsScreens.tap(compose, "Confirmar reserva");
        KidsScreens.waitForText(compose, "Reserva feita");
        KidsScreens.waitForText(compose, "• Lucas Souza", true);

        List<JsonObject> kept = AppServerStandIn.shared().kidsReservations();
        assertEquals(1, kept.size());
        assertEquals(1, kept.get(0).get("kid").getAsInt());
        assertEquals(2, kept.get(0).get("classroom").getAsInt());
        // Hoje must be stored as today's ISO yyyy-MM-dd date. Here today comes from the default
        // zone, which this class leaves unchanged.
        assertEquals(LocalDate.now().toString(), kept.get(0).get("date").getAsString());

        KidsScreens.tap(compose, "Fechar");
        // Closing the dialog returns to the reservations list. There the booked kid shows by
        // nickname, and the cancel-all action appears once a booking exists.
        KidsScreens.waitForText(compose, "Luquinhas");
        assertTrue(KidsScreens.shows(compose, "Cancelar todas as reservas"));
    }

    @Test
    public void withoutAnOpenClassroomTheNoClassroomDialogShowsAndTheWizardStaysClosed() throws Exception {
        // This member and tomorrow's date together leave the wizard with no open classroom.
        KidsHomeTest.openKidsHome("ana@vivendonovodeus.example", "ana12345");
        KidsScreens.tap(compose, "Reservas");
        KidsScreens.tap(compose, "Fazer reserva");
        KidsScreens.tap(compose, "Data do culto");
        tapContaining("Amanhã");
        KidsScreens.tap(compose, "Adicionar crianças");

        KidsScreens.waitForText(compose, "Nenhuma sala disponível");
        KidsScreens.tap(compose, "Voltar");
        // Waits up to 20 s for the dialog to close. The asserts below then show that the wizard
        // never reached the kids step and that nothing was booked.
        compose.waitUntil(20_000, () -> !KidsScreens.shows(compose, "Nenhuma sala disponível"));
        assertTrue(KidsScreens.shows(compose, "Adicionar crianças"));
        assertTrue(!KidsScreens.shows(compose, "Escolha as crianças e as salas"));
        assertTrue(AppServerStandIn.shared().kidsReservations().isEmpty());
    }

    /** Taps the first node whose text holds [part] (a date's label, which holds the date). */
    private void tapContaining(String part) {
        KidsScreens.waitForText(compose, part, true);
        // Called from Java, so Compose's defaults are spelled out: substring match on, case kept,
        // merged tree. get(0) takes the first match, which the wait above ensures exists.
        ActionsKt.performClick(FindersKt.onAllNodesWithText(compose, part, true, false, false).get(0));
        compose.waitForIdle();
    }
}
