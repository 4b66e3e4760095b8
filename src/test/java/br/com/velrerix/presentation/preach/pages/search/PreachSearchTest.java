/*
 * Follows the preach home toolbar's search action into PreachSearchActivity. It checks that the
 * search button stays disabled until a query is typed. It then searches for "davi", checks which
 * series the results hold, and waits for the query to appear in the recent searches.
 */
package br.com.velrerix.presentation.preach.pages.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.download.pages.home.DownloadHomeTestSupport;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The preach home's search action opens the preaching search: the button waits for a text;
 * the result lists the series whose preaches match it; the text typed is kept in the recent
 * searches once it rests (the button's own save waits for that one), and shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachSearchTest {

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theHomeSearchFindsTheSeriesHoldingAMatchingPreachAndKeepsTheText() throws Exception {
        Activity home = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.PREACHES);
        // The idle gives the home time to set up its toolbar menu before the search item is looked
        // up.
        AppDriver.idle(Duration.ofMillis(200));
        Toolbar toolbar = home.findViewById(R.id.preach_home_toolbar);
        assertNotNull("the search action", toolbar.getMenu().findItem(R.id.action_search));
        // performIdentifierAction fires the menu item as a tap would. nextStarted then waits up to
        // WAIT for the intent it starts.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Intent next = AppDriver.nextStarted(home, DownloadHomeTestSupport.WAIT);
        assertEquals(PreachSearchActivity.class.getName(), next.getComponent().getClassName());

        Activity search = AppDriver.open(next);
        Button button = search.findViewById(R.id.preach_search_button);
        // Each 100 ms idle lets the query's effect reach the button before isEnabled is read.
        // Empty text leaves it disabled and "davi" enables it.
        AppDriver.idle(Duration.ofMillis(100));
        assertFalse(button.isEnabled());
        ((EditText) search.findViewById(R.id.preach_search_query)).setText("davi");
        AppDriver.idle(Duration.ofMillis(100));
        assertTrue(button.isEnabled());
        button.performClick();
        // The result wait is longer than usual because the search goes to the server. A series
        // shows only when one of its preaches matches, so Romanos must be missing.
        AppDriver.waitForText(search, search.findViewById(R.id.preach_search_result), "Coragem para viver", Duration.ofSeconds(20));
        assertNull(AppDriver.findText(search.findViewById(R.id.preach_search_result), "Romanos: a fé que salva"));
        // The history is waited on separately, up to 10 seconds, because the text is stored only
        // once it stops changing, not at the moment of the tap.
        assertNotNull("the text kept in the recent searches",
                AppDriver.waitForText(search, search.findViewById(R.id.preach_search_history), "davi", Duration.ofSeconds(10)));
    }
}
