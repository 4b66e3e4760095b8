/*
 * Drives RadioPlayerService through Robolectric's ServiceController. Each test creates the service
 * and binds to it to reach its RadioPlayer. It then hands onStartCommand the action intents the
 * notification would send. Results are read back from three places: the player's status, the last
 * foreground notification, and the streams the shared AppServerStandIn handed out. The first test
 * goes through the launcher and home so the app itself starts the service; the other two set the
 * radio list by hand. Every wait polls with AppDriver until its condition holds or WAIT runs out,
 * because the player reaches PLAYING only after its stream is fetched and prepared.
 */
package br.com.velrerix.presentation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import api.ApiClient;
import api.ApiSettings;
import br.com.velrerix.models.player.MediaPlayerStatus;
import br.com.velrerix.models.player.Radio;
import br.com.velrerix.models.player.RadioPlayer;
import br.com.velrerix.vndvivendonovodeus.R;
import app.util.AppPreferences;
import util.SharedPreferencesDefault;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The radios play in RadioPlayerService as the app starts it (bound for the radio list, then
 * started with the notification's actions): the ongoing notification shows the radio and its
 * controls while the stand-in's stream loads and plays; next moves to the other radio, whose
 * stream is then asked; close stops the service; a stream that cannot be prepared ends the
 * notification and the service.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerServiceTest {

    /**
     * Prefix of every action the service is sent; action() appends PLAY_RADIO, NEXT_RADIO or
     * STOP_SERVICE_RADIO to it.
     */
    private static final String ACTION = "br.com.velrerix.vndvivendonovodeus.ACTION.";
    /**
     * Upper bound for every polling wait here, long enough for a stream to be fetched from the
     * test server and prepared.
     */
    private static final Duration WAIT = Duration.ofSeconds(60);

    /**
     * Shared by all tests in the process, so setUp resets it; radioStreamsServed lists, in order,
     * the ids of the radio streams it handed out.
     */
    private AppServerStandIn standIn;
    private ServiceController<RadioPlayerService> controller;
    private RadioPlayerService service;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        // Only create() runs, so the service exists without a start command; each test calls
        // onStartCommand itself.
        controller = Robolectric.buildService(RadioPlayerService.class).create();
        service = controller.get();
    }

    /** The radio from the launcher: the home's radio, tapped, plays in the service; its notification pauses and closes it. */
    @Test
    public void aRadioTappedOnTheHomePlaysInTheServiceAndItsNotificationControlsIt() throws Exception {
        // The home binds through the Application, so Robolectric is told to hand back this
        // service's own binder; the player from bind() is then the one the home's tap controls.
        Application app = RuntimeEnvironment.getApplication();
        RadioPlayer player = bind();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioPlayerService.class),
                service.onBind(new Intent(service, RadioPlayerService.class)));
        // Signing in and setting the registered flag lets the launcher's splash go on to the home
        // instead of another screen.
        AppDriver.startProviders();
        AppPreferences preferences = AppDriver.freshPreferences();
        preferences.clearSession();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = AppDriver.open(AppDriver.nextStarted(AppDriver.launch(), WAIT));
        try {
            // The tap only records a start request for the service, so deliverStartedService hands
            // it over.
            AppDriver.waitForText(home, home.getWindow().getDecorView(), "Rádio Vivendo o Novo", WAIT).performClick();
            deliverStartedService();
            assertEquals("Rádio Vivendo o Novo", player.getSelectedRadio().getTitle());
            waitFor(() -> player.getPlayerStatus() == MediaPlayerStatus.PLAYING);
            // Only radio 1's stream was asked, once.
            assertEquals(Collections.singletonList(1), standIn.radioStreamsServed());
            View shown = notificationView();
            assertEquals("Rádio Vivendo o Novo", text(shown, R.id.remote_view_radio_player_txt_title));

            // A click on the inflated notification view is likewise only recorded as a service
            // start, so each one is followed by deliverStartedService.
            shown.findViewById(R.id.remote_view_radio_player_pause_button).performClick();
            deliverStartedService();
            assertEquals(MediaPlayerStatus.PAUSED, player.getPlayerStatus());
            // The notification is read again because the paused state shows a different layout,
            // with play where pause was.
            assertEquals(View.VISIBLE, notificationView().findViewById(R.id.remote_view_radio_player_play_button).getVisibility());

            notificationView().findViewById(R.id.remote_view_radio_player_close_button).performClick();
            deliverStartedService();
            // Close stops the service from inside and frees the player.
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertEquals(MediaPlayerStatus.FREE, player.getPlayerStatus());
        } finally {
            // Clears the session even when an assertion fails, so the next test does not start
            // signed in.
            preferences.clearSession();
        }
    }

    /**
     * Hands the service the intent the app (or its notification) started it with, as the system
     * does (Robolectric lists the binding's intent, which has no action, among them too).
     */
    private void deliverStartedService() {
        // Lets pending main-thread work run first, so the start request from the click is recorded
        // before the list is read.
        AppDriver.idle(Duration.ofMillis(100));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips intents with no action, such as the binding's; if no action intent was recorded,
        // started ends null and the assertion below fails.
        while (started != null && started.getAction() == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("nothing started the radio service", started);
        assertEquals(RadioPlayerService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 make this a plain first start, not a redelivery.
        service.onStartCommand(started, 0, 1);
        AppDriver.idle(Duration.ofMillis(50));
    }

    @Test
    public void playNextAndCloseFromTheNotification() throws Exception {
        RadioPlayer player = bind();
        // Two radios in order: index 0 plays first and NEXT_RADIO moves to index 1.
        player.setRadioList(Arrays.asList(radio(1, "Rádio Vivendo"), radio(2, "Rádio Louvor")));

        action("PLAY_RADIO");
        View shown = notificationView();
        assertEquals("Rádio Vivendo", text(shown, R.id.remote_view_radio_player_txt_title));
        // Right after PLAY_RADIO the stream is still being prepared, so the progress bar is
        // visible.
        assertTrue("a spinner while the stream loads", shown.findViewById(R.id.remote_view_radio_player_progress_bar).getVisibility() == View.VISIBLE);

        waitFor(() -> player.getPlayerStatus() == MediaPlayerStatus.PLAYING);
        shown = notificationView();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.remote_view_radio_player_pause_button).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.remote_view_radio_player_next_button).getVisibility());
        // On the first radio the back button shows only in its disabled form.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.remote_view_radio_player_back_button_disabled).getVisibility());

        // NEXT changes the title to the second radio but leaves it stopped, with play visible, so
        // a second PLAY_RADIO is needed before its stream is asked.
        action("NEXT_RADIO");
        shown = notificationView();
        assertEquals("Rádio Louvor", text(shown, R.id.remote_view_radio_player_txt_title));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.remote_view_radio_player_play_button).getVisibility());
        action("PLAY_RADIO");
        waitFor(() -> player.getPlayerStatus() == MediaPlayerStatus.PLAYING);
        // Streams asked in order: radio 1, then radio 2.
        assertEquals(Arrays.asList(1, 2), standIn.radioStreamsServed());

        action("STOP_SERVICE_RADIO");
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(MediaPlayerStatus.FREE, player.getPlayerStatus());
    }

    @Test
    public void aStreamThatCannotBePreparedEndsTheNotificationAndTheService() throws Exception {
        RadioPlayer player = bind();
        // The only radio's stream is never served by the test server, so it cannot be prepared.
        player.setRadioList(Collections.singletonList(radio(9, "Rádio fora do ar")));

        action("PLAY_RADIO");
        // The service goes to the foreground as soon as play is asked, before the stream fails.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // After the failure no notification remains in the NotificationManager.
        assertEquals(0, shadowOf(manager).size());
        assertFalse(standIn.radioStreamsServed().contains(9));
    }

    private RadioPlayer bind() {
        // onBind returns the service's LocalBinder, whose service exposes the RadioPlayer the
        // notification also drives.
        RadioPlayerService.LocalBinder binder =
                (RadioPlayerService.LocalBinder) service.onBind(new Intent(service, RadioPlayerService.class));
        return binder.getService().getRadioPlayer();
    }

    private void action(String name) {
        service.onStartCommand(new Intent(service, RadioPlayerService.class).setAction(ACTION + name), 0, 1);
        AppDriver.idle(Duration.ofMillis(50));
    }

    private static Radio radio(int id, String title) {
        // Builds the stream URL on the test server, stripping trailing slashes from the base URL
        // first: a base ending in "/" and id 2 give the base, one slash, then media/radio/2.wav.
        return new Radio(title, "", ApiSettings.baseUrl().replaceAll("/+$", "") + "/media/radio/" + id + ".wav");
    }

    /** The notification's big layout as the system would draw it. */
    private View notificationView() {
        // Each call reads the latest foreground notification and inflates its big RemoteViews into
        // a throwaway FrameLayout, so buttons can be found and clicked.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull("the service shows its notification", notification);
        return notification.bigContentView.apply(service, new FrameLayout(service));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(condition, WAIT);
    }
}
