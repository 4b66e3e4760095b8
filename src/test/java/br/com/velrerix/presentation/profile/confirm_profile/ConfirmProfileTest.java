package br.com.velrerix.presentation.profile.confirm_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import api.ApiSettings;
import app.util.AppPreferences;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.presentation.profile.ProfileScreens;
import br.com.velrerix.presentation.profile.home.page.ProfileHomeActivity;
import br.com.velrerix.presentation.profile.menu.ProfileMenuActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J67: a member who has not confirmed the profile taps "edit profile" in the profile menu; the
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
        ProfileMenuActivity menu = ProfileScreens.openProfileMenu();
        View dialog = openConfirmation(menu);

        assertEquals(menu.getString(R.string.profile_confirm_birthday), text(dialog, R.id.text_view_title));
        assertEquals("12/05", text(dialog, R.id.text_view_value));
        dialog.findViewById(R.id.confirm_button).performClick();

        ProfileScreens.until("the confirmation stored", () -> Boolean.TRUE.equals(AppPreferences.getInstance().getUser().getWasUserValidated()));
        ProfileScreens.until("the dialog closed", () -> menu.getSupportFragmentManager().findFragmentByTag("customDialog") == null);
        assertTrue(standIn.member(1).get("wasUserValidated").getAsBoolean());
    }

    @Test
    public void notMeUnlinksTheMemberAndOpensTheProfileHome() throws Exception {
        ProfileMenuActivity menu = ProfileScreens.openProfileMenu();
        View dialog = openConfirmation(menu);

        dialog.findViewById(R.id.cancel_button).performClick();

        ProfileScreens.follow(menu, ProfileHomeActivity.class);
        assertTrue(standIn.member(1).get("memberResourceUri").isJsonNull());
    }

    /** Taps the member's card ("edit profile"); returns the confirmation once the profile shows. */
    private static View openConfirmation(ProfileMenuActivity menu) throws InterruptedException {
        menu.getBinding().userContainer.performClick();
        AppDriver.idle(Duration.ofMillis(50));
        ConfirmProfileFragment[] shown = new ConfirmProfileFragment[1];
        ProfileScreens.until("the confirmation with the member's name", () -> {
            shown[0] = (ConfirmProfileFragment) menu.getSupportFragmentManager().findFragmentByTag("customDialog");
            return shown[0] != null && shown[0].getView() != null
                    && "Maria Souza".equals(text(shown[0].getView(), R.id.text_view_name));
        });
        return shown[0].getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
