/*
 * Tests the profile home for signed-in members, with AppServerStandIn as the server. One test
 * reads the flow list's names and fill shares and checks the intent a tap builds: the ProfileFlow
 * parcelable with answers prefilled and the first name. The other puts the member's data into
 * pending review with a direct HTTP call before opening the home, then checks that a tap is
 * refused with a toast. Robolectric records started intents instead of launching them, so
 * getNextStartedActivity is what proves a flow opened or did not.
 */
package br.com.velrerix.presentation.profile.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiSettings;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.profile.ProfileFlow;
import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.presentation.profile.flow.ProfileFlowActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile home, opened by "edit profile" in the profile menu of a member who confirmed
 * the profile, lists the flows from the stand-in with the share of the profile filled in and opens
 * a flow with the member's answers; while changes wait for review a flow is blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileHomeTest {

    /**
     * Kept from setUp so tests can inspect the member records on the server.
     */
    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = ProfileScreens.start();
    }

    @After
    public void tearDown() {
        ProfileScreens.stop();
    }

    @Test
    public void theFlowsShowHowMuchIsFilledInAndOpenWithTheMembersAnswers() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openProfileHome();

        RecyclerView flows = home.findViewById(R.id.recycler);
        // The server's flows are listed as six entries.
        assertEquals(6, flows.getAdapter().getItemCount());
        // Name, e-mail, birthday, cellphone and church of eight answers: 62%.
        View first = flows.getChildAt(0);
        assertEquals("Dados pessoais", text(first, R.id.profile_home_flow_item_name));
        // The fill share is shown as a whole percent followed by the word in the item's progress
        // text.
        assertEquals("62% preenchido", text(first, R.id.profile_home_flow_item_progress));

        first.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileFlowActivity.class.getName(), opened.getComponent().getClassName());
        // The flow travels as a parcelable extra whose steps already hold the member's answers, in
        // step order.
        ProfileFlow flow = opened.getParcelableExtra(ProfileFlowActivity.EXTRA_PROFILE_FLOW);
        assertEquals("full_name", flow.getSteps().get(0).getKey());
        assertEquals("Maria Souza", flow.getSteps().get(0).getValue());
        assertEquals("maria@vivendonovodeus.example", flow.getSteps().get(1).getValue());
        // Only the first word of the member's full name is passed as the first name.
        assertEquals("Maria", opened.getStringExtra(ProfileFlowActivity.EXTRA_FIRST_NAME));
    }

    @Test
    public void refusedDataSentAgainWaitForReviewAndBlockTheFlows() throws Exception {
        ProfileScreens.signIn(ProfileScreens.ANA);
        // A PATCH sent straight to the server with the session's own authorization puts changed
        // data under review without going through the app's screens.
        okhttp3.Request resend = new okhttp3.Request.Builder()
                .url(okhttp3.HttpUrl.get(ApiSettings.baseUrl()).resolve("/api/v1/member/3/"))
                .header("Authorization", AppPreferences.getInstance().getStringOrEmpty(AppDriver.AUTHORIZATION))
                .patch(okhttp3.RequestBody.create("{\"cpf\":\"52998224725\"}", okhttp3.MediaType.get("application/json")))
                .build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(resend).execute()) {
            // The change must be accepted, or there would be no pending review for the home to
            // react to.
            assertEquals(200, answer.code());
        }
        // The server records the change as a pending alteration, the state the home must respect.
        assertEquals("pending", standIn.memberProfile(3).getAsJsonObject("pending_alteration").get("status").getAsString());

        Activity home = ProfileScreens.openProfileHome();
        RecyclerView flows = home.findViewById(R.id.recycler);
        flows.getChildAt(0).performClick();

        // A tap while changes wait shows the block message instead of opening the flow.
        assertEquals(home.getString(R.string.profile_home_toast_block), ShadowToast.getTextOfLatestToast());
        // Null means no activity was started by the tap.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
