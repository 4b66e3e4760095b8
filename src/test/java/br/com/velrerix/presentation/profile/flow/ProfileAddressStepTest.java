package br.com.velrerix.presentation.profile.flow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.profile.ProfileScreens;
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
 * J69, the address step: the CEP the member types is looked up at the stand-in, which fills the
 * street, neighborhood, city and state; with the number and complement the address is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAddressStepTest {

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
        RecyclerView flows = home.findViewById(R.id.recycler);
        flows.scrollToPosition(3);
        AppDriver.idle(Duration.ofMillis(50));
        flows.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity flow = ProfileScreens.follow(home, ProfileFlowActivity.class);
        View step = ((FragmentActivity) flow).getSupportFragmentManager().findFragmentById(R.id.flow_container).getView();

        field(step, R.id.profile_custom_view_address_cep).setText("01310-100");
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
        assertEquals("Bela Vista", profile.get("neighborhood").getAsString());
        assertEquals("01310-100", profile.get("cep").getAsString());
        assertEquals("São Paulo", profile.getAsJsonObject("city").get("name").getAsString());
        assertEquals("sp", profile.getAsJsonObject("uf").get("slug").getAsString());
    }

    private static EditText field(View step, int id) {
        return step.findViewById(id);
    }
}
