/*
 * Opens Maria's cell dashboard through CellScreens from a fresh start and checks the texts it
 * shows against what AppServerStandIn holds. Each test's session is cleared afterwards through the
 * preferences freshStart returned.
 */
package br.com.velrerix.presentation.cell.management.dashboard;

import static br.com.velrerix.presentation.event.EventScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.util.AppPreferences;
import br.com.velrerix.presentation.cell.management.CellScreens;
import start.AppDriver;
import standin.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home's CELLS menu opens Maria's cell: its people by role, the meetings still to report, its material. */
@RunWith(RobolectricTestRunner.class)
public class DashboardCellTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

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
    public void theMenuOpensTheCellWithItsPeoplePendingReportsAndMaterial() throws Exception {
        Activity dashboard = CellScreens.dashboardOfMaria();
        // The server holds three meetings for cell 1, and the dashboard below counts two of them
        // as pending.
        assertEquals(3, standIn.cellMeetings(1).size());
        // Leaders and auxiliaries appear in one text, separated by a newline.
        assertTrue(shows(dashboard, "Líderes: Maria Souza\nAuxiliares: João Pereira"));
        assertTrue(shows(dashboard, "Participantes: 1"));
        assertTrue(shows(dashboard, "Relatórios pendentes: 2"));
        assertTrue(shows(dashboard, "Material disponível"));
    }
}
