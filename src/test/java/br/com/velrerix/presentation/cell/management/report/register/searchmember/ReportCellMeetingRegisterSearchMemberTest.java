/*
 * Runs the attendee-to-member flow of a meeting report across four screens: the reports list, the
 * report register, the member search and the add-member form. Each hop clicks a control, captures
 * the started intent with AppDriver.nextStarted and opens it with AppDriver.open. Later the
 * child's result is handed back by calling receiveResult on the parent's shadow with that same
 * intent. The first attendee is tied to an existing member through a confirm dialog. The second
 * goes from search to add-member, back to search, then to the register, so two results are relayed
 * in that order. The meeting kept by AppServerStandIn must then list both attendees with their
 * member ids.
 */
package br.com.velrerix.presentation.cell.management.report.register.searchmember;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.presentation.cell.management.CellScreens;
import br.com.velrerix.presentation.cell.management.report.register.ReportCellMeetingRegisterActivity;
import br.com.velrerix.presentation.cell.management.report.register.addmember.ReportCellMeetingRegisterAddMemberActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import start.AppDriver;
import standin.AppServerStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * While reporting a meeting, an attendee the leader names is tied to a
 * member of the church found by the search, and another is added as a new member; the stand-in
 * keeps both ties and the people show marked present.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCellMeetingRegisterSearchMemberTest {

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
    public void anAttendeeIsMatchedToAMemberAndAnotherIsAdded() throws Exception {
        Activity reports = CellScreens.reportsOfMaria();
        // Clicks the report control of the first item that has one, which starts the register
        // screen.
        reports.findViewById(R.id.report_cell_meeting_item_report).performClick();
        Intent request = AppDriver.nextStarted(reports, Duration.ofSeconds(5));
        Activity register = AppDriver.open(request);
        View participants = register.findViewById(R.id.report_cell_meeting_register_participants_list);
        // The register's people arrive later, so the test waits until a known name is in the
        // participants list before using it.
        waitFor("the cell's people show", () -> find(participants, "Ana Lima") != null);
        // The id is read as a long and narrowed to int so it can be compared with getAsInt() when
        // the stored meeting is looked up.
        int meeting = (int) request.getLongExtra(ReportCellMeetingRegisterActivity.EXTRA_MEETING_ID, 0);

        // Matched: "Aninha" is Ana Lima of the church.
        Intent searching = searchFor(register, "Aninha");
        // Opens the search screen that searchFor started for the attendee "Aninha".
        Activity search = AppDriver.open(searching);
        View found = search.findViewById(R.id.report_cell_meeting_register_search_member_list);
        // The member list first shows everyone, confirmed by Maria Souza being present, before the
        // query narrows it.
        waitFor("the church's members show", () -> find(found, "Maria Souza") != null);
        ((EditText) search.findViewById(R.id.report_cell_meeting_register_search_member_query)).setText("ana");
        // The query "ana" must leave Ana Lima and drop Maria Souza. The wait checks both presence
        // and absence so a stale list cannot pass.
        waitFor("the search leaves Ana only", () -> find(found, "Ana Lima") != null && find(found, "Maria Souza") == null);
        tap(found, "Ana Lima");
        // Tapping a member raises a confirm dialog whose message names both the attendee and the
        // chosen member.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Vincular Aninha a Ana Lima?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button ties the two; the search screen then finishes with a result.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the attendee is tied", search::isFinishing);
        // Relays the search result to the register as the reply to "searching", after which Ana
        // Lima's row must show checked.
        shadowOf(register).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitFor("Ana shows present", () -> ((CheckBox) find(participants, "Ana Lima")).isChecked());

        // Added: "Pedro" is new; the e-mail is checked first.
        searching = searchFor(register, "Pedro");
        // The "searching" and "search" variables now hold the second search, so the later relays
        // refer to this new pair.
        search = AppDriver.open(searching);
        // The add control starts the add-member form instead of picking an existing member.
        search.findViewById(R.id.report_cell_meeting_register_search_member_add).performClick();
        Intent adding = AppDriver.nextStarted(search, Duration.ofSeconds(5));
        assertEquals(ReportCellMeetingRegisterAddMemberActivity.class.getName(), adding.getComponent().getClassName());
        Activity add = AppDriver.open(adding);
        ((EditText) add.findViewById(R.id.report_cell_meeting_register_add_member_name)).setText("Santos Lima");
        ((EditText) add.findViewById(R.id.report_cell_meeting_register_add_member_email)).setText("pedro@");
        // Saving with "pedro@" must leave the form open and put the invalid-e-mail text in its own
        // error TextView.
        add.findViewById(R.id.report_cell_meeting_register_add_member_save).performClick();
        TextView emailError = add.findViewById(R.id.report_cell_meeting_register_add_member_email_error);
        waitFor("the e-mail is refused", () -> "Informe um e-mail válido.".equals(emailError.getText().toString()));
        ((EditText) add.findViewById(R.id.report_cell_meeting_register_add_member_email)).setText("pedro.santos@example.com");
        add.findViewById(R.id.report_cell_meeting_register_add_member_save).performClick();
        // With a valid e-mail, saving adds the member and finishes the form.
        waitFor("the member is added", add::isFinishing);
        // "from" is the second search screen. The form's result is relayed to it first, and the
        // test waits for it to finish with the member as its own result.
        Activity from = search;
        shadowOf(from).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor("the search hands the member on", from::isFinishing);
        // The search screen's result, now carrying the added member, is relayed to the register.
        shadowOf(register).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The row is expected to read "Pedro Santos Lima": the attendee name typed in the register
        // followed by the name typed in the form.
        waitFor("Pedro shows present", () -> find(participants, "Pedro Santos Lima") != null
                && ((CheckBox) find(participants, "Pedro Santos Lima")).isChecked());

        JsonArray attendees = null;
        // Finds, among cellMeetings(1), the meeting whose id came from the register request's
        // extra.
        for (JsonObject one : standIn.cellMeetings(1)) if (one.get("id").getAsInt() == meeting) attendees = one.getAsJsonArray("attendees");
        // Attendees are kept in the order they were tied: "Aninha" with member 3, which is Ana
        // Lima from the search, then the added person with any member id above 3.
        assertEquals(2, attendees.size());
        assertEquals("Aninha", attendees.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(3L, attendees.get(0).getAsJsonObject().get("member").getAsLong());
        assertEquals("Pedro Santos Lima", attendees.get(1).getAsJsonObject().get("name").getAsString());
        assertTrue(attendees.get(1).getAsJsonObject().get("member").getAsLong() > 3L);
    }

    /**
     * Types the attendee name into the register, taps search, checks that the started intent
     * targets the search screen, and returns that intent. The wait for the start is five seconds.
     */
    private static Intent searchFor(Activity register, String attendee) throws InterruptedException {
        ((EditText) register.findViewById(R.id.report_cell_meeting_register_participants_attendee)).setText(attendee);
        register.findViewById(R.id.report_cell_meeting_register_participants_search).performClick();
        Intent searching = AppDriver.nextStarted(register, Duration.ofSeconds(5));
        assertEquals(ReportCellMeetingRegisterSearchMemberActivity.class.getName(), searching.getComponent().getClassName());
        return searching;
    }
}
