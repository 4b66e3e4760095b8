package br.com.velrerix.presentation.profile.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.util.AppPreferences;
import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J66: the profile menu, opened from the profile tab's photo, sends the photo the member picked
 * (the picker hands its path to the screen) and shows it; the stand-in stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuPhotoTest {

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
    public void aPickedPhotoIsSentAndTheMemberIsTold() throws Exception {
        ProfileScreens.signIn(ProfileScreens.MARIA);
        ProfileMenuActivity menu = ProfileScreens.openProfileMenu();
        assertNull(standIn.member(1).get("photo").isJsonNull() ? null : "a photo");

        File photo = new File(menu.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        menu.onImagePicked(photo.getPath());

        ProfileScreens.until("the photo stored", () -> !standIn.member(1).get("photo").isJsonNull());
        String success = menu.getString(R.string.profile_home_update_image_success_label);
        ProfileScreens.until("the success message", () -> ProfileScreens.shows(menu.getWindow().getDecorView(), success));
        assertEquals("/media/photo/1.jpg", standIn.member(1).get("photo").getAsString());
        assertEquals(photo.getPath(), AppPreferences.getInstance().getUser().getPhoto());
        assertTrue(photo.length() > 0);
    }
}
