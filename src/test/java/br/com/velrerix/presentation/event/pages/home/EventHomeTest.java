/*
 * Opens the events screen from the home menu and checks which events it lists from the shared
 * AppServerStandIn data. It then narrows the list by a category and clears that filter again. The
 * description constants tell which coming events are on screen. The filter's state is read from
 * the adapter count of the event_home_filters RecyclerView. Each step uses waitFor, since the
 * lists arrive after the screen opens.
 */
package br.com.velrerix.presentation.event.pages.home;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home menu's events: the highlighted and the coming events from the stand-in, a
 * category chosen narrows the list and shows as a chip, a tap on the chip brings all back.
 */
@RunWith(RobolectricTestRunner.class)
public class EventHomeTest {

    /**
     * Compared with the class name of the intent that the menu item starts.
     */
    private static final String EVENTS = "br.com.velrerix.presentation.event.pages.home.EventHomeActivity";
    /**
     * Descriptions used to tell the listed events apart; VIGILIA's must never appear, since that
     * event is in the past.
     */
    private static final String CULTO = "Culto de domingo com louvor, palavra e ceia. Traga sua família!";
    private static final String RETIRO = "Um fim de semana para casais cuidarem do casamento à luz da Palavra.";
    private static final String VIGILIA = "Uma noite inteira de oração pela igreja e pela cidade.";

    private AppPreferences preferences;

    /**
     * Obtains the shared AppServerStandIn before building the Retrofit client and resets its data,
     * then starts providers and takes fresh preferences with no session.
     */
    @Before
    public void setUp() throws Exception {
        AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        AppServerStandIn.shared().reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theMenusEventsListTheComingOnesAndACategoryNarrowsThem() throws Exception {
        Activity events = EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.EVENTS, EVENTS);
        View root = events.getWindow().getDecorView();

        // The coming events are awaited first, so the past event's absence is asserted only after
        // the list has loaded, not while it is still empty.
        waitFor("the coming events", () -> shows(events, CULTO) && shows(events, RETIRO));
        assertFalse("a past event is not listed", shows(events, VIGILIA));
        waitFor("the highlighted events", () -> shows(events, "Conferência de Jovens"));
        assertTrue(shows(events, "Culto de Celebração"));
        // The highlighted row holds only featured events, so a coming event that is not featured
        // must be missing from it.
        assertFalse("only featured events are highlighted", shows(events, "Retiro de Casais"));

        waitFor("the categories", () -> shows(events, "Retiros"));
        // Choosing the category is done once it appears; success is awaited as CULTO leaving the
        // list, since that event is not in this category, while RETIRO stays.
        tap(root, "Retiros");
        waitFor("the category's events", () -> !shows(events, CULTO));
        assertTrue(shows(events, RETIRO));
        RecyclerView chips = events.findViewById(R.id.event_home_filters);
        // One chosen category gives exactly one chip.
        assertEquals(1, chips.getAdapter().getItemCount());
        assertNotNull("the chosen category shows as a chip", find(chips, "Retiros"));

        // Tapping the chip clears the filter: the chip count drops to zero and CULTO is listed
        // again.
        tap(chips, "Retiros");
        waitFor("all coming events again", () -> shows(events, CULTO));
        assertEquals(0, chips.getAdapter().getItemCount());
        assertTrue(shows(events, RETIRO));
    }
}
