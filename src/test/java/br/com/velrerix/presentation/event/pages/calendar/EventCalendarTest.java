/*
 * Robolectric tests for the agenda screen, reached through the events screen's toolbar rather than
 * the home menu. setUp gets the shared AppServerStandIn, builds the API client, resets the server,
 * starts the providers and clears any saved session. Every test goes through openCalendar, which
 * returns only after the CULTO text is shown, so each later check runs on a loaded list. Two tests
 * measure and lay out the month list at 1080 by 100000 pixels so that it binds every month row,
 * not just those that fit the default screen.
 */
package br.com.velrerix.presentation.event.pages.calendar;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.databinding.EventCalendarItemBinding;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.presentation.event.adapters.EventItemAdapter;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.text.DateFormatSymbols;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home menu's agenda: the stand-in's agenda events by month from the current month (an
 * event left out of the agenda is not there); a tap on an event opens its details; each month,
 * the empty ones between and after the events too, reads its own year across a year's end.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarTest {

    /**
     * Fully qualified activity names, compared with the class names in the intents that
     * EventScreens follows from one screen to the next.
     */
    private static final String EVENTS = "br.com.velrerix.presentation.event.pages.home.EventHomeActivity";
    private static final String CALENDAR = "br.com.velrerix.presentation.event.pages.calendar.EventCalendarActivity";
    private static final String DETAIL = "br.com.velrerix.presentation.event.pages.detail.EventDetailActivity";
    /**
     * Event descriptions used to find events by their exact on-screen text: CULTO must be in the
     * agenda, RETIRO must not, and CONFERENCIA is moved into another month's list.
     */
    private static final String CULTO = "Culto de domingo com louvor, palavra e ceia. Traga sua família!";
    private static final String RETIRO = "Um fim de semana para casais cuidarem do casamento à luz da Palavra.";
    private static final String CONFERENCIA = "Dois dias de louvor, palestras e comunhão para os jovens da igreja.";

    /**
     * Built fresh in setUp and cleared both before and after each test, so no signed-in session
     * carries over between tests.
     */
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        // shared() is called before buildRetrofit, so the server instance exists before the client
        // is built. reset() comes next so changes made on the shared instance, such as
        // rescheduleEvent, do not carry over.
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
        Activity calendar = openCalendar();
        // openCalendar has already waited for CULTO, so the list is loaded and RETIRO's absence is
        // a real result, not a list still loading.
        assertFalse("an event out of the agenda is not shown", shows(calendar, RETIRO));
        assertFalse(calendar.findViewById(R.id.calendar_error).isShown());

        // tap looks through the whole window for the view showing CULTO's description and taps it.
        tap(calendar.getWindow().getDecorView(), CULTO);
        Activity detail = EventScreens.follow(calendar, DETAIL);
        assertTrue(shows(detail, "Culto de Celebração"));
    }

    @Test
    @Config(qualifiers = "h4000dp") // a screen tall enough for every month's row
    public void everyMonthReadsItsOwnYearAcrossTheYearsEnd() throws Exception {
        // The vigil moved to March of next year: empty months before it and after it, to December.
        LocalDateTime vigil = YearMonth.now().plusYears(1).withMonth(3).atDay(15).atTime(22, 0);
        // Example: with a current month of November, the vigil falls on 15 March of the next year
        // at 22:00 and ends seven hours later, at 05:00 on the 16th.
        AppServerStandIn.shared().rescheduleEvent(4, vigil, vigil.plusHours(7));
        // Without this manual measure and layout the RecyclerView binds only the rows that fit the
        // screen, and months past the first few would have no child view to read.
        RecyclerView months = openCalendar().findViewById(R.id.calendar_recycler);
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1080, 100000);
        AppDriver.idle(Duration.ofMillis(100)); // the rows' bindings run on the next frame

        List<String> expected = new ArrayList<>();
        // getMonths() is indexed from 0, hence the month value minus one. The loop runs through
        // December of the vigil's year. Starting in November, that gives November and December of
        // this year plus twelve months, 14 titles in all.
        String[] names = new DateFormatSymbols(new Locale("pt", "BR")).getMonths();
        for (YearMonth month = YearMonth.now(); month.getYear() <= vigil.getYear(); month = month.plusMonths(1)) {
            expected.add(names[month.getMonthValue() - 1] + " " + month.getYear());
        }
        List<String> shown = new ArrayList<>();
        // Any child without a month_title view is skipped, so only month rows are compared, in
        // their on-screen order.
        for (int i = 0; i < months.getChildCount(); i++) {
            TextView title = months.getChildAt(i).findViewById(R.id.month_title);
            if (title != null) shown.add(title.getText().toString());
        }
        // List equality checks both the order and the count, so a missing empty month or a month
        // showing the wrong year both fail here.
        assertEquals(expected, shown);
    }

    @Test
    public void aMonthGivenOtherEventsShowsOnlyThoseEvents() throws Exception {
        Activity calendar = openCalendar();
        // Laid out tall for the same reason as in the previous test: so the conference's month is
        // bound too.
        RecyclerView months = calendar.findViewById(R.id.calendar_recycler);
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1080, 100000);
        waitFor("the conference", () -> shows(calendar, CONFERENCIA));
        // findBinding climbs from the matching text view to the root of its row's layout and
        // returns that row's binding. getItem() below then gives the conference's event model.
        EventCalendarItemBinding conference = DataBindingUtil.findBinding(find(months, CONFERENCIA));
        View month = find(months, CULTO);
        while (month.getId() != R.id.events_recycler) month = (View) month.getParent();
        RecyclerView cultoMonth = (RecyclerView) month;

        // the month's events list re-bound with the conference alone, as a month's binding sets it
        ((EventItemAdapter) cultoMonth.getAdapter()).setEvents(Collections.singletonList(conference.getItem()));
        // Lets the adapter's update lay the rows out again before the list's children are read.
        AppDriver.idle(Duration.ofMillis(100));
        assertNull("the month's former event is gone", find(cultoMonth, CULTO));
        assertNotNull(find(cultoMonth, CONFERENCIA));
        // Exactly one child shows that the former CULTO row was replaced, not just joined by the
        // conference.
        assertEquals(1, cultoMonth.getChildCount());
    }

    /** The home menu's events, then the agenda from the events' toolbar (the home's menus list no agenda). */
    private static Activity openCalendar() throws Exception {
        // Events screen opened from the home menu. The agenda is reached only through this
        // screen's toolbar item below.
        Activity events = EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.EVENTS, EVENTS);
        ((Toolbar) events.findViewById(R.id.event_home_toolbar)).getMenu().performIdentifierAction(R.id.event_home_menu_calendar, 0);
        // follow picks up the intent that the toolbar action started and opens it as the agenda
        // activity.
        Activity calendar = EventScreens.follow(events, CALENDAR);
        // Returns only once an agenda event is shown, so callers start from a loaded list.
        waitFor("the agenda's events", () -> shows(calendar, CULTO));
        return calendar;
    }
}
