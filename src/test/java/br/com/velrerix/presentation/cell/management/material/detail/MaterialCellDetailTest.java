/*
 * Reaches the material detail through CellScreens and opens the "Perdão" material, then checks the
 * request its download button enqueues with Android's DownloadManager. It completes the download
 * by hand, writing the file and sending the completion broadcast. It then checks that a chooser is
 * started for a PDF view of that file. The permission grant, the enqueue, the file write and the
 * broadcast must run in that order.
 */
package br.com.velrerix.presentation.cell.management.material.detail;

import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import app.util.AppPreferences;
import br.com.velrerix.presentation.cell.management.CellScreens;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;
import standin.AppServerStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** A material opened from the list, its file fetched by DownloadManager and handed to a PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCellDetailTest {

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
    public void theMaterialsFileIsDownloadedAndOpened() throws Exception {
        Activity materials = CellScreens.materialsOfMaria();
        tap(materials.getWindow().getDecorView(), "Perdão");
        Activity detail = EventScreens.follow(materials, MaterialCellDetailActivity.class.getName());
        waitFor("the material shows", () -> shows(detail, "Estudo da semana sobre perdão."));
        // The storage permissions are granted before the click so that it reaches the download.
        shadowOf((Application) detail.getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        detail.findViewById(R.id.material_cell_detail_download).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        ShadowDownloadManager shadow = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is enqueued.
        assertEquals(1, shadow.getRequestCount());
        // The id is 0 if a request is stored under it, otherwise 1. The test therefore works
        // whichever first id the shadow assigns.
        long id = shadow.getRequest(0) != null ? 0 : 1;
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
        // The file is fetched from the server's base URL under /media/cell_material/.
        assertEquals(standIn.url() + "/media/cell_material/perdao.pdf", request.getUri().toString());

        // Android's DownloadManager writes the file the stand-in serves and tells the app it completed.
        File target = new File(request.getDestination().getPath());
        assertTrue(target.getPath().endsWith("/Material_de_Célula/perdao.pdf"));
        // The destination folder is created first so that writing the file succeeds.
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), "%PDF-1.4".getBytes());
        // The broadcast carries the id of the enqueued request, so it refers to the download the
        // app started.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppDriver.idle(Duration.ofMillis(100));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a view intent typed "application/pdf" whose data points at the
        // downloaded file's name.
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString().endsWith("perdao.pdf"));
    }
}
