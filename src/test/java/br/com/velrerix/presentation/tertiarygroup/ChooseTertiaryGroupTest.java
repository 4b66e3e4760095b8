package br.com.velrerix.presentation.tertiarygroup;

import static br.com.velrerix.presentation.user.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.presentation.user.profile.PersonalDataActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The church chooser's search, opened as the app opens it (launcher, home, the profile
 * menu's personal data, its church group field): a search that finds nothing shows its empty message naming
 * the text, and a new search after it replaces the message with the churches found.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTertiaryGroupTest {

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
        // The session is cleared first, then the member signs in before the providers start.
        AppDriver.signIn("ana@vivendonovodeus.example", "ana12345");
        AppDriver.startProviders();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aSearchWithoutResultsShowsItsMessageAndANewSearchShowsTheChurches() throws Exception {
        // From the launcher: the home, its profile menu's personal data, the church group field.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = EventScreens.follow(AppDriver.launch(), EventScreens.HOME);
        Activity personal = EventScreens.openFromMenu(home, MenuActionType.PROFILE, PersonalDataActivity.class.getName());
        personal.findViewById(R.id.personal_data_edt_your_group).performClick();
        Activity chooser = EventScreens.follow(personal, ChooseTertiaryGroupActivity.class.getName());
        RecyclerView list = chooser.findViewById(R.id.rv_groups);
        TextView message = chooser.findViewById(R.id.txt_message);
        // Before any search the chooser lists three churches.
        waitUntil("the churches show", () -> list.getAdapter().getItemCount() == 3);

        ((EditText) chooser.findViewById(R.id.edt_search)).setText("xyz");
        // The list works out its new rows off the main thread, so it may empty after the message shows.
        waitUntil("the empty message shows", () -> message.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 0);
        // The empty message quotes the text searched for.
        assertEquals("Nenhuma igreja encontrada para \"xyz\".", message.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) chooser.findViewById(R.id.edt_search)).setText("visit");
        // Lowercase "visit" finds "Visitantes", so the search must ignore case.
        waitUntil("the church found shows", () -> list.getAdapter().getItemCount() == 1);
        // The message is hidden with GONE, not INVISIBLE, once there are results.
        assertEquals(View.GONE, message.getVisibility());
        assertEquals("Visitantes", ((TertiaryGroupAdapter) list.getAdapter()).getCurrentList().get(0).getName());
    }
}
