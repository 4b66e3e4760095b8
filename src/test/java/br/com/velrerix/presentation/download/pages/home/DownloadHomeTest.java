package br.com.velrerix.presentation.download.pages.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import start.AppDriver;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's DOWNLOADS menu opens the downloads library: the root's downloads and folders
 * from the stand-in; a category shows only its downloads, "all" shows them all again; a folder
 * opens the library on that folder with what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHomeTest {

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
    public void theMenuOpensTheLibraryACategoryFiltersItAndAFolderShowsWhatItHolds() throws Exception {
        Activity downloads = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.DOWNLOADS);
        assertTrue(downloads instanceof DownloadHomeActivity);
        assertTrue(DownloadHomeTestSupport.waitFor(downloads, "Estudo de Romanos"));
        assertTrue(DownloadHomeTestSupport.shows(downloads.getWindow().getDecorView(), "Cifras de Louvor"));
        assertFalse("a folder's downloads stay in it", DownloadHomeTestSupport.shows(downloads.getWindow().getDecorView(), "Guia do Líder de Célula"));

        View folder = DownloadHomeTestSupport.find(downloads.getWindow().getDecorView(), "Materiais de Células");
        assertNotNull(folder);
        // The click only records the started intent; this screen stays current for the filter
        // checks, and the folder screen opens at the end.
        DownloadHomeTestSupport.clickable(folder).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(downloads).getNextStartedActivity();
        // The default 0 means a missing extra fails the check; folder 1 is expected.
        assertEquals(1, next.getIntExtra("DOWNLOAD_FOLDER_CONTENT_ID", 0));

        // A category of the filter shows only its downloads (and hides the folders).
        assertTrue(DownloadHomeTestSupport.waitFor(downloads, "Louvor"));
        View all = DownloadHomeTestSupport.find(downloads.getWindow().getDecorView(), "Todos");
        assertTrue("all is offered first and chosen", all != null && all.isSelected());
        DownloadHomeTestSupport.find(downloads.getWindow().getDecorView(), "Louvor").performClick();
        assertTrue(DownloadHomeTestSupport.waitFor(downloads, "Cifras de Louvor"));
        // The idle lets the filtered list settle, so the absence checks below are not read before
        // the old rows go.
        AppDriver.idle(java.time.Duration.ofMillis(300));
        assertFalse(DownloadHomeTestSupport.shows(downloads.getWindow().getDecorView(), "Estudo de Romanos"));

        assertFalse(DownloadHomeTestSupport.shows(downloads.getWindow().getDecorView(), "Materiais de Células"));
        // "All" stays and brings every download and the folders back.
        all.performClick();
        assertTrue(DownloadHomeTestSupport.waitFor(downloads, "Estudo de Romanos"));
        assertTrue(DownloadHomeTestSupport.waitFor(downloads, "Materiais de Células"));

        // Opening the intent captured earlier lands on the library for folder 1, titled with that
        // folder's name and listing only its contents.
        Activity inFolder = AppDriver.open(next);
        assertTrue(DownloadHomeTestSupport.waitFor(inFolder, "Guia do Líder de Célula"));
        assertTrue(DownloadHomeTestSupport.shows(inFolder.getWindow().getDecorView(), "Março"));
        assertEquals("Materiais de Células", inFolder.getTitle().toString());
        assertFalse(DownloadHomeTestSupport.shows(inFolder.getWindow().getDecorView(), "Estudo de Romanos"));
    }
}
