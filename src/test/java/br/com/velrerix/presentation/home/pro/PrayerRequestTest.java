/*
 * Opens the prayer request form from the home's fourth bottom tab and checks its validation and
 * sending against the AppServerStandIn. setUp resets the server state and preferences through
 * HomeStart, and tearDown signs out. The test first sends a form holding only a malformed email,
 * expecting an error on each of the four fields and nothing stored. It then fills every field and
 * waits until the server holds the request and the form has emptied the request text.
 */
package br.com.velrerix.presentation.home.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
 * The prayer request form (HomeProPrayerRequestFragment in PrayerRequestActivity), opened from
 * the launcher's home by the "more" tab's prayer item: the form checks each field, then sends the
 * request, which the stand-in stores.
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
        Activity start = HomeStart.home();
        ((BottomNavigationView) start.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_four);
        AppDriver.idle(Duration.ofMillis(100));
        RecyclerView more = start.findViewById(R.id.home_more_rcv_items);
        // The list is measured at 1080 wide and up to 5000 tall, then laid out, so its holders get
        // bound; without this, findViewHolderForAdapterPosition finds no holder at position 5.
        more.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        more.layout(0, 0, 1080, more.getMeasuredHeight());
        View prayerItem = more.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Pedido de oração", ((TextView) prayerItem.findViewById(R.id.home_more_item_title)).getText().toString());
        prayerItem.performClick();
        FragmentActivity home = (FragmentActivity) HomeStart.follow(start, "br.com.velrerix.presentation.prayer.PrayerRequestActivity");
        assertEquals("Pedido de oração", home.getTitle().toString());

        EditText name = home.findViewById(R.id.et_full_name);
        EditText email = home.findViewById(R.id.et_email);
        AutoCompleteTextView category = home.findViewById(R.id.category_auto_complete);
        EditText request = home.findViewById(R.id.et_request);
        ListAdapter categories = category.getAdapter();
        // Six categories are expected, and item 1 is the one chosen later, so the text set below
        // matches an entry the adapter holds.
        assertEquals(6, categories.getCount());
        assertEquals("Pela minha família", categories.getItem(1));

        // An address with nothing after the @ must be refused, while the other three fields stay
        // empty to trigger their own messages.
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

        // Both conditions are waited on: the request reaching the server, and the request field
        // emptied, which the screen does after a successful send; checking the store alone could
        // assert before the form resets.
        AccountScreens.waitUntil("the request is sent", () -> !standIn.prayerRequests().isEmpty()
                && "".equals(request.getText().toString()));
        List<JsonObject> stored = standIn.prayerRequests();
        // Exactly one entry proves the invalid tap sent nothing and the valid tap sent once.
        assertEquals(1, stored.size());
        JsonObject sent = stored.get(0);
        assertEquals("Maria Souza", sent.get("fullName").getAsString());
        assertEquals("maria@vivendonovodeus.example", sent.get("email").getAsString());
        assertEquals("Pela minha família", sent.get("groupPeople").getAsString());
        assertEquals("Pela saúde da minha mãe.", sent.get("request").getAsString());
        assertEquals("Pedido enviado! Estaremos orando por você.", AccountScreens.snackbarText(home));
        // After a success the name's error is cleared but its text is kept, unlike the request
        // field.
        assertNull(name.getError());
        assertEquals("the name stays for a next request", "Maria Souza", name.getText().toString());
    }
}
