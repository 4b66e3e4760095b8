/*
 * Drives the series detail from the launcher. It opens the preach home, taps "Romanos: a fé que
 * salva" in the recently added list and opens the started intent. It then checks the preach list,
 * the toolbar title and the related list. Last, it lays the screen out small, scrolls to the
 * bottom to ask for the next page, and checks that no other series' preach turns up.
 */
package br.com.velrerix.presentation.preach.pages.preach_series_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.util.AppPreferences;
import com.google.android.material.appbar.CollapsingToolbarLayout;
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
import org.robolectric.Shadows;

/**
 * A series of the preach home opens its detail under its title: the series' preaches from
 * the stand-in, and the related preaches (of the series' category, from other series); scrolling
 * to the end asks for the series' next preaches, not another series'.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachSeriesDetailTest {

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
    public void aSeriesOpensWithItsPreachesAndTheRelatedOnes() throws Exception {
        Activity home = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.PREACHES);
        View added = home.getWindow().getDecorView().findViewById(R.id.preach_home_recent_added_fragment);
        View series = AppDriver.waitForText(home, added, "Romanos: a fé que salva", DownloadHomeTestSupport.WAIT);
        DownloadHomeTestSupport.clickable(series).performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        // Series id 1 must travel as the extra. The 0 default makes a missing extra fail the
        // check.
        assertEquals(1, open.getIntExtra(PreachSeriesDetailActivity.EXTRA_SERIES_ID, 0));

        Activity detail = AppDriver.open(open);
        View root = detail.getWindow().getDecorView();
        // Waiting on one preach title means the list has loaded. The second title is then looked
        // for without waiting, as part of the same list.
        AppDriver.waitForText(detail, root.findViewById(R.id.preach_series_detail_preach_list_fragment), "Nenhuma condenação", DownloadHomeTestSupport.WAIT);
        assertTrue(AppDriver.findText(root.findViewById(R.id.preach_series_detail_preach_list_fragment), "Justificados pela fé") != null);
        // The series' title shows in the toolbar; the app bar draws no title of its own over it.
        AppDriver.waitForText(detail, root.findViewById(R.id.preach_series_detail_toolbar), "Romanos: a fé que salva", DownloadHomeTestSupport.WAIT);
        assertNull(((CollapsingToolbarLayout) root.findViewById(R.id.preach_series_detail_collapsing_toolbar)).getTitle());
        View related = root.findViewById(R.id.preach_series_detail_related_list);
        // The related list holds preaches from other series of the same category. "O lar edificado
        // na rocha" belongs to another category, so it must be absent.
        AppDriver.waitForText(detail, related, "Davi e Golias", DownloadHomeTestSupport.WAIT);
        assertTrue(AppDriver.findText(related, "Josué: sê forte") != null);
        assertFalse("another category's preaches are not related", AppDriver.findText(related, "O lar edificado na rocha") != null);

        NestedScrollView scroll = root.findViewById(R.id.preach_series_detail_scroll);
        // Measuring and laying out the root at 1080×300 gives the views real sizes. The short
        // height keeps the content taller than the scroll view, so scrolling can move.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 300);
        // Scrolls by the content's full height. The scroll view stops at its largest offset, which
        // is the bottom edge that asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // One second of idling gives the page request time to land. Only then is the preach list
        // checked for a preach from another category.
        AppDriver.idle(Duration.ofSeconds(1));
        assertFalse("the next page is the series' own", AppDriver.findText(root.findViewById(R.id.preach_series_detail_preach_list_fragment), "O lar edificado na rocha") != null);
    }
}
