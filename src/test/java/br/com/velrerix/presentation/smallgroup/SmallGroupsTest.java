/*
 * Opens the small-groups screen from the home menu through EventScreens and drives its three lists
 * (approved, pending, available) by tapping group names. After each tap it waits for the screen to
 * move the group, then compares the memberships the shared AppServerStandIn stored for member 1.
 * The steps depend on their order, each starting from the state the one before left. setUp resets
 * the server and starts with no session; tearDown clears the session again.
 */
package br.com.velrerix.presentation.smallgroup;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home's GROUPS menu opens the member's small groups (approved, pending, available);
 * joining an open group approves at once, a group that approves its members leaves the request
 * pending, a pending request is withdrawn at a tap and leaving an approved group asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGroupsTest {

    /**
     * Class name the home menu's GROUPS entry must open.
     */
    private static final String SMALL_GROUPS = SmallGroupsActivity.class.getName();

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
    }

    @After
    public void tearDown() throws Exception {
        preferences.clearSession();
    }

    @Test
    public void joinWithdrawAndLeaveFromTheHomeMenu() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        Activity groups = EventScreens.openFromMenu(home, MenuActionType.GROUPS, SMALL_GROUPS);
        View approved = groups.findViewById(R.id.small_groups_tgv_approved_groups);
        View pending = groups.findViewById(R.id.small_groups_tgv_pending_groups);
        View available = groups.findViewById(R.id.small_groups_tgv_available_groups);
        // The lists load asynchronously; waiting for the group already approved at the start tells
        // they are filled.
        waitFor("the groups show", () -> find(approved, "Louvor") != null);
        assertNotNull(find(available, "Jovens"));
        assertNotNull(find(available, "Intercessão"));
        // No pending requests at the start, so the empty message shows.
        assertTrue(groups.findViewById(R.id.small_groups_txt_pending_groups_empty).isShown());

        // Jovens is approved at once while Intercessão waits for approval, as the server's rules
        // for each group decide.
        find(available, "Jovens").performClick();
        waitFor("Jovens joined", () -> find(approved, "Jovens") != null);
        find(available, "Intercessão").performClick();
        waitFor("Intercessão asked", () -> find(pending, "Intercessão") != null);
        // Each entry is name:isApproved, in the server's order, so the equality also checks order.
        assertEquals(List.of("Louvor:true", "Jovens:true", "Intercessão:false"), stored());

        // A pending request is withdrawn at a tap, with no dialog.
        find(pending, "Intercessão").performClick();
        waitFor("the request withdrawn", () -> find(available, "Intercessão") != null);
        assertEquals(List.of("Louvor:true", "Jovens:true"), stored());

        find(approved, "Louvor").performClick();
        // Lets the confirmation dialog show before it is read.
        AppDriver.idle(java.time.Duration.ofMillis(50));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja mesmo sair deste grupo?",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button confirms leaving; the group then moves to available.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("Louvor left", () -> find(available, "Louvor") != null);
        assertEquals(List.of("Jovens:true"), stored());
        // Both screens are finished so they do not linger into later tests in the same process.
        groups.finish();
        home.finish();
    }

    /** Maria's requests at the stand-in: group name and whether approved. */
    private List<String> stored() {
        List<String> names = new ArrayList<>();
        // Turns each membership of member id 1 into a string such as "Louvor:true", from its
        // smallGroup name and isApproved flag.
        for (JsonObject membership : standIn.smallGroupMemberships(1L)) {
            names.add(membership.getAsJsonObject("smallGroup").get("name").getAsString() + ":"
                    + membership.get("isApproved").getAsBoolean());
        }
        return names;
    }
}
