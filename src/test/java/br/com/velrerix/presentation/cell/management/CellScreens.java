/*
 * Reaches the cell management screens as Maria through EventScreens: the home, the CELLS menu
 * item, then a dashboard button for reports or materials. Each entry waits for a known text to be
 * shown before returning. count walks a view tree to tally visible TextViews with an exact text,
 * for screens where one text repeats.
 */
package br.com.velrerix.presentation.cell.management;

import android.app.Activity;

import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;

/** The cell tests' way in: Maria (a cell leader) signed in, the home from the launcher, its CELLS menu. */
public final class CellScreens {

    /**
     * Class names that EventScreens matches against the next started intent.
     */
    public static final String DASHBOARD = "br.com.velrerix.presentation.cell.management.dashboard.DashboardCellActivity";
    public static final String MATERIALS = "br.com.velrerix.presentation.cell.management.material.list.MaterialCellActivity";

    private CellScreens() {
    }

    public static Activity dashboardOfMaria() throws Exception {
        Activity dashboard = EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.CELLS, DASHBOARD);
        // Returns only once both the cell's name and the reports button are shown, so callers can
        // click the button.
        EventScreens.waitFor("the cell shows", () -> EventScreens.shows(dashboard, "Célula Esperança")
                && dashboard.findViewById(br.com.velrerix.vndvivendonovodeus.R.id.dashboard_cell_reports_button).isShown());
        return dashboard;
    }

    public static final String REPORTS = "br.com.velrerix.presentation.cell.management.report.list.ReportCellMeetingActivity";

    /** From the dashboard, the cell's meetings (opening on the pending ones). */
    public static Activity reportsOfMaria() throws Exception {
        Activity dashboard = dashboardOfMaria();
        dashboard.findViewById(br.com.velrerix.vndvivendonovodeus.R.id.dashboard_cell_reports_button).performClick();
        Activity reports = EventScreens.follow(dashboard, REPORTS);
        // The seeded cell has two meetings still to report.
        EventScreens.waitFor("the pending meetings show", () -> count(reports.getWindow().getDecorView(), "Relatório pendente") == 2);
        return reports;
    }

    /** How many shown TextViews under [view] read [text]. */
    public static int count(android.view.View view, String text) {
        // isShown also checks the ancestors, so anything under a hidden parent counts 0.
        if (!view.isShown()) return 0;
        // Any TextView subclass, Buttons included, matches only on the whole text. "Relatório
        // pendente" does not match "Relatórios pendentes: 2".
        if (view instanceof android.widget.TextView) return text.equals(((android.widget.TextView) view).getText().toString()) ? 1 : 0;
        int found = 0;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Sums the matches of every child subtree.
            for (int i = 0; i < group.getChildCount(); i++) found += count(group.getChildAt(i), text);
        }
        return found;
    }

    /** From the dashboard, the cell's materials (opening on the next ones). */
    public static Activity materialsOfMaria() throws Exception {
        Activity dashboard = dashboardOfMaria();
        dashboard.findViewById(br.com.velrerix.vndvivendonovodeus.R.id.dashboard_cell_material_button).performClick();
        Activity materials = EventScreens.follow(dashboard, MATERIALS);
        EventScreens.waitFor("the next materials show", () -> EventScreens.shows(materials, "Perdão"));
        return materials;
    }
}
