/*
 * Each test starts from a fresh session through BibleScreens, downloads the Bible from the home's
 * menu and opens the filter from the intent the reader started for result. It then checks the
 * pager page, the rows of each list and the position BibleSettings stores after each tap.
 * BibleScreens.tearDown destroys every screen a test opened, so one test's reader does not see the
 * next test's events. The private helpers find a pager page by fragment class, read a list's rows
 * and tap a row. They idle the main looper around each step so adapters bind and page changes
 * settle before anything is read.
 */
package br.com.velrerix.presentation.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BibleSettings;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * From the reader, the filter (book, chapter and verse tabs): a book resets chapter and
 * verse, a chapter resets the verse, a verse closes the filter and the reader reloads at the
 * chosen place; the chapter number opens the filter on the chapter tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BibleFilterTest {

    @Before
    public void setUp() throws Exception {
        BibleScreens.setUp();
    }

    @After
    public void tearDown() {
        BibleScreens.tearDown();
    }

    @Test
    public void aBookThenAChapterThenAVerseCloseTheFilterAndTheReaderReloadsThere() throws Exception {
        BibleActivity bible = BibleScreens.downloadedBible(BibleScreens.home());
        // Moving to chapter 2 first gives the later reset something to undo: picking a book must
        // bring the chapter back to 1, not keep 2.
        bible.findViewById(R.id.next_chapter_button).performClick();
        assertEquals(2, BibleSettings.getBibleChapter());

        bible.findViewById(R.id.book_name).performClick();
        // The book name starts the filter without a "pageItem" extra, and the filter then opens on
        // page 0, the book tab.
        ShadowActivity.IntentForResult request = shadowOf(bible).getNextStartedActivityForResult();
        assertFalse(request.intent.hasExtra("pageItem"));
        BibleFilterActivity filter = BibleScreens.open(request.intent);
        assertEquals(0, filter.viewPager.getCurrentItem());
        assertEquals(List.of("Livro", "Capítulo", "Versículo"), List.of(
                filter.tabLayout.getTabAt(0).getText().toString(), filter.tabLayout.getTabAt(1).getText().toString(),
                filter.tabLayout.getTabAt(2).getText().toString()));
        assertEquals(List.of("Gênesis", "Salmos", "João"), items(page(filter, BookFilterFragment.class).recyclerView));

        // Row 1 is "Salmos", stored under the code "sl". The tap moves the pager to page 1, the
        // chapter tab.
        tap(page(filter, BookFilterFragment.class).recyclerView, 1);
        assertEquals(1, filter.viewPager.getCurrentItem());
        assertEquals("sl", BibleSettings.getBibleBook());
        assertEquals("a new book starts at its first chapter", 1, BibleSettings.getBibleChapter());
        assertEquals(List.of("1", "2"), items(page(filter, ChapterFragment.class).recyclerView));

        // Row 1 is chapter 2, which lists three verses. Tapping row 2 below picks verse 3.
        tap(page(filter, ChapterFragment.class).recyclerView, 1);
        assertEquals(2, filter.viewPager.getCurrentItem());
        assertEquals(List.of("1", "2", "3"), items(page(filter, VerseFragment.class).recyclerView));
        tap(page(filter, VerseFragment.class).recyclerView, 2);
        assertTrue(filter.isFinishing());
        assertEquals(3, BibleSettings.getBibleVerse());

        // The reader gets RESULT_CANCELED with no data and still shows Salmos 2. It reloads from
        // the position the filter saved in BibleSettings, not from result data.
        shadowOf(bible).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals("Salmos", BibleScreens.text(bible, R.id.book_name));
        assertEquals("2", BibleScreens.text(bible, R.id.chapter_number));
        // Index 2 is verse 3, shown as "number. text" with a trailing space.
        assertEquals("3. Rompamos as suas ataduras, e sacudamos de nós as suas cordas. ", BibleScreens.verses(bible).get(2));
    }

    @Test
    public void theChapterNumberOpensTheChapterTabOfTheBookRead() throws Exception {
        BibleActivity bible = BibleScreens.downloadedBible(BibleScreens.home());

        bible.findViewById(R.id.chapter_number).performClick();
        Intent intent = shadowOf(bible).getNextStartedActivityForResult().intent;
        // The chapter number asks for page 1, so the filter skips the book tab.
        assertEquals(1, intent.getIntExtra("pageItem", 0));
        BibleFilterActivity filter = BibleScreens.open(intent);
        assertEquals(1, filter.viewPager.getCurrentItem());
        assertEquals(List.of("1", "2", "3"), items(page(filter, ChapterFragment.class).recyclerView));

        // Row 2 is chapter 3, which lists two verses. Row 0 below is verse 1. The book stays "gn"
        // because no book was tapped.
        tap(page(filter, ChapterFragment.class).recyclerView, 2);
        assertEquals(List.of("1", "2"), items(page(filter, VerseFragment.class).recyclerView));
        tap(page(filter, VerseFragment.class).recyclerView, 0);
        assertTrue(filter.isFinishing());
        assertEquals("gn", BibleSettings.getBibleBook());
        assertEquals(3, BibleSettings.getBibleChapter());
        assertEquals(1, BibleSettings.getBibleVerse());
    }

    /**
     * Returns the first fragment of the given class in the filter's fragment manager. It fails
     * with an AssertionError if the pager has not created that page.
     */
    private static <T extends Fragment> T page(BibleFilterActivity filter, Class<T> type) {
        for (Fragment fragment : filter.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    private static List<String> items(RecyclerView list) {
        // Idles first so the adapter has bound its rows. A position with no view holder yet,
        // because it is not laid out, reads as null, since this helper does not scroll.
        AppDriver.idle(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.txtItem)).getText().toString());
        }
        return texts;
    }

    private static void tap(RecyclerView list, int position) {
        AppDriver.idle(Duration.ofMillis(100));
        // The row at [position] must already be laid out. A row with no view holder gives a
        // NullPointerException here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The longer idle lets the pager move to its next page, or the filter finish, before the
        // caller asserts.
        AppDriver.idle(Duration.ofMillis(500));
    }
}
