/*
 * Walks the news feature end to end as a signed-in member, starting from the home's NEWS menu
 * action. It goes through list paging and a category filter, including an empty category and its
 * clear button, then opens a news detail whose reading and share are recorded by the shared
 * AppServerStandIn. The helpers read the filter's button row and the list's inner RecyclerView,
 * laying the list out by hand before looking up cards. follow checks each started intent's class
 * and opens it as the next screen.
 */
package br.com.velrerix.presentation.news.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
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
 * The news, from the home's NEWS menu item: the list pages through the news, filters by
 * category (an empty one offers to clear the filter), and a news item opens its detail, which
 * counts the reading and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    private static final String LIST = "br.com.velrerix.presentation.news.list.NewsListActivity";
    private static final String DETAIL = "br.com.velrerix.presentation.news.detail.NewsDetailActivity";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // Rebuilds Retrofit and resets the shared server before providers start and the session is
        // cleared.
        api.ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        AppDriver.freshPreferences().clearSession();
    }

    @After
    public void tearDown() {
        app.util.AppPreferences.getInstance().clearSession();
    }

    @Test
    public void theNewsPageFilterAndOpenOneThatIsCountedAndShared() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // The already-registered flag is set before launch, so the launch flow reads it.
        util.SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = follow(AppDriver.launch(), HOME);
        new MenuActionDispatcher().dispatch(new FeaturedMenu(MenuActionType.NEWS, "Notícias", 0, null), home);
        Activity list = follow(home, LIST);
        assertEquals("Notícias", ((TextView) list.findViewById(R.id.text_screen_title)).getText().toString());

        ViewGroup filter = list.findViewById(R.id.filter_news);
        // The list is wrapped in a PowerfulRecyclerView; the test works with the RecyclerView
        // inside it.
        RecyclerView recycler = ((br.com.flima.powerfulrecyclerview.PowerfulRecyclerView) list.findViewById(R.id.powerful_recycler)).getRecyclerView();
        AccountScreens.waitUntil("the first page and the categories", () ->
                count(recycler) == 10 && buttons(filter).getChildCount() == 4);
        assertEquals("Todos", label(filter, 0));
        assertEquals("Missões", label(filter, 2));
        assertEquals("Missão urbana", title(recycler, 0));

        // The list asks for the next page when its last card shows.
        recycler.scrollToPosition(9);
        AccountScreens.waitUntil("the second page", () -> count(recycler) == 14);
        recycler.scrollToPosition(13);
        AppDriver.idle(Duration.ofMillis(300));
        // Scrolling to the last card and idling 300 ms must load nothing more, so 14 is the whole
        // feed.
        assertEquals("the last page asks for no more", 14, count(recycler));

        buttons(filter).getChildAt(3).performClick(); // Jovens: no news
        // The empty category clears the list and shows the button that clears the filter.
        AccountScreens.waitUntil("the empty category", () -> count(recycler) == 0
                && list.findViewById(R.id.empty_action_button).getVisibility() == View.VISIBLE);
        assertEquals("Nenhuma notícia por aqui.", ((TextView) list.findViewById(R.id.txt_empty)).getText().toString());
        list.findViewById(R.id.empty_action_button).performClick();
        // Clearing the filter brings back the first page of all news, ten cards.
        AccountScreens.waitUntil("all the news again", () -> count(recycler) == 10);

        buttons(filter).getChildAt(2).performClick(); // Missões
        // Polls until the missions category has loaded two news items, with "Missão urbana" first.
        AccountScreens.waitUntil("the missions", () -> count(recycler) == 2 && "Missão urbana".equals(title(recycler, 0)));
        clickCard(recycler, 0);
        // clickCard already idled after the click, so the started detail is read directly from the
        // list's shadow.
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(DETAIL, toDetail.getComponent().getClassName());
        Activity detail = AppDriver.open(toDetail);
        assertEquals("Missão urbana", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        assertEquals("Células Centro", ((TextView) detail.findViewById(R.id.news_detail_groups)).getText().toString());
        // Opening the detail records the reading: the server's view count for news 14 becomes 1.
        AccountScreens.waitUntil("the reading counted", () -> standIn.news(14).get("views").getAsInt() == 1);

        detail.findViewById(R.id.news_detail_share).performClick();
        // Sharing starts a chooser that wraps the send intent carrying the news link.
        Intent chooser = AppDriver.nextStarted(detail, WAIT);
        assertNotNull("the share sheet opens", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.vivendonovodeus.example/noticias/14", send.getStringExtra(Intent.EXTRA_TEXT));
        List<JsonObject> shares = standIn.shares();
        // The share is also recorded exactly once at the server, in the "news" section with
        // content id 14.
        assertEquals(1, shares.size());
        assertEquals("news", shares.get(0).get("section").getAsString());
        assertEquals(14, shares.get(0).get("contentId").getAsInt());
    }

    /**
     * Asserts that the next started activity is the expected class, failing with the source
     * screen's name if none started, then opens it.
     */
    private static Activity follow(Activity from, String expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    private static ViewGroup buttons(ViewGroup filter) {
        // The filter's buttons sit in its first child, not in the filter itself.
        return (ViewGroup) filter.getChildAt(0);
    }

    private static String label(ViewGroup filter, int index) {
        return ((TextView) buttons(filter).getChildAt(index)).getText().toString();
    }

    private static int count(RecyclerView recycler) {
        // Returns -1 while no adapter is set, so count-based waits cannot pass before the list is
        // bound.
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    /** The title of the card at [position] (laid out first). */
    private static String title(RecyclerView recycler, int position) {
        // Returns null when the position has no bound card even after layout, so a wait can try
        // again.
        View card = card(recycler, position);
        return card == null ? null : ((TextView) card.findViewById(R.id.news_txt_title)).getText().toString();
    }

    private static void clickCard(RecyclerView recycler, int position) {
        View card = card(recycler, position);
        assertTrue("the card shows", card != null);
        card.performClick();
        // A short idle lets the click's activity start be queued before the caller reads it.
        AppDriver.idle(Duration.ofMillis(50));
    }

    private static View card(RecyclerView recycler, int position) {
        // Each call measures and lays out the list at a fixed 480 × 2400 px, so view holders exist
        // for the positions that fit. Positions beyond that area have no holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2400);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // A missing holder gives null rather than throwing.
        return holder == null ? null : holder.itemView;
    }
}
