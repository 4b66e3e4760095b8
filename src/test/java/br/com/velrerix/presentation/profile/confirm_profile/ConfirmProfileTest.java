package br.com.velrerix.presentation.profile.confirm_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import api.ApiSettings;
import app.util.AppPreferences;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.presentation.profile.home.page.ProfileHomeActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home asks a member who has not confirmed the profile whether it is theirs; the
 * confirmation shows the name and one masked field from the profile at the stand-in; "it's me"
 * stores the confirmation, "not me" unlinks the member at the stand-in and opens the profile home.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmProfileTest {

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = ProfileScreens.start();
        ProfileScreens.signIn(ProfileScreens.MARIA);
        // A member who has not confirmed the profile yet, at the server and in the app.
        okhttp3.Request unconfirm = new okhttp3.Request.Builder()
                .url(okhttp3.HttpUrl.get(ApiSettings.baseUrl()).resolve("/api/v1/user/1/"))
                .header("Authorization", AppPreferences.getInstance().getStringOrEmpty(AppDriver.AUTHORIZATION))
                .put(okhttp3.RequestBody.create("{\"wasUserValidated\":false}", okhttp3.MediaType.get("application/json")))
                .build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(unconfirm).execute()) {
            assertTrue(answer.isSuccessful());
        }
        BasicUserPerson user = AppPreferences.getInstance().getUser();
        user.setWasUserValidated(false);
        AppPreferences.getInstance().setUser(user);
    }

    @After
    public void tearDown() {
        ProfileScreens.stop();
    }

    @Test
    public void theMemberConfirmsTheProfileShownWithItsMaskedBirthday() throws Exception {
        Activity home = ProfileScreens.openHome();
        View dialog = confirmation(home);

        assertEquals(home.getString(R.string.profile_confirm_birthday), text(dialog, R.id.text_view_title));
        // The birthday shows as day and month only, "12/05".
        assertEquals("12/05", text(dialog, R.id.text_view_value));
        dialog.findViewById(R.id.confirm_button).performClick();

        // Boolean.TRUE.equals also treats a null flag as not yet confirmed.
        ProfileScreens.until("the confirmation stored", () -> Boolean.TRUE.equals(AppPreferences.getInstance().getUser().getWasUserValidated()));
        ProfileScreens.until("the dialog closed", () -> shown(home) == null);
        assertTrue(standIn.member(1).get("wasUserValidated").getAsBoolean());
    }

    @Test
    public void notMeUnlinksTheMemberAndOpensTheProfileHome() throws Exception {
        Activity home = ProfileScreens.openHome();
        View dialog = confirmation(home);

        dialog.findViewById(R.id.cancel_button).performClick();

        ProfileScreens.follow(home, ProfileHomeActivity.class);
        assertTrue(standIn.member(1).get("memberResourceUri").isJsonNull());
    }

    /** The confirmation the home shows a member who has not confirmed, once the profile shows. */
    private static View confirmation(Activity home) throws InterruptedException {
        // The dialog can show before the profile fills it, so the test waits for the name.
        ProfileScreens.until("the confirmation with the member's name", () -> {
            ConfirmProfileFragment shown = shown(home);
            return shown != null && shown.getView() != null
                    && "Maria Souza".equals(text(shown.getView(), R.id.text_view_name));
        });
        return shown(home).getView();
    }

    /** The confirmation dialog among the home's fragments, or null. */
    private static ConfirmProfileFragment shown(Activity home) {
        // The dialog sits under the tag "customDialog" in one of the home fragments' child
        // managers. Fragments that are not added are skipped.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            Fragment dialog = fragment.isAdded() ? fragment.getChildFragmentManager().findFragmentByTag("customDialog") : null;
            if (dialog instanceof ConfirmProfileFragment) return (ConfirmProfileFragment) dialog;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
