package br.com.velrerix.presentation.profile.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * In the profile menu (opened from the profile tab's photo) the member taps the photo, picks
 * the camera in the picker, takes a picture (the camera stand-in) and crops it (the uCrop
 * stand-in); the photo is sent, the stand-in stores it and the member is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuPhotoTest {

    /**
     * Upper bound used for waiting on started activities and for ProfileScreens.until.
     */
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
        // On a profile with nothing refused, the progress text must use the on_surface color
        // rather than an error color.
        assertEquals("a profile with nothing refused is not shown as an error", menu.getColor(R.color.on_surface),
                menu.getBinding().progressText.getCurrentTextColor());
        // Member 1 starts with no photo, so the non-null poll below can only pass after the
        // upload.
        assertTrue(standIn.member(1).get("photo").isJsonNull());
        ProfileScreens.installCamera();

        Intent camera = takeAndCropAPhoto(menu);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        ProfileScreens.until("the photo stored", () -> !standIn.member(1).get("photo").isJsonNull());
        String success = menu.getString(R.string.profile_home_update_image_success_label);
        ProfileScreens.until("the success message", () -> ProfileScreens.shows(menu.getWindow().getDecorView(), success));
        assertEquals(standIn.url() + "/media/photo/1.jpg", standIn.member(1).get("photo").getAsString());
        // The signed-in user kept in AppPreferences now points to a local file holding the cropped
        // picture.
        File sent = new File(AppPreferences.getInstance().getUser().getPhoto());
        assertTrue("the cropped picture is the member's photo now", sent.length() > 0);
    }

    @Test
    public void aMenuResumedAfterAPhotoUpdateDoesNotTellOfItAgain() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        Activity home = ProfileScreens.openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_five);
        ProfileScreens.until("the profile tab", () -> home.findViewById(R.id.profile_home_fragment_user_label) != null);
        ((View) home.findViewById(R.id.profile_home_fragment_user_label).getParent()).performClick();
        ActivityController<ProfileMenuActivity> controller =
                Robolectric.buildActivity(ProfileMenuActivity.class, AppDriver.nextStarted(home, WAIT)).setup();
        ProfileMenuActivity menu = controller.get();
        ProfileScreens.installCamera();

        takeAndCropAPhoto(menu);
        View screen = menu.getWindow().getDecorView();
        String success = menu.getString(R.string.profile_home_update_image_success_label);
        ProfileScreens.until("the success message", () -> ProfileScreens.shows(screen, success));
        // Waiting for the message to go means that any success message after the resume would be a
        // new one.
        ProfileScreens.until("the success message gone", () -> !ProfileScreens.shows(screen, success));

        // Pausing and resuming the same instance checks that the update is not reported a second
        // time.
        controller.pause().resume();
        AppDriver.idle(Duration.ofMillis(500));
        assertFalse("the photo update is told once", ProfileScreens.shows(screen, success));
    }

    /** The photo tapped, the camera picked in the picker, a picture taken and cropped; the camera's intent. */
    private static Intent takeAndCropAPhoto(ProfileMenuActivity menu) throws Exception {
        menu.getBinding().userPhoto.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        // The picker is the most recently added fragment in the menu's fragment manager.
        Fragment picker = menu.getSupportFragmentManager().getFragments().get(menu.getSupportFragmentManager().getFragments().size() - 1);
        picker.getView().findViewById(R.id.camera_image_view).performClick();
        Intent camera = AppDriver.nextStarted(menu, WAIT);
        ProfileScreens.takePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The result intent is empty; the picture is already at the EXTRA_OUTPUT URI that
        // takePicture filled.
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ProfileScreens.cropAndDeliver(menu);
        return camera;
    }
}
