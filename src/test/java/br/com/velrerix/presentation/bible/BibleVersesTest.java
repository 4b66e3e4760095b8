/*
 * Each test selects verses by tapping rows through BibleScreens, then drives the toolbar actions
 * with menu clicks. It checks what each action produces: the clipboard clip, the chooser's text,
 * the AppServerStandIn share records, and the NotesEditActivity intent and editor. The shared
 * standIn field comes from BibleScreens.setUp and is read afterwards to check the share the app
 * saved.
 */
package br.com.velrerix.presentation.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import br.com.velrerix.presentation.notes.NotesEditActivity;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Verses tapped in the reader are selected and its copy, share and notes actions show; each
 * takes the selected verses in order with their reference (book chapter:verses): copied to the
 * clipboard, shared with the link the server saved for the share, or opened as a new note.
 */
@RunWith(RobolectricTestRunner.class)
public class BibleVersesTest {

    /**
     * Rows 2 and 0 are tapped, yet the text lists verse 1 before verse 3. The selection is ordered
     * by verse number, not by tap order. The verse numbers join with commas in the reference after
     * the newline.
     */
    private static final String SELECTED = "1 No princípio criou Deus os céus e a terra. 3 E disse Deus: Haja luz; e houve luz.\n"
            + "Gênesis 1:1,3";

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = BibleScreens.setUp();
    }

    @After
    public void tearDown() {
        BibleScreens.tearDown();
    }

    @Test
    public void selectedVersesAreCopiedSharedWithTheSavedLinkAndSentToANote() throws Exception {
        BibleActivity bible = BibleScreens.downloadedBible(BibleScreens.home());
        Menu menu = BibleScreens.reader(bible).getToolbar().getMenu();
        assertFalse(menu.findItem(R.id.action_copy).isVisible());
        // Tapping out of order is what makes SELECTED prove the sorting.
        BibleScreens.tapVerse(bible, 2);
        BibleScreens.tapVerse(bible, 0);
        assertTrue(menu.findItem(R.id.action_copy).isVisible());
        assertTrue(menu.findItem(R.id.action_share).isVisible());
        assertTrue(menu.findItem(R.id.action_save_on_notes).isVisible());
        // The night item hides while verses are selected.
        assertFalse(menu.findItem(R.id.menu_bible_night).isVisible());

        shadowOf(bible).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) bible.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SELECTED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(bible.getString(R.string.words_detail_copy_reference_text_to_clipboard_alt), AccountScreens.snackbarText(bible));

        shadowOf(bible).clickMenuItem(R.id.action_share);
        // The chooser can start after the share round trip, so the test polls for it instead of
        // reading it at once.
        AccountScreens.waitUntil("the share sheet", () -> shadowOf(bible).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(bible).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        List<JsonObject> shares = standIn.shares();
        assertEquals(1, shares.size());
        assertEquals("app", shares.get(0).get("section").getAsString());
        // The saved share is tagged with section "app" and the id of the member signed in by
        // BibleScreens.home.
        assertEquals(standIn.memberId("maria@vivendonovodeus.example").longValue(), shares.get(0).get("member").getAsLong());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the selection, a newline, then the URL the server returned for this
        // share.
        assertEquals(SELECTED + "\n" + shares.get(0).get("shareUrl").getAsString(), sent.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(bible).clickMenuItem(R.id.action_save_on_notes);
        Intent note = shadowOf(bible).getNextStartedActivity();
        assertEquals(NotesEditActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(SELECTED, note.getStringExtra(NotesEditActivity.EXTRA_TEXT));
        assertEquals(bible.getString(R.string.words_detail_copy_reference_to_notes_complement), AccountScreens.snackbarText(bible));
        // Opening the note's intent fills its editor with the same text.
        assertEquals(SELECTED, BibleScreens.text(AppDriver.open(note), R.id.edit_note_text));
    }

    @Test
    public void aVerseTappedTwiceIsNoLongerSelected() throws Exception {
        BibleActivity bible = BibleScreens.downloadedBible(BibleScreens.home());
        BibleScreens.tapVerse(bible, 1);
        // A second tap on the same row removes it from the selection. With nothing selected, the
        // actions hide, the night item returns and nothing is started.
        BibleScreens.tapVerse(bible, 1);
        AppDriver.idle(Duration.ofMillis(50));

        Menu menu = BibleScreens.reader(bible).getToolbar().getMenu();
        assertFalse(menu.findItem(R.id.action_copy).isVisible());
        assertTrue("the day/night item comes back", menu.findItem(R.id.menu_bible_night).isVisible());
        assertNull(shadowOf(bible).peekNextStartedActivity());
    }
}
