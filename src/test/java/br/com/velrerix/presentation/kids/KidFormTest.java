/*
 * Drives the kid form end to end through Compose, from KidsHomeTest.openKidsHome to the record
 * read back from AppServerStandIn. Each test signs in to a fresh session and walks the form's
 * pages in a fixed order: basic data, health, terms, then the success dialog. It then checks both
 * the home list's row and the stored JSON. The photo comes from photo() and is handed back through
 * KidFormSteps.answerImageRequest on the activity that made the gallery request, so the Galeria
 * tap must come before the answer.
 */
package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.ui.test.junit4.ComposeTestRule;
import app.util.AppPreferences;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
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
 * From the kids home, "Cadastrar criança" opens the kid form: the basic fields (the photo from
 * the gallery), the health page, the terms; accepting them saves the kid in the stand-in, with the
 * member as its main guardian, and the home lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class KidFormTest {

    @Rule
    public final ComposeTestRule compose = KidsScreens.rule();

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        // Preferences outlive a single test, so the session is ended here to keep one test's
        // sign-in out of the next.
        preferences.clearSession();
    }

    @Test
    public void aNewKidIsCheckedSavedAfterTheTermsAndListed() throws Exception {
        Activity kidsHome = KidsHomeTest.openKidsHome("ana@vivendonovodeus.example", "ana12345");
        KidsScreens.waitForText(compose, "Nenhuma criança cadastrada.");
        KidsScreens.tap(compose, "Cadastrar criança");

        // An empty first page stays, each field showing its error.
        KidsScreens.tap(compose, "Próximo");
        // The assert and the step counter together show that the form refused to leave its first
        // page.
        assertTrue(KidsScreens.shows(compose, "Dados da criança"));
        KidsScreens.waitForText(compose, "Etapa 1 de 2");

        KidFormSteps.type(compose, "Nome e sobrenome", "Pedro Lima");
        KidFormSteps.type(compose, "Como a criança é chamada", "Pedrinho");
        // The date field takes raw digits: 15032020 is read as 15/03/2020, which the stored
        // birthday later checks as 2020-03-15.
        KidFormSteps.type(compose, "dd/mm/aaaa", "15032020");
        // Two dropdowns show Selecione. tapFirst opens the first one (gender). Once it holds
        // Masculino, only the kinship dropdown still shows Selecione, so a plain tap reaches it.
        KidsScreens.tapFirst(compose, "Selecione");
        KidsScreens.tap(compose, "Masculino");
        KidsScreens.tap(compose, "Selecione");
        KidsScreens.tap(compose, "Tia");
        KidsScreens.tap(compose, "Editar foto");
        KidsScreens.tap(compose, "Galeria");
        // Answered on kidsHome, the activity that made the request, with a freshly written PNG.
        // The following idle lets the form take the picture before Próximo is tapped.
        KidFormSteps.answerImageRequest(kidsHome, photo(kidsHome));
        compose.waitForIdle();

        KidsScreens.tap(compose, "Próximo");
        KidsScreens.waitForText(compose, "Saúde e observações");
        KidsScreens.tap(compose, "Tem alergias");
        KidsScreens.tap(compose, "Salvar");
        // The allergy is asked for while its box is checked.
        assertTrue(KidsScreens.shows(compose, "Saúde e observações"));
        KidFormSteps.type(compose, "Quais alergias?", "Amendoim");
        KidsScreens.tap(compose, "Salvar");

        KidsScreens.waitForText(compose, "Termo de consentimento");
        KidsScreens.waitForText(compose, "Ana Lima", true);
        // The accept button sits below the terms text in a scrolling list, so it must be scrolled
        // into composition before it can be tapped.
        KidFormSteps.scrollAndTap(compose, "Aceitar termo");

        KidsScreens.waitForText(compose, "Criança cadastrada!");
        KidsScreens.tap(compose, "Concluir");
        // Age is counted in whole years in the São Paulo zone. Read on 14 March of a later year,
        // it is one less than on 15 March, so the expected row text follows the calendar.
        int age = Period.between(LocalDate.of(2020, 3, 15), LocalDate.now(ZoneId.of("America/Sao_Paulo"))).getYears();
        KidsScreens.waitForText(compose, "Pedro Lima (Pedrinho) - " + age + " anos");

        JsonObject kid = null;
        // Scans ids 1 to 99 and keeps the first kid with the new full name. If none matches, kid
        // stays null and the next assert fails.
        for (int id = 1; id < 100 && kid == null; id++) {
            JsonObject stored = standIn.kid(id);
            if (stored != null && "Pedro Lima".equals(stored.get("fullName").getAsString())) kid = stored;
        }
        assertNotNull("the stand-in kept no Pedro Lima", kid);
        assertEquals("Pedrinho", kid.get("nickname").getAsString());
        assertEquals("2020-03-15", kid.get("birthday").getAsString());
        assertEquals("male", kid.get("gender").getAsString());
        assertTrue(kid.get("hasAllergies").getAsBoolean());
        assertEquals("Amendoim", kid.get("allergies").getAsString());
        // The PNG handed in comes back stored as a JPEG data URL, so the app re-encodes the
        // picture.
        assertTrue(kid.get("photo").getAsString().startsWith("data:image/jpeg;base64,"));
        assertTrue(kid.toString(), kid.toString().contains("Ana Lima"));
        // The Tia choice is stored as aunt. This check and the one above search the whole JSON
        // text, not a named field.
        assertTrue(kid.toString(), kid.toString().contains("aunt"));
        assertEquals("the member is one guardian", 1, kid.get("relatives").getAsJsonArray().size());
    }

    @Test
    public void aKidEditedFromItsDetailsIsUpdated() throws Exception {
        Activity kidsHome = KidsHomeTest.openKidsHome("maria@vivendonovodeus.example", "senha123");
        int lucas = Period.between(LocalDate.of(2018, 5, 10), LocalDate.now(ZoneId.of("America/Sao_Paulo"))).getYears();
        KidsScreens.tap(compose, "Lucas Souza (Luquinhas) - " + lucas + " anos");
        KidsScreens.waitForText(compose, "Maria Souza");
        // The edit action is found by its content description, not by visible text.
        KidsScreens.tapDescription(compose, "Editar Criança");

        // The form opens with the kid's data, under the kid's name.
        KidsScreens.waitForText(compose, "Luquinhas");
        assertTrue(KidsScreens.shows(compose, "10/05/2018"));
        // The field is found by the text it currently shows, so the replacement only works after
        // the form has been filled with the kid's data.
        KidFormSteps.replace(compose, "Luquinhas", "Luca");
        KidsScreens.tap(compose, "Editar foto");
        KidsScreens.tap(compose, "Galeria");
        KidFormSteps.answerImageRequest(kidsHome, photo(kidsHome));
        compose.waitForIdle();
        KidsScreens.tap(compose, "Próximo");
        KidsScreens.waitForText(compose, "Saúde e observações");
        // The health page is left as loaded, and the terms must be accepted again on an edit.
        KidsScreens.tap(compose, "Salvar");
        KidFormSteps.scrollAndTap(compose, "Aceitar termo");

        KidsScreens.waitForText(compose, "Dados da criança atualizados!");
        KidsScreens.tap(compose, "Concluir");
        KidsScreens.waitForText(compose, "Lucas Souza (Luca) - " + lucas + " anos");
        // The edited kid is id 1. Its birthday must survive the edit unchanged.
        JsonObject kid = standIn.kid(1);
        assertEquals("Luca", kid.get("nickname").getAsString());
        assertEquals("2018-05-10", kid.get("birthday").getAsString());
    }

    /**
     * Writes an 8x8 ARGB bitmap as kid.png in the activity's cache dir and returns its file Uri.
     * Each call overwrites the same file.
     */
    private static Uri photo(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "kid.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
