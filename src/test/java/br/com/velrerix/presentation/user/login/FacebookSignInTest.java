/*
 * Signs in with Facebook from the login that AccountScreens.loginFromLauncher opens, lets
 * FacebookSignInStandIn answer the Facebook SDK's request with a chosen token, and checks what the
 * app does with the server's reply. Each test starts from a reset shared AppServerStandIn, started
 * providers and preferences with no session. Only the token string differs between tests, and it
 * selects the outcome: the register screen carrying that token and prefilled data, a snackbar with
 * the server's message, or the home with the member and its session stored.
 */
package br.com.velrerix.presentation.user.login;

import static br.com.velrerix.presentation.user.login.EmailSignInTest.HOME;
import static br.com.velrerix.presentation.user.login.EmailSignInTest.WAIT;
import static br.com.velrerix.presentation.user.login.EmailSignInTest.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.util.AppPreferences;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.presentation.user.AccountScreens;
import br.com.velrerix.presentation.user.register.RegisterActivity;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign in with Facebook on the login the splash opens, through the real Facebook SDK (its
 * sign-in service answered by {@link FacebookSignInStandIn}) and makeLoginFacebook at the app's
 * server stand-in: a member's token stores the member and its session and opens the home; a
 * Facebook profile that is no member (401 with `additional`) opens the sign-up with its data.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // The AppServerStandIn instance is shared across tests, so resetting it keeps what earlier
        // tests left from changing these results.
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        // With no stored session, the splash in loginFromLauncher opens the login; tearDown clears
        // it again so the next test also starts signed out.
        preferences.clearSession();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void facebookProfileThatIsNoMemberOpensTheSignUpWithItsData() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();

        login.findViewById(R.id.btn_facebook_login).performClick();
        // This must follow the click. accept takes the SDK's pending FacebookActivity request and
        // also removes it from the started activities, so the nextStarted call below sees the
        // app's own next screen.
        FacebookSignInStandIn.accept(login, "fb-token-new");

        Intent next = AppDriver.nextStarted(login, WAIT);
        assertNotNull("the Facebook sign-in opened no screen", next);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The register screen gets the same token that accept put into the access token.
        assertEquals("fb-token-new", next.getStringExtra(RegisterActivity.ARG_FACEBOOK_TOKEN));
        // Nothing is stored when the profile is no member.
        assertNull(preferences.getUser());

        Activity register = AppDriver.open(next);
        TextView name = register.findViewById(R.id.register_txt_name);
        TextView email = register.findViewById(R.id.register_txt_email);
        assertShown(name);
        assertEquals("Pedro Novo", name.getText().toString());
        assertEquals("pedro.novo@example.com", email.getText().toString());
    }

    @Test
    public void facebookTokenTheServerCannotValidateShowsItsMessage() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();

        login.findViewById(R.id.btn_facebook_login).performClick();
        FacebookSignInStandIn.accept(login, "fb-token-unknown");

        String message = "Não foi possível validar o acesso pelo Facebook.";
        // The reply arrives asynchronously. snackbarText returns null until a snackbar shows, so
        // the check stays false and waitUntil keeps idling the app until the message appears or 20
        // seconds pass.
        AccountScreens.waitUntil("the snackbar shows the server's message", () -> message.equals(AccountScreens.snackbarText(login)));
        assertNull(preferences.getUser());
    }

    @Test
    public void membersFacebookTokenStoresTheMemberAndOpensTheHome() throws Exception {
        Activity login = AccountScreens.loginFromLauncher();

        login.findViewById(R.id.btn_facebook_login).performClick();
        FacebookSignInStandIn.accept(login, "fb-token-maria");

        Intent next = AppDriver.nextStarted(login, WAIT);
        assertNotNull("the Facebook sign-in opened no screen", next);
        assertEquals(HOME, next.getComponent().getClassName());
        BasicUserPerson stored = preferences.getUser();
        assertEquals("Maria Souza", stored.getFullName());
        // The AUTHORIZATION preference holds the session, and sessionMember maps it to a member
        // id, so equality shows the stored session belongs to the stored member.
        assertEquals(stored.getId(), standIn.sessionMember(preferences.getStringOrEmpty(AppDriver.AUTHORIZATION)));
    }
}
