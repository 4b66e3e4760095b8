/*
 * Opens the downloads library, clicks its search menu item and opens the DownloadSearchActivity
 * that the click started. It then types into the SearchView found in that screen's toolbar menu. A
 * query of spaces must leave AppServerStandIn's recorded searches empty after a second of idle.
 * The query romanos must be recorded exactly once and show only the matching download.
 */
package br.com.velrerix.presentation.download.pages.download_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.download.pages.home.DownloadHomeTestSupport;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The downloads home's search action opens the search; a blank text asks the stand-in
 * nothing, a text shows the downloads that match.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSearchTest {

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
    public void aBlankTextAsksNothingATextShowsWhatMatches() throws Exception {
        Activity downloads = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.DOWNLOADS);
        assertTrue(DownloadHomeTestSupport.waitFor(downloads, "Estudo de Romanos"));
        // The search is an options menu item; its click must start DownloadSearchActivity, which
        // the next line checks by class name.
        assertTrue(shadowOf(downloads).clickMenuItem(R.id.action_search));
        Intent next = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DownloadSearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = AppDriver.open(next);
        // The idle lets the new activity build its toolbar menu before the field is looked up.
        AppDriver.idle(Duration.ofMillis(200));
        Toolbar toolbar = toolbar(search.getWindow().getDecorView());
        // The field is the action view of the toolbar's search item, so it is found through the
        // menu rather than by a layout id.
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertNotNull("the search field shows", field);

        // setQuery with submit false only changes the text, so any call must come from the screen
        // reacting to text changes.
        field.setQuery("   ", false);
        // A full second of idle gives any delayed search time to fire before the test checks that
        // none did.
        AppDriver.idle(Duration.ofSeconds(1));
        assertEquals("a blank text makes no call", Arrays.asList(), standIn.downloadSearches());

        field.setQuery("romanos", false);
        assertTrue(DownloadHomeTestSupport.waitFor(search, "Estudo de Romanos"));
        assertFalse(DownloadHomeTestSupport.shows(search.getWindow().getDecorView(), "Cifras de Louvor"));
        // Exactly one search was recorded, with the text as typed, so the blank query added
        // nothing.
        assertEquals(Arrays.asList("romanos"), standIn.downloadSearches());

    }

    /**
     * Depth-first search of the view tree for the first Toolbar, returning null when there is
     * none.
     */
    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = toolbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
