package br.com.velrerix.presentation.preach.pages.preach_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.download.pages.home.DownloadHomeTestSupport;
import br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The preaching home and its series lists: the home's PREACHES menu opens the preach home: the highlighted preaches, then the
 * series lists (recently played, the chosen small group's, most popular, recently added, the chosen
 * category's) from the stand-in; a highlighted preach opens its detail. The recently played list
 * follows what the member played.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachHomeTest {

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
    public void theMenuOpensTheHighlightedPreachesAndTheSeriesLists() throws Exception {
        Activity home = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.PREACHES);
        assertTrue(home instanceof PreachHomeActivity);
        View root = home.getWindow().getDecorView();
        AppDriver.waitForText(home, root, "Justificados pela fé", DownloadHomeTestSupport.WAIT);
        View highlighted = root.findViewById(R.id.preach_home_highlighted_fragment);
        assertTrue(DownloadHomeTestSupport.shows(highlighted, "O lar edificado na rocha"));
        assertFalse("only highlighted preaches", DownloadHomeTestSupport.shows(highlighted, "Nenhuma condenação"));

        // Recently added: the series newest first; nothing played yet.
        AppDriver.waitForText(home, root.findViewById(R.id.preach_home_recent_added_fragment), "Coragem para viver", DownloadHomeTestSupport.WAIT);
        assertEquals(java.util.List.of("Coragem para viver", "Família segundo Deus", "Romanos: a fé que salva"),
                titles(root.findViewById(R.id.preach_home_recent_added_fragment)));
        AppDriver.waitForText(home, root.findViewById(R.id.preach_home_recent_played_fragment), "Nenhuma série encontrada", DownloadHomeTestSupport.WAIT);
        assertTrue(titles(root.findViewById(R.id.preach_home_recent_played_fragment)).isEmpty());

        // The small-group list offers the groups that hold preach series.
        View groups = root.findViewById(R.id.preach_home_small_group_selection_fragment).findViewById(R.id.preach_series_list_small_groups);
        AppDriver.waitForText(home, root, "Louvor", DownloadHomeTestSupport.WAIT);
        assertEquals(View.VISIBLE, groups.getVisibility());
        // The chosen group lists only its series: Louvor (the first) holds two, Jovens one.
        View groupList = root.findViewById(R.id.preach_home_small_group_selection_fragment);
        AppDriver.waitForText(home, groupList, "Coragem para viver", DownloadHomeTestSupport.WAIT);
        assertEquals(java.util.List.of("Romanos: a fé que salva", "Coragem para viver"), titles(groupList));
        ((android.widget.Spinner) groups).setSelection(1);
        AppDriver.waitFor(() -> titles(groupList).equals(java.util.List.of("Romanos: a fé que salva")), DownloadHomeTestSupport.WAIT);

        // The categories: the first one's series show under them, a tapped one shows its own.
        View faith = (View) AppDriver.waitForText(home, root, "Categoria Fé", DownloadHomeTestSupport.WAIT).getParent();
        AppDriver.waitForText(home, faith, "Coragem para viver", DownloadHomeTestSupport.WAIT);
        assertEquals(java.util.List.of("Romanos: a fé que salva", "Coragem para viver"), titles(faith));
        DownloadHomeTestSupport.find(root.findViewById(R.id.preach_home_categories), "Família").performClick();
        View family = (View) AppDriver.waitForText(home, root, "Categoria Família", DownloadHomeTestSupport.WAIT).getParent();
        AppDriver.waitForText(home, family, "Família segundo Deus", DownloadHomeTestSupport.WAIT);
        assertEquals(java.util.List.of("Família segundo Deus"), titles(family));

        // A highlighted preach opens its detail.
        DownloadHomeTestSupport.clickable(DownloadHomeTestSupport.find(highlighted, "Justificados pela fé")).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PreachDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(PreachDetailActivity.EXTRA_PREACH_ID, 0));
    }

    @Test
    public void theScreenKeepsTheTitleItsMenuGaveIt() throws Exception {
        Activity home = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.PREACHES, "Mensagens");
        View root = home.getWindow().getDecorView();
        AppDriver.waitForText(home, root, "Justificados pela fé", DownloadHomeTestSupport.WAIT);

        assertEquals("Mensagens", home.getTitle().toString());
        assertEquals("Mensagens", ((Toolbar) root.findViewById(R.id.preach_home_toolbar)).getTitle().toString());
    }

    /** The rows' titles of a series list, in order. */
    static java.util.List<String> titles(View list) {
        java.util.List<String> found = new java.util.ArrayList<>();
        collect(list, found);
        return found;
    }

    private static void collect(View view, java.util.List<String> found) {
        if (view.getId() == R.id.preach_list_row_title) found.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
