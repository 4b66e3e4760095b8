package br.com.velrerix.presentation.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static br.com.velrerix.presentation.user.AccountScreens.snackbarText;
import static br.com.velrerix.presentation.user.AccountScreens.waitUntil;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.presentation.tertiarygroup.ChooseTertiaryGroupActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.libraries.places.compat.ui.PlaceAutocompleteActivity;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing the personal data: the profile menu's PROFILE action opens PersonalDataActivity
 * with the signed-in member's data; the member picks another church in ChooseTertiaryGroupActivity
 * (searched at the stand-in), a photo from the camera (a stand-in camera writes a picture to the
 * file the app asks for; the uCrop stand-in crops it) and an address from the Places stand-in,
 * saves, and the stand-in stores it all through PUT user; the stored member reads back. A photo
 * from the gallery stand-in takes the other branch to the same crop. A bad field stops the save
 * with its message and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    /**
     * Upper bound for every wait in this class.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
    }

    @After
    public void tearDown() throws Exception {
        // Glide keeps the first application it saw and its threads; the next test gets its own.
        Glide.tearDown();
        preferences.clearSession();
    }

    @Test
    public void memberChangesChurchPhotoAndAddressAndTheStandInStoresThem() throws Exception {
        PersonalDataActivity screen = openFromTheProfileMenu();
        assertEquals("Maria Souza", text(screen, R.id.personal_data_edt_full_name));
        assertEquals("maria@vivendonovodeus.example", text(screen, R.id.personal_data_edt_email));
        assertEquals("12/05/1990", text(screen, R.id.personal_data_edt_birthday));
        assertEquals("Sede Central", text(screen, R.id.personal_data_edt_your_group));

        // The church: searched and chosen in ChooseTertiaryGroupActivity.
        screen.findViewById(R.id.personal_data_edt_your_group).performClick();
        Intent chooser = started(screen, ChooseTertiaryGroupActivity.class);
        Activity groups = AppDriver.open(chooser);
        ((EditText) groups.findViewById(R.id.edt_search)).setText("zona");
        View row = await(groups, "Congregação Zona Norte");
        row.performClick();
        // The chooser finishes on the row click, and its result is handed back here.
        deliver(screen, chooser, groups);
        assertEquals("Congregação Zona Norte", text(screen, R.id.personal_data_edt_your_group));

        // The photo: the camera stand-in, then the crop stand-in.
        shadowOf((Application) AppDriver.context()).grantPermissions(Manifest.permission.CAMERA);
        // Makes ACTION_IMAGE_CAPTURE resolve to an activity, so the camera item can start it.
        installCamera();
        screen.findViewById(R.id.personal_data_img_photo).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the camera; item 1 is the gallery, used in the next test.
        shadowOf(picker.getListView()).performItemClick(0);
        // The camera intent names no screen, only its action, so no class is checked.
        Intent camera = started(screen, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is served at the output URI the app put in the intent.
        takePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The result carries no data; the picture is read from the output URI.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        cropAndDeliver(screen);
        // Set only after the crop's result is handled.
        waitUntil("the cropped photo shows", () -> screen.photoBase64 != null);

        // The address: the Places stand-in takes the typed address as the place.
        screen.findViewById(R.id.personal_data_edt_address).performClick();
        Intent places = started(screen, PlaceAutocompleteActivity.class);
        Activity autocomplete = AppDriver.open(places);
        // The Places screen's first EditText and first Button are the ones it uses.
        firstEditText(autocomplete).setText("Avenida Paulista, 1000");
        clickButton(autocomplete);
        deliver(screen, places, autocomplete);
        // The neighborhood is the awaited field; street and number are read after it. "Avenida
        // Paulista, 1000" splits into street "Avenida Paulista" and number "1000".
        waitUntil("the place fills the address", () -> "Bela Vista".equals(text(screen, R.id.personal_data_edt_address_neighborhood)));
        assertEquals("Avenida Paulista", text(screen, R.id.personal_data_edt_address));
        assertEquals("1000", text(screen, R.id.personal_data_edt_address_number));

        screen.findViewById(R.id.personal_data_btn_save).performClick();
        String saved = screen.getString(R.string.update_register_msg_updating_success);
        waitUntil("the save is confirmed", () -> saved.equals(snackbarText(screen)));

        JsonObject stored = standIn.member(1);
        assertEquals("Congregação Zona Norte", stored.getAsJsonObject("tertiaryGroup").get("name").getAsString());
        assertEquals(standIn.url() + "/media/photo/1.jpg", stored.get("photo").getAsString());
        assertEquals("1990-05-12", stored.get("birthday").getAsString());
        // The gender was never edited and must come through the save unchanged.
        assertEquals("F", stored.get("gender").getAsString());
        JsonObject location = stored.getAsJsonObject("location");
        assertEquals("Avenida Paulista", location.get("address").getAsString());
        // Sent as the number 1000, not the text "1000".
        assertEquals(1000, location.get("address_number").getAsInt());
        assertEquals("São Paulo", location.getAsJsonObject("city").get("name").getAsString());

        // What the stand-in stored reads back: the app keeps the member it answered, and a new
        // screen shows it.
        BasicUserPerson kept = preferences.getUser();
        // The kept member is the server's answer, so its group carries the server's resource URI.
        assertEquals("/api/v1/tertiary_group/2/", kept.getTertiaryGroup().getResourceUri());
        // A new screen reads the kept member, not the one the first screen held.
        PersonalDataActivity again = openFromTheProfileMenu();
        assertEquals("Congregação Zona Norte", text(again, R.id.personal_data_edt_your_group));
        assertEquals("Avenida Paulista", text(again, R.id.personal_data_edt_address));
        assertEquals("Bela Vista", text(again, R.id.personal_data_edt_address_neighborhood));
    }

    @Test
    public void aPhotoFromTheGalleryIsCroppedAndStored() throws Exception {
        PersonalDataActivity screen = openFromTheProfileMenu();
        // Granted for the gallery branch, item 1 of the picker.
        shadowOf((Application) AppDriver.context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.personal_data_img_photo).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Intent gallery = started(screen, null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());

        // The gallery stand-in: a picture the member picks, served behind its document URI.
        Uri picked = Uri.parse("content://gallery.standin/images/7");
        // The same picture helper, served behind the document URI.
        takePicture(picked);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        cropAndDeliver(screen);
        waitUntil("the cropped photo shows", () -> screen.photoBase64 != null);

        screen.findViewById(R.id.personal_data_btn_save).performClick();
        String saved = screen.getString(R.string.update_register_msg_updating_success);
        waitUntil("the save is confirmed", () -> saved.equals(snackbarText(screen)));
        assertEquals(standIn.url() + "/media/photo/1.jpg", standIn.member(1).get("photo").getAsString());
        assertEquals(standIn.url() + "/media/photo/1.jpg", preferences.getUser().getPhoto());
    }

    @Test
    public void anInvalidBirthdayStopsTheSaveWithItsMessage() throws Exception {
        PersonalDataActivity screen = openFromTheProfileMenu();
        ((EditText) screen.findViewById(R.id.personal_data_edt_birthday)).setText("31/02/1990");

        screen.findViewById(R.id.personal_data_btn_save).performClick();
        AppDriver.idle(Duration.ofSeconds(1));

        assertEquals(screen.getString(R.string.update_register_warn_birthdate_invalid), snackbarText(screen));
        assertEquals("nothing was sent", "1990-05-12", standIn.member(1).get("birthday").getAsString());
        // The updating flag is reset, so a later click saves again.
        assertFalse("the save can be tried again", screen.updating);
    }

    // ------------------------------------------------------------------------------ helpers

    /** The profile menu's PROFILE item, dispatched as the menu does, and the screen it opens. */
    private static PersonalDataActivity openFromTheProfileMenu() throws InterruptedException {
        // A bare activity hosts the dispatch; the started intent is read at once, with no wait.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuActionDispatcher().dispatch(new FeaturedMenu(MenuActionType.PROFILE, "Meus dados", 0, null), menu);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull("the profile menu opened no screen", next);
        assertEquals(PersonalDataActivity.class.getName(), next.getComponent().getClassName());
        return (PersonalDataActivity) AppDriver.open(next);
    }

    /** The intent [from] started for a result, checked against the screen it names. */
    private static Intent started(Activity from, Class<?> expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        // A null expected class skips the check, for the camera and gallery intents that name no
        // screen.
        if (expected != null) assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands [from]'s result back to [to] as the system does when [from] finishes. */
    private static void deliver(Activity to, Intent request, Activity from) {
        // A result exists only once [from] has finished.
        assertTrue(from.getClass().getSimpleName() + " did not finish", from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Gives onActivityResult's work time to run before the caller checks the screen.
        AppDriver.idle(Duration.ofMillis(100));
    }

    /** The uCrop stand-in's screen, as [screen] opened it: OK, and its result back. */
    private static void cropAndDeliver(Activity screen) throws InterruptedException {
        Intent crop = started(screen, UCropActivity.class);
        Activity cropper = AppDriver.open(crop);
        // The crop's file: the test JVM cannot close the resolver's file descriptors (java.io is
        // not opened to Robolectric), so the file is written through a plain stream.
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadowOf(AppDriver.context().getContentResolver())
                .registerOutputStreamSupplier(cropped, () -> open(new File(cropped.getPath())));
        clickButton(cropper);
        deliver(screen, crop, cropper);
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

    /**
     * The camera (or gallery) stand-in's picture: a 120x80 JPEG, kept behind [output] (served by
     * the content resolver, as the FileProvider would serve the file the camera wrote).
     */
    private static void takePicture(Uri output) {
        // 120x80, one color, JPEG at quality 90. The bytes are made once; each open gets a new
        // stream over them, so the picture can be read more than once.
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(AppDriver.context().getContentResolver())
                .registerInputStreamSupplier(output, () -> new ByteArrayInputStream(jpeg.toByteArray()));
    }

    /**
     * The supplier lambda cannot throw a checked exception, so the IOException is wrapped.
     */
    private static OutputStream open(File file) {
        try {
            return new FileOutputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static EditText firstEditText(Activity activity) {
        return (EditText) find(activity.getWindow().getDecorView(), EditText.class);
    }

    private static void clickButton(Activity activity) {
        find(activity.getWindow().getDecorView(), android.widget.Button.class).performClick();
    }

    /**
     * Depth-first in child order; returns the first match, or null if none.
     */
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

    /** Lets the app go on until [activity] shows a row with [text]; that row. */
    private static View await(Activity activity, String text) throws InterruptedException {
        // Deadline from nanoTime, so it is not affected by clock changes.
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            View found = withText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                View row = found;
                while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
                return row;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(text + " was not shown");
    }

    private static View withText(View view, String text) {
        // isShown skips hidden views that carry the same text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
