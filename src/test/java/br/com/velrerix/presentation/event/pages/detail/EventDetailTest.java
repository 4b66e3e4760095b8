/*
 * Drives the app from the signed-in home through the events menu to one event's detail screen,
 * then checks its texts and its two sheets. EventScreens opens each next activity from the intent
 * the previous one started and compares its class name. waitFor runs the looper until content that
 * loads later appears. The schedule and speakers sheets are found in the support fragment manager
 * by the tags EventDetailActivity exposes, then searched inside their own dialog windows.
 */
package br.com.velrerix.presentation.event.pages.detail;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An event's details as the events screen opens them (the stand-in's "Conferência de
 * Jovens"): its name, description and place, its schedule sheet with the day's items and its
 * speakers sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    /**
     * These are compared with the component class name of each intent that EventScreens.follow
     * receives.
     */
    private static final String EVENTS = "br.com.velrerix.presentation.event.pages.home.EventHomeActivity";
    private static final String DETAIL = "br.com.velrerix.presentation.event.pages.detail.EventDetailActivity";

    /**
     * Kept so tearDown can clear the session that the test signs in.
     */
    private AppPreferences preferences;

    /**
     * The shared AppServerStandIn is obtained before ApiClient.buildRetrofit and reset after it,
     * so each test starts from the same served data. Providers are started before fresh
     * preferences are taken, and the session is cleared so the sign-in starts from no earlier
     * user.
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
    public void anEventShowsItsDetailsItsScheduleByDayAndItsSpeakers() throws Exception {
        Activity events = EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.EVENTS, EVENTS);
        // The events list loads after the screen opens, so the tap waits for the title; tap then
        // clicks the nearest ancestor that has a click listener.
        waitFor("the highlighted events", () -> shows(events, "Conferência de Jovens"));
        tap(events.getWindow().getDecorView(), "Conferência de Jovens");
        Activity detail = EventScreens.follow(events, DETAIL);

        assertTrue(shows(detail, "Dois dias de louvor, palestras e comunhão para os jovens da igreja."));
        assertTrue(shows(detail, "Rua das Flores, 100 - Centro, São Paulo - SP"));
        View schedule = detail.findViewById(R.id.event_detail_schedule);
        assertTrue("the event has a schedule", schedule.isShown());

        // The click only asks for the sheet to be shown; the idle lets its fragment be added so
        // findFragmentByTag can return it.
        schedule.performClick();
        AppDriver.idle(Duration.ofMillis(200));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag(EventDetailActivity.SCHEDULE_TAG);
        assertNotNull("the schedule sheet opened", sheet);
        // The sheet's views live in its dialog's own window, not in the activity's decor view, so
        // every search uses the dialog's decor view.
        View content = sheet.requireDialog().getWindow().getDecorView();
        // Items fill in after the sheet opens, so only the first item is waited for and the second
        // is expected at once.
        waitFor("the schedule's items", () -> find(content, "Abertura") != null);
        assertNotNull(find(content, "Palestra: Vivendo o novo"));
        sheet.dismiss();
        AppDriver.idle(Duration.ofMillis(200));

        detail.findViewById(R.id.event_detail_speakers).performClick();
        AppDriver.idle(Duration.ofMillis(200));
        DialogFragment speakers = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag(EventDetailActivity.SPEAKERS_TAG);
        assertNotNull("the speakers sheet opened", speakers);
        View people = speakers.requireDialog().getWindow().getDecorView();
        // The first speaker's name is awaited because the list fills after the sheet opens; the
        // role line and the band entry are then expected without further waiting.
        waitFor("the speakers", () -> find(people, "Pr. André Lima") != null);
        assertNotNull(find(people, "Pastor da Sede Central"));
        assertNotNull(find(people, "Banda Nova Aliança"));
    }
}
