package br.com.velrerix.presentation.home.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: the home's prayer request tab (HomeProPrayerRequestFragment, added to the home's tab
 * container as the home adds its tabs): the form checks each field, then sends the request, which
 * the stand-in stores.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerRequestTest {

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = HomeStart.standIn();
    }

    @After
    public void tearDown() {
        HomeStart.signOut();
    }

    @Test
    public void theFormChecksItsFieldsThenSendsTheRequestTheStandInStores() throws Exception {
        FragmentActivity home = (FragmentActivity) HomeStart.home();
        home.getSupportFragmentManager().beginTransaction()
                .add(R.id.home_fragment_container, new HomeProPrayerRequestFragment(), "prayer").commitNow();
        AppDriver.idle(Duration.ofMillis(50));
        assertEquals("Pedido de oração", home.getTitle().toString());

        EditText name = home.findViewById(R.id.et_full_name);
        EditText email = home.findViewById(R.id.et_email);
        AutoCompleteTextView category = home.findViewById(R.id.category_auto_complete);
        EditText request = home.findViewById(R.id.et_request);
        ListAdapter categories = category.getAdapter();
        assertEquals(6, categories.getCount());
        assertEquals("Pela minha família", categories.getItem(1));

        email.setText("maria@");
        home.findViewById(R.id.btn_send).performClick();
        AppDriver.idle(Duration.ofMillis(50));
        assertEquals("Informe o seu nome.", String.valueOf(name.getError()));
        assertEquals("Informe um e-mail válido.", String.valueOf(email.getError()));
        assertEquals("Escolha por quem devemos orar.", String.valueOf(category.getError()));
        assertEquals("Escreva o seu pedido.", String.valueOf(request.getError()));
        assertTrue("nothing is sent while a field is wrong", standIn.prayerRequests().isEmpty());

        name.setText("Maria Souza");
        email.setText("maria@vivendonovodeus.example");
        category.setText(String.valueOf(categories.getItem(1)));
        request.setText("Pela saúde da minha mãe.");
        home.findViewById(R.id.btn_send).performClick();

        AccountScreens.waitUntil("the request is sent", () -> !standIn.prayerRequests().isEmpty()
                && "".equals(request.getText().toString()));
        List<JsonObject> stored = standIn.prayerRequests();
        assertEquals(1, stored.size());
        JsonObject sent = stored.get(0);
        assertEquals("Maria Souza", sent.get("fullName").getAsString());
        assertEquals("maria@vivendonovodeus.example", sent.get("email").getAsString());
        assertEquals("Pela minha família", sent.get("groupPeople").getAsString());
        assertEquals("Pela saúde da minha mãe.", sent.get("request").getAsString());
        assertEquals("Pedido enviado! Estaremos orando por você.", AccountScreens.snackbarText(home));
        assertNull(name.getError());
        assertEquals("the name stays for a next request", "Maria Souza", name.getText().toString());
    }
}
