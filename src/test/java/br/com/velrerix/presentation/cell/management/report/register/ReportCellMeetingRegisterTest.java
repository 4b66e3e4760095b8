/*
 * Robolectric tests of the meeting report register opened from Maria's report list. The first test
 * fills participants, a visitor, notes and an offering across the pager's pages. It then checks
 * the meeting stored by AppServerStandIn and the list after the result comes back. The second test
 * recreates the register and checks that the next and back buttons still move the pager.
 */
package br.com.velrerix.presentation.cell.management.report.register;

import static br.com.velrerix.presentation.cell.management.CellScreens.count;
import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.AppPreferences;
import br.com.velrerix.presentation.cell.management.CellScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import start.AppDriver;
import standin.AppServerStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A pending meeting reported from the list: who came, the visitors, the notes and the
 * offering; the stand-in stores it and the meeting leaves the pending ones for the filled ones,
 * which were shown before.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCellMeetingRegisterTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // Starts from fresh preferences; tearDown clears their session.
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aMeetingIsReportedWithParticipantsVisitorsAndOffering() throws Exception {
        Activity reports = CellScreens.reportsOfMaria();
        View root = reports.getWindow().getDecorView();
        tap(root, "Preenchidos");
        waitFor("the reported meeting shows", () -> ends(root, " · 3 presentes · R$\u00a050,00"));
        tap(root, "Pendentes");
        // Two meetings are pending before the report.
        waitFor("the pending meetings show", () -> count(root, "Relatório pendente") == 2);
        // findViewById returns the first matching report button in the hierarchy, so the first
        // pending meeting is the one reported.
        reports.findViewById(R.id.report_cell_meeting_item_report).performClick();
        Intent request = AppDriver.nextStarted(reports, Duration.ofSeconds(5));
        assertEquals(ReportCellMeetingRegisterActivity.class.getName(), request.getComponent().getClassName());
        // Opens the register that the report button requested, with the same extras.
        Activity register = AppDriver.open(request);
        View participants = register.findViewById(R.id.report_cell_meeting_register_participants_list);
        // The cell's people load asynchronously, so this waits for a known name before ticking
        // anyone.
        waitFor("the cell's people show", () -> find(participants, "Ana Lima") != null);
        ((CheckBox) find(participants, "Maria Souza")).setChecked(true);
        ((CheckBox) find(participants, "Ana Lima")).setChecked(true);
        // Next moves the pager from the participants page to the visitors page.
        register.findViewById(R.id.report_cell_meeting_register_participants_next).performClick();
        AppDriver.idle(Duration.ofMillis(100));

        ((EditText) register.findViewById(R.id.report_cell_meeting_register_visitors_name)).setText("Carlos Visitante");
        // The visitor is added before next, so it counts in the report.
        register.findViewById(R.id.report_cell_meeting_register_visitors_add).performClick();
        register.findViewById(R.id.report_cell_meeting_register_visitors_next).performClick();
        AppDriver.idle(Duration.ofMillis(100));

        ((EditText) register.findViewById(R.id.report_cell_meeting_register_observation_text)).setText("Estudo e oração.");
        ((EditText) register.findViewById(R.id.report_cell_meeting_register_observation_offering)).setText("abc");
        // "abc" is not a number, so the send is refused with a message and the screen stays open.
        register.findViewById(R.id.report_cell_meeting_register_observation_send).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals("Informe um valor de oferta válido.",
                ((TextView) register.findViewById(R.id.report_cell_meeting_register_observation_message)).getText().toString());

        ((EditText) register.findViewById(R.id.report_cell_meeting_register_observation_offering)).setText("30,50");
        // "30,50" uses a comma for the decimal part and is accepted; it is stored as "30.50", as
        // checked below.
        register.findViewById(R.id.report_cell_meeting_register_observation_send).performClick();
        waitFor("the report is stored", register::isFinishing);
        long meeting = request.getLongExtra(ReportCellMeetingRegisterActivity.EXTRA_MEETING_ID, 0);
        JsonObject stored = null;
        // Looks up the reported meeting by id among cell 1's meetings; if it is missing, stored
        // stays null and the next line fails.
        for (JsonObject one : standIn.cellMeetings(1)) if (one.get("id").getAsLong() == meeting) stored = one;
        assertTrue(stored.get("isReported").getAsBoolean());
        // Two participants were ticked (Maria Souza and Ana Lima) and one visitor was added
        // (Carlos Visitante).
        assertEquals(2, stored.get("participantsCount").getAsInt());
        assertEquals(1, stored.get("visitorsCount").getAsInt());
        assertEquals("30.50", stored.get("contribution").getAsString());
        assertEquals("Estudo e oração.", stored.get("observation").getAsString());

        // Robolectric does not pass the register's result to the list, so the result code and
        // intent are handed over here.
        shadowOf(reports).receiveResult(request, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        // The pending count drops from 2 to 1 once the list reloads.
        waitFor("it leaves the pending meetings", () -> count(root, "Relatório pendente") == 1);
        tap(root, "Preenchidos");
        // The filled tab now also shows the new meeting with 2 present and 30,50.
        waitFor("the two who came are counted", () -> ends(root, " · 2 presentes · R$\u00a030,50"));
    }

    @Test
    public void aRotatedRegisterKeepsItsNextAndBackButtons() throws Exception {
        Activity reports = CellScreens.reportsOfMaria();
        reports.findViewById(R.id.report_cell_meeting_item_report).performClick();
        Intent request = AppDriver.nextStarted(reports, Duration.ofSeconds(5));
        // The controller is kept so that the same screen can be recreated below.
        ActivityController<ReportCellMeetingRegisterActivity> controller =
                Robolectric.buildActivity(ReportCellMeetingRegisterActivity.class, request).setup();
        AppDriver.idle(Duration.ofMillis(100));

        // Recreation restores the pages through the activity's FragmentFactory; the buttons below
        // must still reach the new pager.
        controller.recreate();
        AppDriver.idle(Duration.ofMillis(100));
        Activity register = controller.get();
        ViewPager pager = register.findViewById(R.id.report_cell_meeting_register_pager);
        register.findViewById(R.id.report_cell_meeting_register_participants_next).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        // Next on page 0 moved the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        register.findViewById(R.id.report_cell_meeting_register_visitors_back).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        // Back on page 1 returned it to page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Searches the view tree depth-first; it returns true as soon as any TextView's text ends with
     * the suffix, and false for other views.
     */
    private static boolean ends(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().endsWith(text);
        if (!(view instanceof android.view.ViewGroup)) return false;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (ends(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
