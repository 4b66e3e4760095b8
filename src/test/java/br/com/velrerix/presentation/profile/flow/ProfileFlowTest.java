/*
 * Walks the "Dados pessoais" profile flow with AppServerStandIn as the server. A test signs in,
 * opens the profile home, taps its first flow and follows into ProfileFlowActivity, then drives
 * the current step through the fragment in flow_container. The helpers find that fragment's view
 * anew on each call, since each step replaces it; comparing EditText references tells whether the
 * flow moved on. Answers are checked in two server records, memberProfile and member, after the
 * flow finishes.
 */
package br.com.velrerix.presentation.profile.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The member opens "Dados pessoais" from the profile home and fills its steps (the name,
 * then the e-mail, checked before going on); the stand-in stores the member's fields and the flow
 * closes telling the profile home to reload. A step jumped is left out of what is sent, and back
 * returns to the step answered before.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest {

    /**
     * Kept from setUp so tests can read the stored member records.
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
    public void theStepsAreCheckedAndTheirAnswersStored() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openProfileHome();
        ((RecyclerView) home.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The first entry of the profile home's list is expected to start the flow activity, which
        // is taken up from here.
        Activity flow = ProfileScreens.follow(home, ProfileFlowActivity.class);

        EditText name = field(flow);
        // The step opens prefilled with the member's current full name.
        assertEquals("Maria Souza", name.getText().toString());
        name.setText("Maria Souza Lima");
        next(flow);

        // Each step is a new fragment with its own EditText, so a different reference means the
        // e-mail step is now shown.
        ProfileScreens.until("the e-mail step", () -> field(flow) != name);
        EditText email = field(flow);
        email.setText("maria.lima@");
        next(flow);
        // Still the same EditText, so the invalid address kept the flow on this step.
        assertEquals("a wrong e-mail does not go on", email, field(flow));
        // Nothing is sent before the last step: the server still has the old e-mail.
        assertEquals("maria@vivendonovodeus.example", standIn.memberProfile(1).get("email").getAsString());

        email.setText("maria.lima@vivendonovodeus.example");
        next(flow);

        ProfileScreens.until("the flow saved", flow::isFinishing);
        assertEquals(ProfileFlowActivity.RESULT_PROFILE_UPDATED, shadowOf(flow).getResultCode());
        assertEquals(flow.getString(R.string.profile_flow_saved), ShadowToast.getTextOfLatestToast());
        // The flow's answers land in both records, under full_name in memberProfile and fullName
        // in member.
        assertEquals("Maria Souza Lima", standIn.memberProfile(1).get("full_name").getAsString());
        assertEquals("maria.lima@vivendonovodeus.example", standIn.memberProfile(1).get("email").getAsString());
        assertEquals("Maria Souza Lima", standIn.member(1).get("fullName").getAsString());
    }

    @Test
    public void aJumpedStepIsLeftOutAndBackReturnsToIt() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openProfileHome();
        ((RecyclerView) home.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // Kept as a FragmentActivity so its back dispatcher can be used below.
        androidx.fragment.app.FragmentActivity flow =
                (androidx.fragment.app.FragmentActivity) ProfileScreens.follow(home, ProfileFlowActivity.class);
        // Two steps: the name, then the e-mail.
        assertEquals("Etapa 1 de 2", counter(flow));

        EditText name = field(flow);
        // The name is edited but then jumped, so this edit must not reach the server.
        name.setText("Outro Nome");
        press(flow, R.id.jump_button);
        ProfileScreens.until("the e-mail step", () -> field(flow) != name);
        assertEquals("Etapa 2 de 2", counter(flow));
        // The last step hides the jump button, so only next can finish the flow.
        assertFalse("no jump on the last step", step(flow).findViewById(R.id.jump_button).isShown());

        // Back goes through the dispatcher, as a system back press would, and returns to the
        // previous step.
        flow.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.idle(Duration.ofMillis(500));
        assertEquals("Etapa 1 de 2", counter(flow));
        // The step comes back with the stored name, not the jumped edit.
        assertEquals("Maria Souza", field(flow).getText().toString());
        assertTrue(step(flow).findViewById(R.id.jump_button).isShown());

        // Captured so the next wait can tell when this step has been replaced.
        EditText again = field(flow);
        press(flow, R.id.jump_button);
        ProfileScreens.until("the e-mail step again", () -> field(flow) != again);
        field(flow).setText("maria.nova@vivendonovodeus.example");
        next(flow);

        ProfileScreens.until("the flow saved", flow::isFinishing);
        assertEquals("maria.nova@vivendonovodeus.example", standIn.memberProfile(1).get("email").getAsString());
        // The jumped name step left full_name unchanged while the e-mail was saved.
        assertEquals("Maria Souza", standIn.memberProfile(1).get("full_name").getAsString());
    }

    /**
     * The view of the fragment now in flow_container, that is, the step on screen.
     */
    private static View step(Activity flow) {
        return ((androidx.fragment.app.FragmentActivity) flow).getSupportFragmentManager()
                .findFragmentById(R.id.flow_container).getView();
    }

    private static void press(Activity flow, int button) {
        step(flow).findViewById(button).performClick();
        // Each press is followed by an idle so the step transition it starts has run before the
        // next check.
        AppDriver.idle(Duration.ofMillis(500));
    }

    private static String counter(Activity flow) {
        return ((android.widget.TextView) flow.findViewById(R.id.step_counter_text)).getText().toString();
    }

    /** The text field of the step the flow shows now. */
    private static EditText field(Activity flow) {
        View step = ((androidx.fragment.app.FragmentActivity) flow).getSupportFragmentManager()
                .findFragmentById(R.id.flow_container).getView();
        // Looked up in the current step's view, so the EditText returned belongs to the step on
        // screen.
        return step.findViewById(R.id.profile_custom_view_text);
    }

    private static void next(Activity flow) {
        View step = ((androidx.fragment.app.FragmentActivity) flow).getSupportFragmentManager()
                .findFragmentById(R.id.flow_container).getView();
        step.findViewById(R.id.next_button).performClick();
        // Same idle as press, letting validation and a possible step change complete.
        AppDriver.idle(Duration.ofMillis(500));
    }
}
