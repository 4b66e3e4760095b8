package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.data.data_sources.pendingpayment.PendingPaymentRemoteDataSourceImpl;
import br.com.velrerix.data.network.model.payment.PendingPaymentResponse;
import br.com.velrerix.data.network.service.PendingPaymentService;
import br.com.velrerix.data.network.service.VelreRixApi;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.LoginRequest;
import contract.LoginView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.HttpException;
import retrofit2.Response;
import standin.AppServerStandIn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-mail sign-in through the app's VelreRixApi, ApiClient and LoginTask against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String AUTHORIZATION = "PREFERENCES_AUTHORIZATION_KEY";

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        standIn.reset();
        Context context = ApplicationProvider.getApplicationContext();
        AppPreferences.init(context);
        preferences = AppPreferences.getInstance();
        preferences.setString(AUTHORIZATION, "");
        preferences.setString("PREFERENCES_TERTIARY_GROUP_ID", "");
    }

    @Test
    public void seededMemberSignsInAndItsSessionOpensTheMembersCalls() throws Exception {
        assertEquals(standIn.url() + "/", ApiClient.buildRetrofit().baseUrl().toString());
        PendingPaymentRemoteDataSourceImpl pendingPayment =
                new PendingPaymentRemoteDataSourceImpl(ApiClient.createService(PendingPaymentService.class));
        try {
            pendingStatus(pendingPayment);
            fail("a member's call without a session must be refused");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }

        Response<BasicUserPerson> response = ApiClient.createService(VelreRixApi.class)
                .login(new LoginRequest("maria@vivendonovodeus.example", "senha123")).execute();

        assertEquals(200, response.code());
        assertEquals("Maria Souza", response.body().getFullName());
        assertEquals("maria@vivendonovodeus.example", response.body().getEmail());
        assertEquals("Sede Central", response.body().getTertiaryGroup().getName());
        String authorization = response.headers().get("Authorization");
        assertEquals(response.body().getId(), standIn.sessionMember(authorization));
        // Stored as LoginTask stores it; ApiClient sends it with every later call.
        preferences.setString(AUTHORIZATION, authorization);
        assertNull(pendingStatus(pendingPayment).getStatus());
        standIn.setPendingPayment(1, "SHOWWARNING");
        assertEquals("SHOWWARNING", pendingStatus(pendingPayment).getStatus());
    }

    @Test
    public void wrongPasswordGivesTheMessageTheAppsParserReads() throws Exception {
        RecordingView view = new RecordingView();
        new LoginTask(view, "maria@vivendonovodeus.example", "senha-errada").execute();
        assertTrue("no answer from the stand-in", view.done.await(20, TimeUnit.SECONDS));

        assertNull(view.loginType);
        assertEquals(401, view.failedStatus);
        assertEquals("E-mail ou senha inválidos.", view.failedMessage);
        assertEquals("", preferences.getStringOrEmpty(AUTHORIZATION));
    }

    private static PendingPaymentResponse pendingStatus(PendingPaymentRemoteDataSourceImpl source) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.getPendingPaymentStatus(continuation));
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
