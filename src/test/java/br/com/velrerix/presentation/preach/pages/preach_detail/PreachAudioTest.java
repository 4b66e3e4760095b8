package br.com.velrerix.presentation.preach.pages.preach_detail;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.models.player.MusicPlayer;
import br.com.velrerix.models.player.Player;
import br.com.velrerix.presentation.download.pages.home.DownloadHomeTestSupport;
import br.com.velrerix.presentation.service.MediaPlayerService;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * A preach's audio from the launcher: PREACHES, a series, one of its preaches, play: the member's audio token is
 * asked, MediaPlayerService is started and the preach's audio (the stand-in's) plays in the real
 * ExoPlayer (pause shows in play's place); the stand-in counts the play, and on pause stores how
 * far the member got.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachAudioTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        MusicPlayer.getInstance().releasePlayer();
        preferences.clearSession();
    }

    @Test
    public void aSeriesPreachPlaysAndItsProgressIsStored() throws Exception {
        Activity home = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.PREACHES);
        View added = home.getWindow().getDecorView().findViewById(R.id.preach_home_recent_added_fragment);
        DownloadHomeTestSupport.clickable(AppDriver.waitForText(home, added, "Romanos: a fé que salva", DownloadHomeTestSupport.WAIT)).performClick();
        Activity series = AppDriver.open(Shadows.shadowOf(home).getNextStartedActivity());
        View list = series.getWindow().getDecorView().findViewById(R.id.preach_series_detail_preach_list_fragment);
        DownloadHomeTestSupport.clickable(AppDriver.waitForText(series, list, "Nenhuma condenação", DownloadHomeTestSupport.WAIT)).performClick();
        Intent open = Shadows.shadowOf(series).getNextStartedActivity();
        assertEquals(2, open.getIntExtra(PreachDetailActivity.EXTRA_PREACH_ID, 0));

        Activity detail = AppDriver.open(open);
        View root = detail.getWindow().getDecorView();
        // The audio part is added once the preach has loaded, which may come after the detail opened.
        waitFor(() -> root.findViewById(R.id.preach_detail_audio_title) instanceof TextView
                && "Nenhuma condenação".contentEquals(((TextView) root.findViewById(R.id.preach_detail_audio_title)).getText()));
        // The controls show their images; play shows until the preach plays, then pause.
        for (int id : new int[] {R.id.previous_button, R.id.play_button, R.id.next_button}) assertTrue(shows(root, id));
        assertFalse(shows(root, R.id.pause_button));
        root.findViewById(R.id.play_button).performClick();
        Player player = MusicPlayer.getInstance();
        waitFor(() -> standIn.preachPlays().size() == 1);
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), service.getComponent().getClassName());
        assertTrue(player.getCurrentAudio().getUrl().endsWith("/media/preach/2.mp3"));
        JsonObject play = standIn.preachPlays().get(0);
        assertEquals(2, play.get("preachId").getAsInt());

        // While it plays pause shows in play's place, and play again once paused (the audio, played
        // faster than real time here, may have run out first: the player then ignores the pause).
        waitFor(() -> player.getProgress() > 0 && (player.isPlaying() || player.getProgress() >= player.getDuration())
                && shows(root, R.id.pause_button) && !shows(root, R.id.play_button));
        boolean playing = player.isPlaying();
        root.findViewById(R.id.pause_button).performClick();
        if (playing) waitFor(() -> shows(root, R.id.play_button) && !shows(root, R.id.pause_button));
        long member = play.get("member").getAsLong();
        waitFor(() -> standIn.preachProgress(member, 2, "audio") != null);
        double percent = standIn.preachProgress(member, 2, "audio");
        assertTrue("stored " + percent, percent > 0 && percent <= 100);
        assertEquals(View.VISIBLE, root.findViewById(R.id.preach_detail_audio_title).getVisibility());
    }

    @Test
    public void aDetailRestoredAfterTheProcessDiedShowsItsAudioOnceThePreachLoads() throws Exception {
        Activity home = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.PREACHES);
        View highlighted = home.getWindow().getDecorView().findViewById(R.id.preach_home_highlighted_fragment);
        DownloadHomeTestSupport.clickable(AppDriver.waitForText(home, highlighted, "Justificados pela fé", DownloadHomeTestSupport.WAIT)).performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        ActivityController<PreachDetailActivity> first = Robolectric.buildActivity(PreachDetailActivity.class, open).setup();
        waitFor(() -> first.get().findViewById(R.id.preach_detail_audio_title) != null);
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();

        // A new screen with no view models of the old one, as after the process was killed.
        Activity restored = Robolectric.buildActivity(PreachDetailActivity.class, open).setup(saved).get();
        waitFor(() -> restored.findViewById(R.id.preach_detail_audio_title) instanceof TextView
                && "Justificados pela fé".contentEquals(((TextView) restored.findViewById(R.id.preach_detail_audio_title)).getText()));
    }

    private static boolean shows(View root, int id) {
        ImageView control = root.findViewById(id);
        return control.isShown() && control.getDrawable() != null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(condition, Duration.ofSeconds(60));
    }
}
