/*
 * Robolectric tests that drive the Bible reader from the signed-in home through BibleScreens.
 * AppServerStandIn logs each Bible version downloaded and can withdraw a version so that the
 * download fails. BibleStorage is checked afterwards to show what was kept. setUp and tearDown
 * reset the server, the session and the stored Bible, so each test starts with nothing downloaded.
 */
package br.com.velrerix.presentation.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.ActionBar;

import app.storage.BibleStorage;
import br.com.velrerix.models.BookSummary;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Bible opened from the home's menu asks to download it; the download (the reader's
 * BibleReloadEvent) fetches the books from the stand-in, BibleStorage keeps them and the reader
 * shows the stored position; a failed download asks again with the error texts; declining closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BibleDownloadTest {

    /**
     * The shared server from BibleScreens.setUp; tests read its download log and withdraw or
     * restore versions through it.
     */
    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = BibleScreens.setUp();
    }

    @After
    public void tearDown() {
        // This also runs after a failed test, so the next test sees no screen, session or Bible
        // left over from this one.
        BibleScreens.tearDown();
    }

    @Test
    public void theMenusBibleDownloadsTheBooksKeepsThemAndShowsGenesisOne() throws Exception {
        Activity home = BibleScreens.home();
        // Returns only once verses show, so the checks below do not race the download.
        BibleActivity bible = BibleScreens.downloadedBible(home);

        assertEquals("Gênesis", BibleScreens.text(bible, R.id.book_name));
        assertEquals("1", BibleScreens.text(bible, R.id.chapter_number));
        List<String> verses = BibleScreens.verses(bible);
        // Chapter 1 of the seeded data has five verses; each row begins with its number, as in "1.
        // ".
        assertEquals(5, verses.size());
        assertEquals("1. No princípio criou Deus os céus e a terra. ", verses.get(0));
        // Exactly one download, of KING_JAMES.
        assertEquals(List.of("KING_JAMES"), standIn.bibleDownloads());
        assertTrue(BibleStorage.isBibleReady());
        List<String> books = new ArrayList<>();
        // Each stored book becomes its abbreviation and chapter count, so "gn 3" means Genesis was
        // kept with three chapters, in storage order.
        for (BookSummary book : BibleStorage.getBibleSummary().bookSummaryList) books.add(book.abbrev + " " + book.chapterSummaryList.size());
        assertEquals(List.of("gn 3", "sl 2", "jo 1"), books);

        // Once kept, the Bible opens at once, with no question and no new download.
        bible.finish();
        BibleActivity again = BibleScreens.openBible(home);
        assertEquals(5, BibleScreens.verses(again).size());
        // This passes when no dialog was ever shown or when the latest one, from the first
        // opening, is closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The count is still 1, so the second opening read the Bible from storage.
        assertEquals(1, standIn.bibleDownloads().size());
    }

    @Test
    public void aFailedDownloadAsksAgainWithTheErrorTextsAndTheRetryKeepsTheBible() throws Exception {
        // Withdrawing the version makes the first download fail; the reset below restores it.
        standIn.withdrawBible("KING_JAMES");
        BibleActivity bible = BibleScreens.openBible(BibleScreens.home());
        BibleScreens.downloadDialog(bible, R.string.bible_dialog_download_title)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The error dialog appears after the failed request, so this polls until the latest
        // dialog's title is the error title.
        AccountScreens.waitUntil("the error dialog", () -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown.isShowing() && shown.findViewById(androidx.appcompat.R.id.alertTitle) != null
                    && bible.getString(R.string.bible_dialog_download_error_title).equals(
                    ((android.widget.TextView) shown.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        });
        // A failed download stores nothing and leaves the reader empty.
        assertFalse(BibleStorage.isBibleDownloaded());
        assertTrue(BibleScreens.verses(bible).isEmpty());

        standIn.reset();
        // The error form's positive button retries the download.
        BibleScreens.downloadDialog(bible, R.string.bible_dialog_download_error_title)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountScreens.waitUntil("the reader shows verses", () -> !BibleScreens.verses(bible).isEmpty());
        assertTrue(BibleStorage.isBibleReady());
        assertEquals("Gênesis", BibleScreens.text(bible, R.id.book_name));
    }

    @Test
    public void decliningTheDownloadClosesTheBible() throws Exception {
        BibleActivity bible = BibleScreens.openBible(BibleScreens.home());
        BibleScreens.downloadDialog(bible, R.string.bible_dialog_download_title)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the finish and any pending work run before the checks.
        AppDriver.idle(Duration.ofMillis(50));

        assertTrue(bible.isFinishing());
        assertTrue(standIn.bibleDownloads().isEmpty());
        // Declining stores nothing, so there is no summary at all.
        assertNull(BibleStorage.getBibleSummary());
    }

    @Test
    public void aRecreatedBibleKeepsItsUpArrowAndDecliningStillClosesIt() throws Exception {
        // The screen is recreated before the question is answered, so the up arrow and the dialog
        // come from the new instance.
        BibleActivity bible = BibleScreens.recreate(BibleScreens.openBible(BibleScreens.home()));
        // The up arrow counts as shown when the DISPLAY_HOME_AS_UP bit is set among the display
        // options.
        assertTrue((bible.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        BibleScreens.downloadDialog(bible, R.string.bible_dialog_download_title)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(Duration.ofMillis(50));

        assertTrue(bible.isFinishing());
        // On its own screen, declining closes the reader instead of leaving the overlay.
        assertFalse(BibleScreens.shown(bible, R.id.download_overlay));
    }

    @Test
    public void embeddedInTheHomeDecliningShowsTheOverlayWhoseTapDownloads() throws Exception {
        androidx.appcompat.app.AppCompatActivity home = (androidx.appcompat.app.AppCompatActivity) BibleScreens.home();
        // newInstance(false) puts the reader into the home's container; commitNow makes it ask
        // before downloadDialog looks for the dialog.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_fragment_container, BibleFragmentNew.Companion.newInstance(false)).commitNow();
        BibleScreens.downloadDialog(home, R.string.bible_dialog_download_title)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(Duration.ofMillis(50));

        // Embedded in the home, declining does not finish the host.
        assertFalse(home.isFinishing());
        assertTrue(BibleScreens.shown(home, R.id.download_overlay));
        assertEquals(home.getString(R.string.bible_not_downloaded_message), BibleScreens.text(home, R.id.download_message_text));
        assertEquals(home.getString(R.string.bible_touch_to_download_auxiliary_message), BibleScreens.text(home, R.id.download_auxiliary_text));

        // Tapping the overlay starts the download without asking again.
        home.findViewById(R.id.download_overlay).performClick();
        AccountScreens.waitUntil("the reader shows verses", () -> !BibleScreens.verses(home).isEmpty());
        assertFalse(BibleScreens.shown(home, R.id.download_overlay));
        assertEquals(List.of("KING_JAMES"), standIn.bibleDownloads());
    }
}
