package br.com.velrerix.presentation.profile.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.presentation.profile.flow.custom_views.address.ProfileStepAddressView;
import br.com.velrerix.presentation.profile.flow.custom_views.address.ProfileStepAddressViewModel;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile flow's step views that look things up at the stand-in: the address step (the CEP the member
 * types fills the street, neighborhood, city and state; with the number and complement the address
 * is stored), the church step (the churches listed, the one tapped is stored) and the documents
 * step (a picture taken with the camera stand-in and cropped is sent with the CPF).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepViewsTest {

    /**
     * Returned by ProfileScreens.start; the tests read the stored member and profile from it once
     * a flow has saved.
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
    public void theCepFillsTheAddressThatIsStored() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openProfileHome();
        // Position 3 of the profile home's list is the address flow in these tests.
        Activity flow = openFlow(home, 3);
        View step = stepOf(flow);

        field(step, R.id.profile_custom_view_address_cep).getText().append("01310-100");   // typed, through the field's filters
        // The CEP lookup answers asynchronously, so the test polls until the street is filled; the
        // neighborhood and city checks below rely on that same answer having arrived.
        ProfileScreens.until("the address of the CEP", () ->
                "Avenida Paulista".equals(field(step, R.id.profile_custom_view_address_street).getText().toString()));
        assertEquals("Bela Vista", field(step, R.id.profile_custom_view_address_neighborhood).getText().toString());
        assertEquals("São Paulo", field(step, R.id.profile_custom_view_address_city).getText().toString());
        field(step, R.id.profile_custom_view_address_number).setText("1000");
        field(step, R.id.profile_custom_view_address_complement).setText("Conjunto 12");
        step.findViewById(R.id.next_button).performClick();

        ProfileScreens.until("the flow saved", flow::isFinishing);
        JsonObject profile = standIn.memberProfile(1);
        assertEquals("Avenida Paulista", profile.get("address").getAsString());
        assertEquals("1000", profile.get("address_number").getAsString());
        assertEquals("Conjunto 12", profile.get("complement").getAsString());
        assertEquals("Bela Vista", profile.get("neighborhood").getAsString());
        assertEquals("01310-100", profile.get("cep").getAsString());
        // City and state are stored as nested objects; the state is matched by its lowercase slug.
        assertEquals("São Paulo", profile.getAsJsonObject("city").get("name").getAsString());
        assertEquals("sp", profile.getAsJsonObject("uf").get("slug").getAsString());
    }

    @Test
    public void anEmptyComplementIsFlaggedOnItsOwnFieldAndNotOnTheStreet() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity flow = openFlow(ProfileScreens.openProfileHome(), 3);
        View step = stepOf(flow);

        field(step, R.id.profile_custom_view_address_cep).getText().append("01310-100");
        ProfileScreens.until("the address of the CEP", () ->
                "Avenida Paulista".equals(field(step, R.id.profile_custom_view_address_street).getText().toString()));
        // The complement is left empty on purpose, while every other field is filled.
        field(step, R.id.profile_custom_view_address_number).setText("1000");
        step.findViewById(R.id.next_button).performClick();
        String fill = flow.getString(R.string.profile_error_fill_correctly);
        // The refusal is detected by the message text appearing anywhere in the flow window.
        ProfileScreens.until("the step refused", () -> ProfileScreens.shows(flow.getWindow().getDecorView(), fill));

        // The address view is the first child of step_container; its view model holds one error
        // holder per field, read with getValue.
        ProfileStepAddressViewModel address =
                ((ProfileStepAddressView) ((ViewGroup) step.findViewById(R.id.step_container)).getChildAt(0)).getViewModel();
        // The empty complement's error is read from getDistrictError, and it holds the
        // mandatory-field message.
        assertEquals(Integer.valueOf(R.string.profile_flow_errors_mandatory_field), address.getDistrictError().getValue());
        assertNull("the street was filled by the CEP", address.getStreetError().getValue());
        assertFalse(flow.isFinishing());
    }

    @Test
    public void theChurchTappedInTheListIsStored() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openProfileHome();
        Activity flow = openFlow(home, 4);
        View step = stepOf(flow);

        RecyclerView churches = step.findViewById(R.id.profile_custom_view_church_list);
        // Waits until all three church rows are bound; the loop below can only find rows that are
        // laid out.
        ProfileScreens.until("the churches listed", () -> churches.getChildCount() == 3);
        View zonaNorte = null;
        for (int i = 0; i < churches.getChildCount(); i++) {
            View row = churches.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tertiary_group_item_name)).getText().toString();
            // If no row carries this name, zonaNorte stays null and the next line throws a
            // NullPointerException instead of an assertion failure.
            if (name.equals("Congregação Zona Norte")) zonaNorte = row;
        }
        assertEquals("IVND-002", ((TextView) zonaNorte.findViewById(R.id.tertiary_group_item_code)).getText().toString());
        zonaNorte.performClick();
        // A short idle lets the tap's selection reach the step before next is pressed.
        AppDriver.idle(Duration.ofMillis(50));
        step.findViewById(R.id.next_button).performClick();

        ProfileScreens.until("the flow saved", flow::isFinishing);
        // The chosen church (id 2) must be stored both in the member's profile and in the member
        // record.
        assertEquals(2, standIn.memberProfile(1).getAsJsonObject("tertiaryGroup").get("id").getAsInt());
        assertEquals(2, standIn.member(1).getAsJsonObject("tertiaryGroup").get("id").getAsInt());
    }

    @Test
    public void theCpfAndThePhotographedDocumentAreStored() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        // The camera is installed before the flow opens, so the upload button's camera intent has
        // an activity to resolve to.
        ProfileScreens.installCamera();
        Activity home = ProfileScreens.openProfileHome();
        Activity flow = openFlow(home, 5);

        EditText cpf = field(stepOf(flow), R.id.profile_custom_view_text);
        cpf.setText("52998224725");
        stepOf(flow).findViewById(R.id.next_button).performClick();
        // Half a second of idle lets the CPF step give way to the upload step; stepOf is called
        // again afterwards because the step's fragment has changed.
        AppDriver.idle(Duration.ofMillis(500));

        View upload = stepOf(flow);
        upload.findViewById(R.id.profile_step_upload_documents_upload_file_btn).performClick();
        android.content.Intent camera = AppDriver.nextStarted(flow, Duration.ofSeconds(20));
        // The picture is written to the URI the app put in EXTRA_OUTPUT; the empty result intent
        // below carries nothing, so the app must read the file from that URI.
        ProfileScreens.takePicture(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
        org.robolectric.Shadows.shadowOf(flow).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent());
        ProfileScreens.cropAndDeliver(flow);
        upload.findViewById(R.id.next_button).performClick();

        ProfileScreens.until("the flow saved", flow::isFinishing);
        JsonObject profile = standIn.memberProfile(1);
        // The stored CPF may carry formatting, so non-digits are stripped before comparing.
        assertEquals("52998224725", profile.get("cpf").getAsString().replaceAll("\\D", ""));
        JsonObject document = profile.getAsJsonArray("documents").get(0).getAsJsonObject();
        assertEquals("identification_document", document.get("document_type").getAsString());
        assertTrue("the picture was sent", document.get("size").getAsInt() > 0);
        // The profile's identification_document field holds the id of the uploaded document.
        assertEquals(document.get("id").getAsString(), profile.get("identification_document").getAsString());
    }

    /** Taps the profile home's flow at [position]; the flow screen it opens. */
    private static Activity openFlow(Activity home, int position) throws InterruptedException {
        RecyclerView flows = home.findViewById(R.id.recycler);
        // The list is scrolled first because findViewHolderForAdapterPosition returns null for a
        // position that is not laid out; the idle lets the layout happen.
        flows.scrollToPosition(position);
        AppDriver.idle(Duration.ofMillis(50));
        flows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits for the ProfileFlowActivity that the tap started from home and returns it.
        return ProfileScreens.follow(home, ProfileFlowActivity.class);
    }

    private static View stepOf(Activity flow) {
        // The current step is whatever fragment sits in flow_container, so after a step change
        // this returns the new step's view.
        return ((FragmentActivity) flow).getSupportFragmentManager().findFragmentById(R.id.flow_container).getView();
    }

    /**
     * The generic findViewById casts to EditText at the call site, so passing the id of a
     * non-EditText view throws ClassCastException.
     */
    private static EditText field(View step, int id) {
        return step.findViewById(id);
    }
}
