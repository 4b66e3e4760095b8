/*
 * Opens HomeActivity the way the launcher does, through the splash, with a member signed in, and
 * checks the first tab against what AppServerStandIn returns: banners, last preach, preaches,
 * news, radio, notification badge and the live button. openHome signs in, marks registration as
 * done so the splash picks the home, and gives each test a hook to change preferences after the
 * splash has chosen but before the home starts. waitUntil lets the app run and lays the window out
 * at 1080 by 1920 before each check, since lists create rows only once laid out. The other tests
 * cover the error and empty states, whose tap loads the feed again.
 */
package br.com.velrerix.presentation.home.pro;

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

import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's first tab, as the launcher opens it for a signed-in member: the feed the
 * stand-in computes for her (banners, last preach, the newest preaches, news, radio, unread
 * badge, the live button while a transmission is on), what its taps open, and the error state
 * whose tap loads the feed again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeProFeedTest {

    /**
     * The class is named as a string and compared with the component of the Intent the splash
     * starts.
     */
    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theFeedShowsWhatTheServerHasForTheMemberAndItsTapsOpenTheirScreens() throws Exception {
        // Built in America/Sao_Paulo time; the window from five minutes ago to an hour ahead makes
        // the transmission current while the home loads.
        LocalDateTime now = LocalDateTime.now(ZoneId.of("America/Sao_Paulo"));
        standIn.scheduleTransmission("Culto ao vivo", now.minusMinutes(5), now.plusHours(1));
        Activity home = openHome();
        // The scroll container becomes visible once the feed has loaded.
        waitUntil(home, () -> home.findViewById(R.id.home_container_scroll).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, home.findViewById(R.id.home_view_loading).getVisibility());
        assertEquals("2 unread notifications", View.VISIBLE, home.findViewById(R.id.home_view_notification_badge).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_container_btn_live).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_container_live_card).getVisibility());
        // The banner view's first child holds one view per banner, and each banner's title is its
        // content description.
        ViewGroup banners = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_banners)).getChildAt(0);
        assertEquals(2, banners.getChildCount());
        assertEquals("Conferência de Jovens", banners.getChildAt(0).getContentDescription().toString());
        assertEquals("O lar edificado na rocha", text(home, R.id.home_last_preach_title));
        assertEquals("Pra. Helena Costa", text(home, R.id.home_last_preach_author));
        // Preach rows bind after the feed, so the check waits for at least four texts, a title
        // then an author for each of the first two rows.
        waitUntil(home, () -> texts(home.findViewById(R.id.preach_list_recycler_view)).size() >= 4);
        assertEquals(List.of("Josué: sê forte", "Pr. Carlos Mendes", "Davi e Golias", "Pr. Carlos Mendes"),
                texts(home.findViewById(R.id.preach_list_recycler_view)).subList(0, 4));
        RecyclerView news = home.findViewById(R.id.home_news_list);
        // Of the server's news only the four newest are shown: "Aviso 11" makes the cut and "Aviso
        // 10" does not.
        assertEquals("the 4 newest news", 4, news.getAdapter().getItemCount());
        assertTrue(texts(news).contains("Missão urbana"));
        assertTrue(texts(news).contains("Aviso 11"));
        assertTrue(!texts(news).contains("Aviso 10"));
        waitUntil(home, () -> texts(home.findViewById(R.id.home_radio_list)).contains("Rádio Vivendo o Novo"));

        home.findViewById(R.id.home_container_last_preach).performClick();
        // getNextStartedActivity takes the next started Intent off the queue, so each tap below
        // reads its own Intent in order.
        Intent preach = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailActivity",
                preach.getComponent().getClassName());
        // The last preach's id travels as EXTRA_PREACH_ID; the default of 0 would mean it was
        // missing.
        assertEquals("the preach shown", 3, preach.getIntExtra("EXTRA_PREACH_ID", 0));
        home.findViewById(R.id.home_container_btn_live).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.velrerix.presentation.live.home.LiveHomeActivity", live.getComponent().getClassName());
        home.findViewById(R.id.navigation_news).performClick();
        assertEquals("br.com.velrerix.presentation.news.list.NewsListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedFeedShowsTheErrorAndItsTapLoadsTheFeedAgain() throws Exception {
        // After the splash has chosen the home, the authorization is replaced with one the server
        // refuses, so the home's feed request fails with 401.
        Activity home = openHome(() -> preferences.setString(AppDriver.AUTHORIZATION, "ApiKey lost:session"));
        waitUntil(home, () -> home.findViewById(R.id.home_view_error).getVisibility() == View.VISIBLE);
        // The error subtitle begins with the HTTP status of the failed request.
        assertTrue(text(home, R.id.home_view_error_subtitle).startsWith("HTTP 401"));
        assertEquals(View.GONE, home.findViewById(R.id.home_container_scroll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_container_btn_live).getVisibility());

        // Signing in again restores a valid session before the tap retries the feed; no
        // transmission is scheduled here, so the live button stays hidden after the reload.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        home.findViewById(R.id.home_view_error).performClick();
        waitUntil(home, () -> home.findViewById(R.id.home_container_scroll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.home_view_error).getVisibility());
        assertEquals("O lar edificado na rocha", text(home, R.id.home_last_preach_title));
        assertEquals("no transmission on", View.GONE, home.findViewById(R.id.home_container_btn_live).getVisibility());
    }

    @Test
    public void aHomeWithOnlyALiveOnShowsTheEmptyStateAndItsTapAsksAgain() throws Exception {
        // With the church's content unpublished the feed has only the live transmission, and the
        // home shows its empty state.
        standIn.unpublishHomeContent();
        LocalDateTime now = LocalDateTime.now(ZoneId.of("America/Sao_Paulo"));
        standIn.scheduleTransmission("Culto ao vivo", now.minusMinutes(5), now.plusHours(1));
        Activity home = openHome();
        waitUntil(home, () -> home.findViewById(R.id.home_view_empty).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.home_pro_msg_empty), text(home, R.id.home_view_empty_subtitle));
        assertEquals(View.GONE, home.findViewById(R.id.home_container_scroll).getVisibility());

        standIn.reset(); // the church's content is back (a new session, as after a new sign-in)
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        home.findViewById(R.id.home_view_empty).performClick();
        waitUntil(home, () -> home.findViewById(R.id.home_container_scroll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.home_view_empty).getVisibility());
        assertEquals("O lar edificado na rocha", text(home, R.id.home_last_preach_title));
    }

    private Activity openHome() throws Exception {
        // No hook: the home starts with the session the sign-in left.
        return openHome(() -> { });
    }

    /** The launcher with Maria signed in; [beforeHome] runs once the splash has chosen the home. */
    private Activity openHome(Runnable beforeHome) throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Marks registration as done so the splash moves on to the home; the lines below assert
        // that it did.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity splash = AppDriver.launch();
        // Waits up to WAIT for the splash to start its next screen; null means none started.
        Intent next = AppDriver.nextStarted(splash, WAIT);
        assertNotNull("the splash opened no screen", next);
        assertEquals(HOME, next.getComponent().getClassName());
        // Runs between the splash's choice and the home's start, so what it changes is what the
        // home reads when it loads.
        beforeHome.run();
        return AppDriver.open(next);
    }

    private static void waitUntil(Activity activity, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            // Lays the whole window out each round so RecyclerViews create their rows and the
            // condition sees the current views.
            layout(activity.getWindow().getDecorView());
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("the home never showed what was awaited");
    }

    private static void layout(View root) {
        // Exact specs fix the size at 1080 by 1920 whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the views under [view], in order (a list's rows as laid out). */
    private static List<String> texts(View view) {
        // Walks the tree depth first, adding each TextView's text in child order, so a list's
        // texts come out row by row as laid out.
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
