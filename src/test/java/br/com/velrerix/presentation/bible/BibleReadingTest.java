/*
 * Each test opens the reader through BibleScreens from a fresh session and a downloaded Bible,
 * then drives it by clicks, menu items and back presses. After each step it reads views, colors
 * and BibleSettings. BibleScreens.shown idles 500 ms before reading visibility, so arrow checks
 * wait for the reader to update. The second test relies on the order of handling: a back press
 * that clears a selection must not finish the activity.
 */
package br.com.velrerix.presentation.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.BibleSettings;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader shows the stored book and chapter with numbered verses, moves between chapters
 * (the arrows hidden at the ends, the position kept in the settings), reads by day or by night,
 * and the screen's back press asks the reader first (a selection is cleared before leaving).
 */
@RunWith(RobolectricTestRunner.class)
public class BibleReadingTest {

    @Before
    public void setUp() throws Exception {
        BibleScreens.setUp();
    }

    @After
    public void tearDown() {
        BibleScreens.tearDown();
    }

    @Test
    public void theReaderMovesByChapterKeepsThePositionAndReadsByNight() throws Exception {
        Activity home = BibleScreens.home();
        BibleActivity bible = BibleScreens.downloadedBible(home);
        // Reading starts at Gênesis 1, so the previous arrow is hidden.
        assertFalse("no chapter before the first", BibleScreens.shown(bible, R.id.previous_chapter_button));
        assertTrue(BibleScreens.shown(bible, R.id.next_chapter_button));

        bible.findViewById(R.id.next_chapter_button).performClick();
        assertEquals("2", BibleScreens.text(bible, R.id.chapter_number));
        assertEquals("1. Assim os céus, e a terra e todo o seu exército foram acabados. ", BibleScreens.verses(bible).get(0));
        assertTrue(BibleScreens.shown(bible, R.id.previous_chapter_button));
        bible.findViewById(R.id.next_chapter_button).performClick();
        assertEquals("3", BibleScreens.text(bible, R.id.chapter_number));
        // Chapter 3 has only two verses and is the last one, so the next arrow hides. The stored
        // chapter follows each move.
        assertEquals(2, BibleScreens.verses(bible).size());
        assertFalse("no chapter after the last", BibleScreens.shown(bible, R.id.next_chapter_button));
        assertEquals(3, BibleSettings.getBibleChapter());

        // In night mode the container background and verse text switch to the dark colors. The
        // menu then offers the day item in place of the night one.
        shadowOf(bible).clickMenuItem(R.id.menu_bible_night);
        AppDriver.idle(Duration.ofMillis(100));
        int dark = bible.getColor(R.color.bible_background_dark);
        // This assumes the container's background is a ColorDrawable; any other drawable would
        // fail the cast.
        assertEquals(dark, ((ColorDrawable) bible.findViewById(R.id.bible_container_view).getBackground()).getColor());
        assertEquals(bible.getColor(R.color.bible_on_background_dark), verseRow(bible, 0).getCurrentTextColor());
        Menu menu = BibleScreens.reader(bible).getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.menu_bible_day).isVisible());
        assertFalse(menu.findItem(R.id.menu_bible_night).isVisible());
        shadowOf(bible).clickMenuItem(R.id.menu_bible_day);
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals(bible.getColor(R.color.bible_on_background_light), verseRow(bible, 0).getCurrentTextColor());

        // The reader opens again where it was left.
        bible.finish();
        // The reader is reopened from the same home through its menu item, and the stored Bible
        // and position make it show Gênesis 3 directly.
        BibleActivity again = BibleScreens.openBible(home);
        assertEquals("Gênesis", BibleScreens.text(again, R.id.book_name));
        assertEquals("3", BibleScreens.text(again, R.id.chapter_number));
        List<String> verses = BibleScreens.verses(again);
        assertEquals("2. E disse a mulher à serpente: Do fruto das árvores do jardim comeremos, ", verses.get(1));
    }

    @Test
    public void backClearsTheSelectionFirstThenLeaves() throws Exception {
        BibleActivity bible = BibleScreens.downloadedBible(BibleScreens.home());
        // Tapping row 1 selects verse 2, which makes the copy action visible.
        BibleScreens.tapVerse(bible, 1);
        assertTrue(BibleScreens.reader(bible).getToolbar().getMenu().findItem(R.id.action_copy).isVisible());

        // The first back press only clears the selection: the activity stays and copy hides. The
        // second press finishes it.
        bible.onBackPressed();
        AppDriver.idle(Duration.ofMillis(50));
        assertFalse(bible.isFinishing());
        assertFalse(BibleScreens.reader(bible).getToolbar().getMenu().findItem(R.id.action_copy).isVisible());

        bible.onBackPressed();
        AppDriver.idle(Duration.ofMillis(50));
        assertTrue(bible.isFinishing());
    }

    /**
     * Idles after finding the list so the holders are bound. [position] must be laid out, or the
     * lookup gives a NullPointerException.
     */
    private static TextView verseRow(Activity bible, int position) {
        RecyclerView list = bible.findViewById(R.id.verses_list);
        AppDriver.idle(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtVerse);
    }
}
