/*
 * Checks the search history end to end: saved searches go through the app's Koin-provided use
 * cases and come back in a SearchFragment added to the home's container. Suspend use cases are
 * called from Java through run, which blocks on a coroutine, and get, which pulls instances from
 * Koin's global context. The list must be measured and laid out by hand before view holders can be
 * read. setUp resets the server and starts the providers and fresh preferences; tearDown clears
 * the session.
 */
package br.com.velrerix.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.search.SearchQuery;
import br.com.velrerix.domain.model.search.SearchType;
import br.com.velrerix.domain.usecase.search.SaveSearchUseCase;
import br.com.velrerix.domain.usecase.search.SearchClearUseCase;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.core.context.GlobalContext;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recent searches kept in Room (SearchRepositoryImpl over SearchDao): searches saved as
 * the search screens save them show in the SearchFragment of their kind, newest first, a tap hands
 * one back, and the clear button forgets them all. The fragment is added to the home's container
 * as its hosts (the download search) add it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    /**
     * Compared by class name to make sure the launch reached the home and not another screen.
     */
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";

    @Before
    public void setUp() throws Exception {
        // Retrofit is built before the server is reset, and the providers are started before the
        // preferences are cleared, so each test starts signed out against a reset server.
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        AppDriver.freshPreferences().clearSession();
    }

    @After
    public void tearDown() {
        AppPreferences.getInstance().clearSession();
    }

    @Test
    public void savedSearchesShowNewestFirstByKindAndTheClearButtonForgetsThem() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        FragmentActivity home = (FragmentActivity) AppDriver.open(AppDriver.nextStarted(AppDriver.launch(), Duration.ofSeconds(20)));
        assertEquals(HOME, home.getClass().getName());
        // Any history left in the database is cleared first, so the counts below only reflect this
        // test's saves.
        run((scope, c) -> get(SearchClearUseCase.class).invoke(c));
        save("louvor", SearchType.DOWNLOADS);
        save("batismo", SearchType.PREACHES);
        // Two downloads and one preach are saved, in this order, so the downloads fragment should
        // list two entries with the last save first.
        save("culto de jovens", SearchType.DOWNLOADS);

        // The SearchRequest callback appends each search the fragment hands back, so taps can be
        // checked afterwards.
        List<SearchQuery> picked = new ArrayList<>();
        home.getSupportFragmentManager().beginTransaction()
                .add(R.id.home_fragment_container, new SearchFragment(new SearchRequest(SearchType.DOWNLOADS, picked::add)), "search")
                .commitNow();
        RecyclerView list = home.findViewById(R.id.search_recycler);
        // The fragment loads its history asynchronously, so the count is polled before anything is
        // read.
        AccountScreens.waitUntil("the downloads' searches", () -> list.getAdapter().getItemCount() == 2);
        // Without a measured and laid-out list, findViewHolderForAdapterPosition has no holders to
        // return.
        layout(list);
        assertEquals("culto de jovens", text(list, 0));
        assertEquals("louvor", text(list, 1));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap hands back the second entry as a SearchQuery; List.of compares element by
        // element with equals.
        assertEquals(List.of(new SearchQuery("louvor", SearchType.DOWNLOADS)), picked);

        home.findViewById(R.id.search_clear).performClick();
        View root = home.getSupportFragmentManager().findFragmentByTag("search").requireView();
        AccountScreens.waitUntil("the history cleared", () -> list.getAdapter().getItemCount() == 0);
        // Once the history is empty, the fragment hides its whole root view.
        assertEquals(View.GONE, root.getVisibility());
    }

    private static void save(String text, SearchType type) throws InterruptedException {
        run((scope, c) -> get(SaveSearchUseCase.class).invoke(new SearchQuery(text, type), c));
        // Distinct times mean the newest-first order asserted above has no ties.
        Thread.sleep(5); // each search its own time
    }

    private static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block)
            throws InterruptedException {
        // runBlocking blocks the calling thread until the block finishes; the block receives the
        // scope and the continuation to pass on to a suspend invoke.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static <T> T get(Class<T> type) {
        // Koin resolves the instance by its Kotlin class, with no qualifier and no parameters.
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        // Lays the list out at the size it was just measured to, so its children get positions.
        list.layout(0, 0, 480, 1200);
    }

    private static String text(RecyclerView list, int position) {
        // Reads the text of the item bound at that adapter position; it needs the layout done
        // beforehand.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.search_item_text))
                .getText().toString();
    }
}
