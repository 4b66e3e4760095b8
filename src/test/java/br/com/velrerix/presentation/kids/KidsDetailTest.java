/*
 * Opens one kid's details from the kids home and checks what the screen reads from
 * AppServerStandIn: the kid, its guardians, the sibling who shares them, and an empty check-in
 * history. It then taps a guardian's WhatsApp button and checks the intent the kids home activity
 * starts within five seconds.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.test.junit4.ComposeTestRule;
import app.util.AppPreferences;
import start.AppDriver;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the kids home, a tap on a kid opens its details from the stand-in: the kid, its
 * guardians, the kid who shares them, the empty history; a guardian's WhatsApp button opens
 * WhatsApp's link with the guardian's number.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsDetailTest {

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aKidsDetailsShowItsGuardiansSiblingsAndWhatsAppLink() throws Exception {
        Activity kidsHome = KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        // Counts whole years from 2018-05-10 to today in São Paulo, so the row text matches the
        // home's label on any day.
        int lucas = Period.between(LocalDate.of(2018, 5, 10), LocalDate.now(ZoneId.of("America/Sao_Paulo"))).getYears();

        KidsScreens.tap(compose, "Lucas Souza (Luquinhas) - " + lucas + " anos");

        KidsScreens.waitForText(compose, "Detalhes da criança");
        KidsScreens.waitForText(compose, "Maria Souza");
        assertTrue(KidsScreens.shows(compose, "Lucas Souza"));
        assertTrue(KidsScreens.shows(compose, "Apelido: Luquinhas"));
        assertTrue(KidsScreens.shows(compose, "Mãe"));
        assertTrue(KidsScreens.shows(compose, "Carlos Souza"));
        assertTrue(KidsScreens.shows(compose, "Sofia Souza"));
        assertTrue(KidsScreens.shows(compose, "Nenhum check-in ainda."));

        KidsScreens.tapDescription(compose, "Conversar no WhatsApp");
        // nextStarted waits at most five seconds. A null result fails the next assert.
        Intent whatsApp = AppDriver.nextStarted(kidsHome, Duration.ofSeconds(5));
        assertNotNull(whatsApp);
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        // The intent is tied to the WhatsApp package and carries the guardian's number in the send
        // link.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=5511987654321", whatsApp.getDataString());
    }
}
