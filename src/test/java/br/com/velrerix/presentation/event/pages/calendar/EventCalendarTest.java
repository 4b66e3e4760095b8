package br.com.velrerix.presentation.event.pages.calendar;

import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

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
 * J39: the home menu's agenda: the stand-in's agenda events by month from the current month (an
 * event left out of the agenda is not there); a tap on an event opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarTest {

    private static final String EVENTS = "br.com.velrerix.presentation.event.pages.home.EventHomeActivity";
    private static final String CALENDAR = "br.com.velrerix.presentation.event.pages.calendar.EventCalendarActivity";
    private static final String DETAIL = "br.com.velrerix.presentation.event.pages.detail.EventDetailActivity";
    private static final String CULTO = "Culto de domingo com louvor, palavra e ceia. Traga sua família!";
    private static final String RETIRO = "Um fim de semana para casais cuidarem do casamento à luz da Palavra.";

    private AppPreferences preferences;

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
    public void theAgendaShowsTheAgendaEventsByMonthAndOpensOne() throws Exception {
        // The home's menus list no agenda: it opens from the events' toolbar.
        Activity events = EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.EVENTS, EVENTS);
        ((Toolbar) events.findViewById(R.id.event_home_toolbar)).getMenu().performIdentifierAction(R.id.event_home_menu_calendar, 0);
        Activity calendar = EventScreens.follow(events, CALENDAR);

        waitFor("the agenda's events", () -> shows(calendar, CULTO));
        assertFalse("an event out of the agenda is not shown", shows(calendar, RETIRO));
        assertFalse(calendar.findViewById(R.id.calendar_error).isShown());

        tap(calendar.getWindow().getDecorView(), CULTO);
        Activity detail = EventScreens.follow(calendar, DETAIL);
        assertTrue(shows(detail, "Culto de Celebração"));
    }
}
