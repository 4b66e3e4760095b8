/*
 * Robolectric tests that open Maria's cell materials through CellScreens and switch tabs by
 * tapping their labels. Each tab is checked by which material titles it shows and which it hides.
 * setUp resets AppServerStandIn, rebuilds the Retrofit client and signs out of a fresh set of
 * preferences.
 */
package br.com.velrerix.presentation.cell.management.material.list;

import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.presentation.cell.management.CellScreens;
import start.AppDriver;
import standin.AppServerStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cell's materials from the dashboard: the next ones first, then the previous ones and the current one. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCellTest {

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        AppServerStandIn.shared().reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void nextPreviousAndCurrentMaterials() throws Exception {
        Activity materials = CellScreens.materialsOfMaria();
        View root = materials.getWindow().getDecorView();
        // "Graça" is among the next materials; "Amor", the current one, must not appear on this
        // tab.
        assertTrue(shows(materials, "Graça"));
        assertFalse(shows(materials, "Amor"));

        tap(root, "Anteriores");
        waitFor("the previous materials show", () -> shows(materials, "Esperança") && shows(materials, "Fé"));
        // "Perdão" belongs to the next tab, so it is absent here.
        assertFalse(shows(materials, "Perdão"));

        tap(root, "Material atual");
        waitFor("this week's material shows", () -> shows(materials, "Amor"));
        assertTrue(shows(materials, "Estudo da semana sobre amor."));
        assertFalse(shows(materials, "Fé"));
    }

    @Test
    public void aQuickReturnToTheNextTabKeepsShowingOnlyTheNextMaterials() throws Exception {
        Activity materials = CellScreens.materialsOfMaria();
        View root = materials.getWindow().getDecorView();

        // The previous materials are still on their way when the next tab is chosen again.
        tap(root, "Anteriores");
        // This tap comes with no idle in between, so the request for the previous tab is still on
        // its way.
        tap(root, "Próximos");
        // Lets the previous tab's answer come back (it lands within this window if it is not dropped).
        for (int i = 0; i < 20 && !shows(materials, "Fé"); i++) {
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        // The next tab's titles must still be the ones showing.
        assertTrue(shows(materials, "Graça") && shows(materials, "Perdão"));
        assertFalse(shows(materials, "Fé"));
        assertFalse(shows(materials, "Esperança"));
    }
}
