package br.com.velrerix.presentation.profile.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.AppPreferences;
import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.yalantis.ucrop.UCropActivity;
import standin.AppServerStandIn;
import start.AppDriver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J66: in the profile menu (opened from the profile tab's photo) the member taps the photo, picks
 * the camera in the picker, takes a picture (the camera stand-in) and crops it (the uCrop
 * stand-in); the photo is sent, the stand-in stores it and the member is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuPhotoTest {

    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = ProfileScreens.start();
    }

    @After
    public void tearDown() {
        ProfileScreens.stop();
    }

    @Test
    public void aPhotoTakenAndCroppedIsSentAndTheMemberIsTold() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        ProfileMenuActivity menu = ProfileScreens.openProfileMenu();
        assertTrue(standIn.member(1).get("photo").isJsonNull());
        shadowOf((Application) AppDriver.context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installCamera();

        menu.getBinding().userPhoto.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        Fragment picker = menu.getSupportFragmentManager().getFragments().get(menu.getSupportFragmentManager().getFragments().size() - 1);
        picker.getView().findViewById(R.id.camera_image_view).performClick();
        Intent camera = AppDriver.nextStarted(menu, WAIT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        takePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, new Intent());
        cropAndDeliver(menu);

        ProfileScreens.until("the photo stored", () -> !standIn.member(1).get("photo").isJsonNull());
        String success = menu.getString(R.string.profile_home_update_image_success_label);
        ProfileScreens.until("the success message", () -> ProfileScreens.shows(menu.getWindow().getDecorView(), success));
        assertEquals("/media/photo/1.jpg", standIn.member(1).get("photo").getAsString());
        File sent = new File(AppPreferences.getInstance().getUser().getPhoto());
        assertTrue("the cropped picture is the member's photo now", sent.length() > 0);
    }

    /** The camera stand-in: an app that answers ACTION_IMAGE_CAPTURE. */
    private static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.standin";
        camera.activityInfo.name = "camera.standin.CaptureActivity";
        shadowOf(AppDriver.context().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera stand-in's picture: a 120x80 JPEG served behind [output], as the FileProvider would. */
    private static void takePicture(Uri output) {
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(AppDriver.context().getContentResolver())
                .registerInputStreamSupplier(output, () -> new ByteArrayInputStream(jpeg.toByteArray()));
    }

    /** The uCrop stand-in's screen, as the menu opened it: OK, and its result back to the menu. */
    private static void cropAndDeliver(Activity menu) throws InterruptedException {
        Intent crop = AppDriver.nextStarted(menu, WAIT);
        assertNotNull("no crop", crop);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = AppDriver.open(crop);
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadowOf(AppDriver.context().getContentResolver())
                .registerOutputStreamSupplier(cropped, () -> open(new File(cropped.getPath())));
        find(cropper.getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertTrue(cropper.isFinishing());
        shadowOf(menu).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppDriver.idle(Duration.ofMillis(100));
    }

    private static OutputStream open(File file) {
        try {
            return new FileOutputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
