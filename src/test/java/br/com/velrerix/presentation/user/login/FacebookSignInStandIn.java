package br.com.velrerix.presentation.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowActivity;

/**
 * STAND-IN FOR FACEBOOK'S SIGN-IN SERVICE (Facebook's servers and app cannot be had). The real
 * Facebook SDK starts its FacebookActivity for a result when the app asks for a sign-in; this
 * stand-in answers that request as the service does when the person accepts: a result holding
 * an access token with the permissions asked, which the SDK hands to the app's callback.
 */
final class FacebookSignInStandIn {

    private FacebookSignInStandIn() {
    }

    /** Answers the sign-in the SDK started from [activity] with an access token [token]. */
    static void accept(Activity activity, String token) {
        // The SDK starts its FacebookActivity for a result; the shadow keeps it as the next
        // started activity for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the Facebook SDK started no sign-in", started);
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // The service's screen is answered here: it is no longer a screen the app opened next.
        shadowOf(activity).getNextStartedActivity();
        Bundle extras = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY);
        // The class loader must be set before LoginClient.Request can be read back from the
        // bundle.
        extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST, LoginClient.Request.class);
        assertNotNull("the SDK's request", request);

        Date now = new Date();
        // The token expires 60 days from now, and the same date serves as its data-access expiry.
        Date expires = new Date(now.getTime() + TimeUnit.DAYS.toMillis(60));
        // Exactly the permissions that were asked for are granted, with no declined or expired
        // ones. The user id is built from the token, e.g. "fb-user-fb-token-maria".
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(),
                "fb-user-" + token, request.getPermissions(), Collections.emptySet(),
                Collections.emptySet(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, expires, now, expires);
        Intent data = new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createTokenResult(request, accessToken));
        // The result is delivered for the intent the SDK started, so it reaches that request's
        // handler.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }
}
