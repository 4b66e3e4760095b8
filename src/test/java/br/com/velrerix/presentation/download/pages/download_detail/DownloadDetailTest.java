/*
 * Follows a download from the library list to its detail screen and through both states of its
 * button. The first click enqueues one request in DownloadManager, checked through
 * ShadowDownloadManager. The test then waits until AppServerStandIn has counted the download for
 * the member. It writes the file itself and broadcasts ACTION_DOWNLOAD_COMPLETE, after which the
 * screen starts a chooser to view the file and relabels the button. The second click finds the
 * file and only opens it, adding no request and no count.
 */
package br.com.velrerix.presentation.download.pages.download_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.download.pages.home.DownloadHomeTestSupport;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A download tapped in the library shows its detail from the stand-in; its button has the
 * file fetched by Android's DownloadManager into the app's documents, counted at the stand-in,
 * opened when the download completes, and opened again (not fetched) when it is there.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDetailTest {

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
    public void theButtonDownloadsCountsAndOpensTheFileThenOpensItAgain() throws Exception {
        Activity downloads = DownloadHomeTestSupport.openFromTheHomeMenu(MenuActionType.DOWNLOADS);
        assertTrue(DownloadHomeTestSupport.waitFor(downloads, "Estudo de Romanos"));
        // Clicking the row only records the started intent, which is inspected and opened by hand.
        DownloadHomeTestSupport.clickable(DownloadHomeTestSupport.find(downloads.getWindow().getDecorView(), "Estudo de Romanos")).performClick();
        Intent next = shadowOf(downloads).getNextStartedActivity();
        // getIntExtra returns the default 0 when the extra is missing, so 1 proves the download id
        // was set.
        assertEquals(1, next.getIntExtra(DownloadDetailActivity.EXTRA_DOWNLOAD_ID, 0));
        Activity detail = AppDriver.open(next);
        assertTrue(DownloadHomeTestSupport.waitFor(detail, "Estudo em doze lições sobre a carta aos Romanos."));
        assertTrue(DownloadHomeTestSupport.shows(detail.getWindow().getDecorView(), "Estudos"));
        Button button = detail.findViewById(R.id.download_detail_button);
        assertEquals("Baixar", button.getText().toString());

        button.performClick();
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        // The single request may be numbered 0 or 1 by ShadowDownloadManager; probing id 0 picks
        // whichever one holds it, and the broadcast later reuses that id.
        long id = shadow.getRequest(0) != null ? 0 : 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
        assertEquals(standIn.url() + "/media/download/estudo-romanos.pdf", request.getUri().toString());
        // The file target comes from the request's destination URI and must end in
        // downloads/estudo-romanos.pdf.
        File target = new File(request.getDestination().getPath());
        assertTrue(target.getPath().endsWith("/downloads/estudo-romanos.pdf"));
        // While the download is under way, the button reads Baixando….
        assertEquals("Baixando…", button.getText().toString());
        long maria = standIn.memberId("maria@vivendonovodeus.example");
        // The count list for download 1 must be exactly the one member's id, which
        // AppServerStandIn looks up from the member's address.
        waitUntil(() -> standIn.downloadCounts(1).equals(Arrays.asList(maria)));

        // Android's DownloadManager writes the file and tells the app it completed.
        target.getParentFile().mkdirs();
        // The file is written so the app finds it present. The completion broadcast carries the
        // same id as the request.
        Files.write(target.toPath(), "Estudo de Romanos".getBytes());
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppDriver.idle(Duration.ofMillis(100));
        // The next started activity is a chooser that wraps an ACTION_VIEW intent for the
        // downloaded file.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("estudo-romanos.pdf"));
        // Once the file exists, the button reads Abrir.
        assertEquals("Abrir", button.getText().toString());

        button.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals("the file there is opened, not fetched again", 1, shadow.getRequestCount());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        // The count list still holds one entry, because opening the file again is not counted.
        assertEquals(1, standIn.downloadCounts(1).size());
        // The second click started only the one chooser.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Polls the condition until it holds or DownloadHomeTestSupport.WAIT runs out, then fails with
     * "waited in vain". Each round advances the app 100 ms and sleeps 20 ms of real time so
     * background calls can answer.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + DownloadHomeTestSupport.WAIT.toNanos();
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain", System.nanoTime() < end);
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(condition);
    }
}
