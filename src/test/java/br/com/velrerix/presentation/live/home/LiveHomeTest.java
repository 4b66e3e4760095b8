/*
 * Checks the live home screen reached from the home's LIVES menu action: the channel list, the
 * transmitting channel's card, the first page of coming transmissions, the page added on
 * scrolling, and a channel tap that opens nothing. setUp takes a fresh start from AppDriver and
 * keeps the preferences it returns so tearDown can clear the session. openLiveHome drives splash,
 * home and MenuActionDispatcher in order to reach the screen.
 */
package br.com.velrerix.presentation.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.vndvivendonovodeus.R;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the home's LIVES menu the live home shows the stand-in's channels (the transmitting
 * one on the card) and its coming transmissions, ten at first and the rest when scrolled to the
 * end; a channel that does not transmit does not open.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeTest {

    /**
     * Class name the splash must start after sign-in, compared against the started intent.
     */
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // freshStart returns the preferences that tearDown later clears.
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theLiveMenuShowsTheChannelsAndPagesTheComingTransmissions() throws Exception {
        Activity live = openLiveHome();
        RecyclerView channels = live.findViewById(R.id.channels_list);
        RecyclerView transmissions = live.findViewById(R.id.transmissions_list);
        // The first page holds ten transmissions, and the rest of the checks wait for it.
        waitFor(() -> transmissions.getAdapter().getItemCount() == 10);

        View card = live.findViewById(R.id.channel_card).findViewById(R.id.view_container);
        assertTrue("the transmitting channel is on the card", card.isShown());
        assertEquals("Culto ao vivo", ((TextView) card.findViewById(R.id.live_home_channel_item_title)).getText().toString());
        assertEquals(2, channels.getAdapter().getItemCount());
        View first = transmissions.getLayoutManager().findViewByPosition(0);
        assertEquals("Culto de Celebração", ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        // Only the end of the description, the time part, is asserted.
        assertTrue(((TextView) first.findViewById(R.id.description_text)).getText().toString().endsWith("às 19h00"));
        View second = transmissions.getLayoutManager().findViewByPosition(1);
        assertTrue("the youth transmission shows its small group",
                second.findViewById(R.id.live_home_transmission_item_small_groups_component).isShown());

        // Scrolled to the end, the next page of the stand-in's transmissions comes.
        androidx.core.widget.NestedScrollView scroll = live.findViewById(R.id.scroll_view);
        // Scrolling the outer scroll view by its content's height reaches the bottom, which loads
        // the next page: 10 + 2 = 12 transmissions.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> transmissions.getAdapter().getItemCount() == 12);

        // The YouTube channel is not transmitting: tapping it opens nothing.
        channels.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_container).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        // After the tap and a short idle, no activity has been started from the live home.
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    private Activity openLiveHome() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        Activity splash = AppDriver.launch();
        // The signed-in launch must go from the splash straight to the home, which is checked
        // before opening it.
        Intent toHome = AppDriver.nextStarted(splash, WAIT);
        assertNotNull(toHome);
        assertEquals(HOME, toHome.getComponent().getClassName());
        Activity home = AppDriver.open(toHome);
        // The LIVES action is dispatched directly on the home rather than tapping a menu item, so
        // the home's menu layout does not matter.
        new MenuActionDispatcher().dispatch(new FeaturedMenu(MenuActionType.LIVES, "Ao vivo", 0, null), home);
        Intent toLive = AppDriver.nextStarted(home, WAIT);
        // The dispatch must start LiveHomeActivity, which is then opened.
        assertEquals(LiveHomeActivity.class.getName(), toLive.getComponent().getClassName());
        return AppDriver.open(toLive);
    }

    /**
     * Package-private with the same 20-second bound used throughout this class.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(condition, WAIT);
    }
}
