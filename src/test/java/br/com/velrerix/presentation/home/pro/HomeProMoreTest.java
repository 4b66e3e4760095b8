/*
 * Checks the home's fourth tab after reaching HomeActivity through the splash: the nine items in
 * order, the feeling card's question, the live badge that a transmission at AppServerStandIn turns
 * on, the share item that records a share at the server and opens the chooser, and that the tab
 * survives the activity being recreated. row lays the RecyclerView out at 1080 wide and up to 5000
 * tall before asking for a view holder, so the items are bound; waitForBadge repeats that until
 * the live badge shows. follow opens the home from the Intent the splash started.
 */
package br.com.velrerix.presentation.home.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home's fourth tab ("Mais"): its items, the live badge from the stand-in's live check,
 * and "Compartilhar", which asks the stand-in for the app's share link and opens the share sheet;
 * the tab stays shown when the home is recreated (a rotation).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeProMoreTest {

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
    public void theMoreTabListsTheModulesShowsTheLiveBadgeAndSharesTheApp() throws Exception {
        LocalDateTime now = LocalDateTime.now(ZoneId.of("America/Sao_Paulo"));
        standIn.scheduleTransmission("Culto ao vivo", now.minusMinutes(10), now.plusHours(2));
        // The signed-in member's id is kept to check it is the one recorded with the share.
        long maria = AppDriver.signIn("maria@vivendonovodeus.example", "senha123").getId();
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = follow(AppDriver.launch());

        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.home_navigation_option_four);
        // One round of app time lets the tab switch settle; the title then reads "Mais".
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals("Mais", home.getTitle().toString());

        RecyclerView list = home.findViewById(R.id.home_more_rcv_items);
        // The items in exactly this order; position 4 is the live item and position 7 is share,
        // the positions used below.
        String[] expected = {"Bíblia", "Plano de leitura", "Páginas", "Agenda", "Ao vivo", "Pedido de oração",
                "Downloads", "Compartilhar", "Fale conosco"};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], title(list, i));
        TextView feeling = home.findViewById(R.id.home_more_feeling_text);
        // The card text stays empty until the latest feeling loads, so the test waits for any text
        // before checking the question.
        AppDriver.waitFor(() -> feeling.getText().length() > 0, WAIT);
        assertEquals("Como você está se sentindo hoje?", feeling.getText().toString());

        View liveBadge = waitForBadge(list, 4);
        assertEquals("AO VIVO", ((TextView) liveBadge).getText().toString());
        // Items other than the live one, such as the first, keep their badge hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.home_more_item_badge).getVisibility());

        // Tapping share first asks the server for the link, so the chooser is awaited rather than
        // read at once.
        row(list, 7).performClick();
        Intent chooser = AppDriver.nextStarted(home, WAIT);
        assertNotNull("the share sheet opened", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send Intent, whose text is the church name, a newline, and the
        // link the server returned for this share.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<JsonObject> shares = standIn.shares();
        assertEquals(1, shares.size());
        assertEquals("app", shares.get(0).get("section").getAsString());
        assertEquals(maria, shares.get(0).get("member").getAsLong());
        String link = shares.get(0).get("shareUrl").getAsString();
        assertEquals("Igreja Vivendo o Novo de Deus\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));

        row(list, 0).performClick();
        Intent bible = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.velrerix.presentation.bible.BibleActivity", bible.getComponent().getClassName());
        assertEquals("Bíblia", bible.getStringExtra("EXTRA_TITLE"));
    }

    @Test
    public void withoutATransmissionTodayTheLiveItemHasNoBadge() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = follow(AppDriver.launch());
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_four);
        // With no transmission the badge never turns on, so instead of waiting for a change the
        // loop lets twenty rounds pass before checking it stayed hidden.
        for (int i = 0; i < 20; i++) {
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        RecyclerView list = home.findViewById(R.id.home_more_rcv_items);
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.home_more_item_badge).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMoreTabStaysShownWhenTheHomeIsRecreated() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Intent next = AppDriver.nextStarted(AppDriver.launch(), WAIT);
        // The home is built through an ActivityController, loaded by class name, because recreate
        // below needs the controller.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(HOME), next).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_four);
        AppDriver.idle(Duration.ofMillis(100));

        // recreate destroys and rebuilds the activity from its saved state, as a rotation does;
        // the fourth tab's list must still be on screen afterwards.
        controller.recreate();
        AppDriver.idle(Duration.ofMillis(100));
        assertTrue(controller.get().findViewById(R.id.home_more_rcv_items).isShown());
    }

    private static View waitForBadge(RecyclerView list, int position) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            View badge = row(list, position).findViewById(R.id.home_more_item_badge);
            if (badge.getVisibility() == View.VISIBLE) return badge;
            Thread.sleep(20);
        }
        throw new AssertionError("the live item never showed its badge");
    }

    private static View row(RecyclerView list, int position) {
        // AT_MOST 5000 lets the list grow tall enough to bind all nine rows, then it is laid out
        // at its measured height; a position with no bound row has no holder and fails the
        // assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.home_more_item_title)).getText().toString();
    }

    private static Activity follow(Activity from) throws InterruptedException {
        // The splash's next Intent must target the home; otherwise the test fails naming the
        // screen that did not move on.
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(HOME, next.getComponent().getClassName());
        return AppDriver.open(next);
    }
}
