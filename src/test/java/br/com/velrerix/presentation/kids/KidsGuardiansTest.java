/*
 * Tests the guardian list of kid 1, reached from its details, in two ways: adding a guardian
 * through the form, and handing the main-guardian role to another guardian. Both tests enter
 * through openLucasGuardians, signed in as that kid's main guardian. Both finish by reading kid
 * 1's relatives array from AppServerStandIn, so the stored fields are checked and not only the
 * list.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.test.junit4.ComposeTestRule;
import app.util.AppPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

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
 * From the kids home, a kid's details open its guardians; the main guardian (the
 * signed-in member) adds one through the form, the stand-in keeps it and the list shows it, and
 * she makes another guardian the kid's main one.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsGuardiansTest {

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    private AppPreferences preferences;
    private AppServerStandIn standIn;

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
    public void theMainGuardianAddsAGuardianThatTheListShows() throws Exception {
        openLucasGuardians();
        KidsScreens.waitForText(compose, "Carlos Souza");
        assertTrue(KidsScreens.shows(compose, "Maria Souza"));

        KidsScreens.tap(compose, "Adicionar responsável");
        KidsScreens.waitForText(compose, "Novo responsável");
        // Each field is found by its label among editable nodes, through KidsGuardianSteps.
        KidsGuardianSteps.type(compose, "Nome completo", "Joana Lima");
        KidsScreens.tap(compose, "Seu parentesco com a criança");
        KidsScreens.tap(compose, "Tia");
        KidsGuardianSteps.type(compose, "CPF", "11144477735");
        KidsGuardianSteps.type(compose, "E-mail", "joana@example.com");
        KidsGuardianSteps.type(compose, "Celular", "11955554444");
        KidsScreens.tap(compose, "Salvar");

        KidsScreens.waitForText(compose, "Joana Lima");
        assertTrue(KidsScreens.shows(compose, "Responsáveis de Luquinhas"));
        // The form must close on save: its title is gone while the list's title shows.
        assertFalse(KidsScreens.shows(compose, "Novo responsável"));

        JsonObject joana = null;
        // Keeps the last relative with the new name. If none matches, joana stays null and the
        // next assert fails.
        for (JsonElement relative : standIn.kid(1).getAsJsonArray("relatives")) {
            if ("Joana Lima".equals(relative.getAsJsonObject().get("fullName").getAsString())) joana = relative.getAsJsonObject();
        }
        assertNotNull(joana);
        assertEquals("aunt", joana.get("kinship").getAsString());
        assertEquals("11144477735", joana.get("cpf").getAsString());
        assertEquals("joana@example.com", joana.get("email").getAsString());
        // The number is typed as eleven digits and stored with +55 in front, so the app adds the
        // country code.
        assertEquals("+5511955554444", joana.get("cellphone").getAsString());
        // A guardian added through this form is not the main one.
        assertFalse(joana.get("isMainGuardian").getAsBoolean());
    }

    @Test
    public void theMainGuardianMakesAnotherGuardianTheMainOne() throws Exception {
        openLucasGuardians();
        KidsScreens.tap(compose, "Carlos Souza");
        KidsScreens.tap(compose, "Responsável principal");
        KidsScreens.tapToggle(compose, 0);
        KidsScreens.tap(compose, "Confirmar");
        KidsScreens.tap(compose, "Salvar");

        KidsScreens.waitForText(compose, "Responsáveis de Luquinhas");
        // Each relative must be main exactly when it is the chosen guardian, so the former main
        // guardian lost the role. The name serves as the failure message. With no relatives, the
        // loop checks nothing.
        for (JsonElement relative : standIn.kid(1).getAsJsonArray("relatives")) {
            JsonObject guardian = relative.getAsJsonObject();
            assertEquals(guardian.get("fullName").getAsString(), "Carlos Souza".equals(guardian.get("fullName").getAsString()),
                    guardian.get("isMainGuardian").getAsBoolean());
        }
    }

    private void openLucasGuardians() throws Exception {
        KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        // Counts whole years since 2018-05-10 in São Paulo, matching the home row's label.
        int lucas = Period.between(LocalDate.of(2018, 5, 10), LocalDate.now(ZoneId.of("America/Sao_Paulo"))).getYears();
        KidsScreens.tap(compose, "Lucas Souza (Luquinhas) - " + lucas + " anos");
        KidsScreens.tapDescription(compose, "Gerenciar responsáveis");
        KidsScreens.waitForText(compose, "Responsáveis de Luquinhas");
    }
}
