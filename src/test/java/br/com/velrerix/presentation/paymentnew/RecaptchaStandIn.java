package br.com.velrerix.presentation.paymentnew;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google's reCAPTCHA check (Play services' SafetyNet, which does not run under
 * Robolectric): a Robolectric shadow of the real SafetyNetClient, named in
 * src/test/resources/robolectric.properties so every test has it. verifyWithRecaptcha answers at
 * once with a token made from the site key and the count of checks ("recaptcha-1-KEY", ...); a
 * test may make the next check fail with {@link #failNext}.
 */
@Implements(SafetyNetClient.class)
public class RecaptchaStandIn {

    private static final AtomicInteger checks = new AtomicInteger();
    /**
     * volatile so a failure set on the test's thread is seen by whichever thread runs the check.
     */
    private static volatile Exception nextFailure;

    /** The next check fails with [failure] (e.g. an ApiException with a timeout status). */
    public static void failNext(Exception failure) {
        nextFailure = failure;
    }

    @Implementation
    protected Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        // Read and cleared before use, so a failure applies to one check only.
        Exception failure = nextFailure;
        nextFailure = null;
        if (failure != null) return Tasks.forException(failure);
        // The count rises only on success and is static, never reset, so it runs across tests;
        // e.g. the first passing check with key K gives recaptcha-1-K.
        String token = "recaptcha-" + checks.incrementAndGet() + "-" + siteKey;
        SafetyNetApi.RecaptchaTokenResponse response = new SafetyNetApi.RecaptchaTokenResponse();
        response.setResult(new SafetyNetApi.RecaptchaTokenResult() {
            @Override
            public String getTokenResult() {
                return token;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
        // An already completed task, so listeners run without waiting on anything.
        return Tasks.forResult(response);
    }
}
