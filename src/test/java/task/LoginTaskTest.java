package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import api.ApiClient;
import app.util.AppPreferences;
import contract.LoginView;
import io.paperdb.Paper;
import standin.AppServerStandIn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-mail sign-in through LoginTask, VelreRixApi and ApiClient against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

    private static final String AUTHORIZATION = "PREFERENCES_AUTHORIZATION_KEY";

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        standIn.reset();
        Context context = ApplicationProvider.getApplicationContext();
        Paper.init(context);
        AppPreferences.init(context);
        preferences = AppPreferences.getInstance();
        preferences.setString(AUTHORIZATION, "");
    }

    @Test
    public void rightPasswordStoresTheSeededMemberAndItsSession() throws Exception {
        assertEquals(standIn.url() + "/", ApiClient.buildRetrofit().baseUrl().toString());

        RecordingView view = signIn("maria@vivendonovodeus.example", "senha123");

        assertEquals("email", view.loginType);
        assertEquals("Maria Souza", preferences.getUser().getFullName());
        assertEquals("maria@vivendonovodeus.example", preferences.getUser().getEmail());
        assertEquals("Sede Central", preferences.getUser().getTertiaryGroup().getName());
        String authorization = preferences.getStringOrEmpty(AUTHORIZATION);
        assertTrue(authorization.startsWith("ApiKey maria@vivendonovodeus.example:"));
        assertEquals(Long.valueOf(1), standIn.sessionMember(authorization));
    }

    @Test
    public void wrongPasswordGivesTheServersMessageAndStoresNoSession() throws Exception {
        RecordingView view = signIn("maria@vivendonovodeus.example", "senha-errada");

        assertNull(view.loginType);
        assertEquals(401, view.failedStatus);
        assertEquals("E-mail ou senha inválidos.", view.failedMessage);
        assertEquals("", preferences.getStringOrEmpty(AUTHORIZATION));
    }

    private static RecordingView signIn(String email, String password) throws InterruptedException {
        RecordingView view = new RecordingView();
        new LoginTask(view, email, password).execute();
        assertTrue("no answer from the stand-in", view.done.await(20, TimeUnit.SECONDS));
        return view;
    }

    private static final class RecordingView implements LoginView {
        final CountDownLatch done = new CountDownLatch(1);
        String loginType;
        int failedStatus;
        String failedMessage;

        @Override
        public void onRequestFailed(int requestStatus, String errorMessage) {
            failedStatus = requestStatus;
            failedMessage = errorMessage;
            done.countDown();
        }

        @Override
        public void onLoginComplete(String loginType) {
            this.loginType = loginType;
            done.countDown();
        }
    }
}
