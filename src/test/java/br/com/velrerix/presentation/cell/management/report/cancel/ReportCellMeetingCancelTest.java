/*
 * Drives the meeting-cancel flow under Robolectric. The reports screen's first cancel control
 * launches the cancel screen. An empty submit there must show a required-field error and keep the
 * screen open. A filled submit must finish the screen after AppServerStandIn has recorded the
 * cancellation with both reason fields. The cancel screen's result is then handed back to the
 * reports screen by hand through its shadow, and the test waits until one pending report is left.
 * setUp takes the shared server double and fresh preferences, and tearDown clears the session for
 * the next test.
 */
package br.com.velrerix.presentation.cell.management.report.cancel;

import static br.com.velrerix.presentation.cell.management.CellScreens.count;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ReportCellMeetingCancelBinding;
import app.util.AppPreferences;
import br.com.velrerix.presentation.cell.management.CellScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import start.AppDriver;
import standin.AppServerStandIn;

import androidx.databinding.DataBindingUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pending meeting cancelled from the reports list with its reason; it leaves the pending ones. */
@RunWith(RobolectricTestRunner.class)
public class ReportCellMeetingCancelTest {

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
    public void aPendingMeetingIsCancelledWithItsReason() throws Exception {
        Activity reports = CellScreens.reportsOfMaria();
        View root = reports.getWindow().getDecorView();
        // findViewById returns the first match in the view tree, so this clicks the cancel control
        // of the first list item that has one.
        reports.findViewById(R.id.report_cell_meeting_item_cancel).performClick();
        // Waits up to five seconds for the click to start an activity. The returned intent is used
        // three times: to check the target, to read the meeting id and to route the result back.
        Intent request = AppDriver.nextStarted(reports, Duration.ofSeconds(5));
        assertEquals(ReportCellMeetingCancelActivity.class.getName(), request.getComponent().getClassName());
        Activity cancel = AppDriver.open(request);
        // The cancel screen's layout root is the first child of android.R.id.content, so the data
        // binding is fetched from that view rather than built anew.
        ReportCellMeetingCancelBinding binding = DataBindingUtil.getBinding(((ViewGroup) cancel.findViewById(android.R.id.content)).getChildAt(0));

        // Submitting with no reason must set the required-field error on the reason layout. The
        // short idle lets posted main-thread work run before the error is read.
        binding.cancelButton.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals("Campo obrigatório", String.valueOf(binding.reasonInputLayout.getError()));
        assertFalse(cancel.isFinishing());

        // Both the picked reason and the free text are set. The stored record is expected to keep
        // each one in its own field.
        binding.reasonAutoComplete.setText("Feriado");
        binding.reasonTextEditText.setText("Feriado municipal na cidade.");
        binding.cancelButton.performClick();
        waitFor("the cancelling is stored", cancel::isFinishing);
        // The meeting id travels as a long extra on the request; 0 is only the default used when
        // the extra is absent.
        long meeting = request.getLongExtra(ReportCellMeetingCancelActivity.EXTRA_MEETING_ID, 0);
        JsonObject stored = null;
        // Scans what cellMeetings(1) returns and keeps the entry whose id equals the request's
        // meeting id.
        for (JsonObject one : standIn.cellMeetings(1)) if (one.get("id").getAsLong() == meeting) stored = one;
        assertTrue(stored.get("canceled").getAsBoolean());
        assertEquals("Feriado", stored.get("cancelReasonDisplay").getAsString());
        assertEquals("Feriado municipal na cidade.", stored.get("cancelReasonText").getAsString());

        // Robolectric does not deliver activity results by itself, so the cancel screen's result
        // code and intent are passed to the reports screen as the reply to the original request.
        shadowOf(reports).receiveResult(request, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        waitFor("it leaves the pending meetings", () -> count(root, "Relatório pendente") == 1);
    }
}
