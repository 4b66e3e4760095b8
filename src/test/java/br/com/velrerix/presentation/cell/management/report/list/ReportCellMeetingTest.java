package br.com.velrerix.presentation.cell.management.report.list;

import static br.com.velrerix.presentation.cell.management.CellScreens.count;
import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.presentation.cell.management.CellScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;
import standin.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cell's meeting reports from the dashboard: pending first, then all and filled, each from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportCellMeetingTest {

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        // reset() wipes the state held by the shared double, so data written by other tests does
        // not reach this one.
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
    public void pendingAllAndFilledMeetings() throws Exception {
        Activity reports = CellScreens.reportsOfMaria();
        View root = reports.getWindow().getDecorView();
        // Before any filter is tapped no filled report shows, which is how the pending-only
        // default is checked.
        assertEquals(0, count(root, "Relatório preenchido"));

        tap(root, "Todos");
        RecyclerView list = reports.findViewById(R.id.report_cell_meeting_list);
        // Waits on the adapter's item count rather than on visible rows, because a RecyclerView
        // binds only the rows it lays out.
        waitFor("all meetings show", () -> list.getAdapter().getItemCount() == 3);
        // Scrolling to position 2 makes that row bound, so its label can be counted in the view
        // tree.
        list.scrollToPosition(2);
        waitFor("the oldest, filled, shows", () -> count(root, "Relatório preenchido") == 1);

        tap(root, "Preenchidos");
        waitFor("the filled meeting shows", () -> count(root, "Relatório pendente") == 0 && count(root, "Relatório preenchido") == 1);
        assertTrue(shows(reports, "Fé · 3 presentes · R$\u00a050,00"));
    }
}
