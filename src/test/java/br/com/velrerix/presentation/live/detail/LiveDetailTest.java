/*
 * Robolectric tests that launch the app from its splash and follow each started intent to the home
 * and then, through the LIVES menu action, to the live home. From there a channel card is tapped
 * and the LiveDetailActivity it starts is opened. The first test checks the streamed channel's
 * player, its titles, and that the signed-in member ends up in the server's viewer set for
 * transmission 101, with a count the controls show. The second puts channel 2 live and checks
 * which video the player loaded. setUp installs a synchronous test WorkManager, and tearDown
 * clears the session.
 */
package br.com.velrerix.presentation.live.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.live.home.LiveHomeActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A transmitting channel tapped on the live home opens its player: a streamed channel plays
 * in a VideoView with the live controls, a YouTube channel in the player view (its stand-in);
 * the channel's home shows under the player, and the member is counted in the transmission's
 * audience at the stand-in, whose count the controls show.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {

    /**
     * One 20 s limit serves both for waiting on started intents and for polling conditions.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
        // The test WorkManager with a SynchronousExecutor runs any work the screens enqueue on the
        // enqueuing thread, at once and in order.
        WorkManagerTestInitHelper.initializeTestWorkManager(AppDriver.context(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theLiveCardOpensTheStreamAndCountsTheMemberInTheAudience() throws Exception {
        // The returned user's id forms the viewer key checked at the end, as "member:" followed by
        // the id.
        long maria = AppDriver.signIn("maria@vivendonovodeus.example", "senha123").getId();
        Activity live = openLiveHome();
        // findViewById returns the first matching card, the first channel in the list; its
        // view_container is what takes the click.
        live.findViewById(R.id.channel_card).findViewById(R.id.view_container).performClick();
        Activity detail = follow(live);

        VelreRixPlayerView player = detail.findViewById(R.id.velrerix_player_view);
        // The player view must hold exactly one child, the VideoView used for a streamed channel.
        assertEquals(1, player.getChildCount());
        VideoView video = (VideoView) player.getChildAt(0);
        assertTrue(video.getVideoControls() instanceof LiveVideoControls);
        assertEquals("Culto ao vivo", text(detail, R.id.live_detail_video_controls_title));
        assertEquals("Culto ao vivo", text(detail, R.id.live_detail_home_channel_name));
        assertEquals("Culto de Celebração", text(detail, R.id.live_detail_home_transmission_title));

        // The audience count comes back from the server asynchronously, so this polls until the
        // controls read "1 assistindo".
        waitFor(() -> "1 assistindo".equals(text(detail, R.id.live_detail_video_controls_viewers)));
        // The set must be exactly this member, with no other viewers.
        assertEquals(Collections.singleton("member:" + maria), standIn.liveViewers(101));
    }

    @Test
    public void aYouTubeChannelPlaysInThePlayerView() throws Exception {
        // Set before launching, so the live home lists this channel and position 1 below is its
        // card.
        standIn.setChannelLive(2, true);
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        Activity live = openLiveHome();
        RecyclerView channels = live.findViewById(R.id.channels_list);
        channels.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_container).performClick();
        Activity detail = follow(live);

        VelreRixPlayerView player = detail.findViewById(R.id.velrerix_player_view);
        assertEquals("vndCulto2024", player.getLoadedVideo());
        assertEquals("Vivendo no YouTube", text(detail, R.id.live_detail_home_channel_name));
    }

    private static Activity openLiveHome() throws Exception {
        Activity splash = AppDriver.launch();
        Activity home = AppDriver.open(AppDriver.nextStarted(splash, WAIT));
        // Dispatches the same featured-menu action the home would, with the home as context, then
        // captures the intent it starts.
        new MenuActionDispatcher().dispatch(new FeaturedMenu(MenuActionType.LIVES, "Ao vivo", 0, null), home);
        Intent toLive = AppDriver.nextStarted(home, WAIT);
        assertEquals(LiveHomeActivity.class.getName(), toLive.getComponent().getClassName());
        Activity live = AppDriver.open(toLive);
        RecyclerView channels = live.findViewById(R.id.channels_list);
        // Both tests rely on two channels being listed before any card is tapped.
        waitFor(() -> channels.getAdapter().getItemCount() == 2);
        return live;
    }

    /**
     * Fails if nothing was started within WAIT or if the started screen is not LiveDetailActivity,
     * then opens that screen.
     */
    private static Activity follow(Activity from) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull("the channel opened no screen", next);
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null for a missing view, so polled conditions such as "1 assistindo".equals(...)
        // read false instead of throwing.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(condition, WAIT);
    }
}
