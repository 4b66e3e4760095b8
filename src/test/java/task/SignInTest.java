/*
 * Runs the app's e-mail sign-in and account calls under Robolectric against the shared
 * AppServerStandIn, then checks what the app stored and what the server now holds. Each test
 * starts from the cleared preferences and reset server that setUp leaves behind. signIn drives
 * LoginTask and waits on RecordingView's latch. first and pendingStatus block on Kotlin flows and
 * suspend calls so plain JUnit assertions can read their results or catch their errors.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import api.ApiClient;
import app.account.PasswordResetUseCase;
import app.account.TokenValidationUseCase;
import app.util.AppPreferences;
import br.com.velrerix.data.data_sources.pendingpayment.PendingPaymentRemoteDataSourceImpl;
import br.com.velrerix.data.data_sources.user.UserRemoteDataSourceImpl;
import br.com.velrerix.data.network.model.payment.PendingPaymentResponse;
import br.com.velrerix.data.network.service.ApiServiceFactory;
import br.com.velrerix.data.network.service.PendingPaymentService;
import br.com.velrerix.data.network.service.UserService;
import br.com.velrerix.data.repository.UserRepositoryImpl;
import br.com.velrerix.models.BasicUserPerson;
import contract.LoginView;
import io.paperdb.Paper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import standin.AppServerStandIn;
import start.AppDriver;

import java.lang.annotation.Annotation;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * E-mail sign-in through the app's LoginTask, VelreRixApi and ApiClient against the stand-in, and
 * the e-mail change through the app's UserRepositoryImpl with the session it stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Preference key holding the session token; the tests read it to find the member the server
     * tied to the session, or to see that none was saved.
     */
    private static final String AUTHORIZATION = "PREFERENCES_AUTHORIZATION_KEY";

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        // shared() gives every test the same instance, so reset() runs first to keep one test's
        // changes, such as setPendingPayment or an e-mail change, out of the next.
        standIn = AppServerStandIn.shared();
        standIn.reset();
        Context context = ApplicationProvider.getApplicationContext();
        // Paper and AppPreferences must be initialised before the Paper.book read and getInstance
        // call below.
        Paper.init(context);
        AppPreferences.init(context);
        preferences = AppPreferences.getInstance();
        // Emptying the token and group id means every test starts signed out, which the 401 check
        // in the first test depends on.
        preferences.setString(AUTHORIZATION, "");
        preferences.setString("PREFERENCES_TERTIARY_GROUP_ID", "");
    }

    @Test
    public void seededMemberSignsInAndItsSessionOpensTheMembersCalls() throws Exception {
        // Confirms ApiClient's Retrofit points at the shared server, so every later call in the
        // test reaches it.
        assertEquals(standIn.url() + "/", ApiClient.buildRetrofit().baseUrl().toString());
        PendingPaymentRemoteDataSourceImpl pendingPayment =
                new PendingPaymentRemoteDataSourceImpl(ApiClient.createService(PendingPaymentService.class));
        try {
            pendingStatus(pendingPayment);
            fail("a member's call without a session must be refused");
        } catch (HttpException e) {
            // Without a stored token the server refuses the call, and the suspend call surfaces
            // this as HttpException.
            assertEquals(401, e.code());
        }

        assertEquals("email", signIn("maria@vivendonovodeus.example", "senha123").loginType);

        BasicUserPerson stored = Paper.book("USER_BOOK").read("BASIC_USER_PERSON_KEY ");
        assertEquals("Maria Souza", stored.getFullName());
        assertEquals("maria@vivendonovodeus.example", stored.getEmail());
        assertEquals("Sede Central", stored.getTertiaryGroup().getName());
        // The token saved by sign-in must map on the server to the same member id that sign-in
        // saved locally.
        assertEquals(stored.getId(), standIn.sessionMember(preferences.getStringOrEmpty(AUTHORIZATION)));
        // ApiClient sends the stored Authorization with every later call.
        assertNull(pendingStatus(pendingPayment).getStatus());
        // The status goes from null to SHOWWARNING only after the server changes, so the call
        // reads live server state.
        standIn.setPendingPayment(1, "SHOWWARNING");
        assertEquals("SHOWWARNING", pendingStatus(pendingPayment).getStatus());
    }

    @Test
    public void wrongPasswordGivesTheMessageTheAppsParserReads() throws Exception {
        RecordingView view = signIn("maria@vivendonovodeus.example", "senha-errada");

        assertNull(view.loginType);
        assertEquals(401, view.failedStatus);
        assertEquals("E-mail ou senha inválidos.", view.failedMessage);
        // A failed sign-in must leave the token empty.
        assertEquals("", preferences.getStringOrEmpty(AUTHORIZATION));
    }

    @Test
    public void emailChangeThroughTheUserRepositoryMovesTheMemberToTheNewAddress() throws Exception {
        signIn("ana@vivendonovodeus.example", "ana12345");
        UserRepositoryImpl users = new UserRepositoryImpl(new UserRemoteDataSourceImpl(ApiClient.createService(UserService.class)));

        first(new PasswordResetUseCase(users).requestPasswordReset("ana.lima@example.com"));
        String code = standIn.emailChangeCode("ana.lima@example.com");
        try {
            // Picks a code that always differs from the real one: if the real code is 000000 it
            // sends 000001, otherwise 000000.
            first(new TokenValidationUseCase(users).validateToken(code.equals("000000") ? "000001" : "000000"));
            fail("a wrong code must be refused");
        } catch (Throwable e) {
            assertEquals("Código inválido.", e.getMessage());
        }
        BasicUserPerson user = (BasicUserPerson) first(new TokenValidationUseCase(users).validateToken(code));

        assertEquals("ana.lima@example.com", user.getEmail());
        // The server's own member record, under its user object, must also hold the new address.
        assertEquals("ana.lima@example.com", standIn.member(user.getId()).getAsJsonObject("user").get("email").getAsString());
    }

    @Test
    public void anEmptySuccessBodyReadsAsNullWhileAFullOneIsStillParsed() throws Exception {
        Converter<ResponseBody, Object> converter = new ApiServiceFactory(standIn.url() + "/", false).getRetrofit()
                .responseBodyConverter(PendingPaymentResponse.class, new Annotation[0]);
        MediaType json = MediaType.get("application/json");

        // An empty body converts to null rather than failing.
        assertNull(converter.convert(ResponseBody.Companion.create("", json)));
        PendingPaymentResponse full = (PendingPaymentResponse) converter.convert(
                ResponseBody.Companion.create("{\"status\":\"SHOWWARNING\"}", json));
        assertEquals("SHOWWARNING", full.getStatus());
    }

    /**
     * LoginTask finishes asynchronously; the wait lasts until either callback counts down the
     * latch, for at most 20 seconds, and callers then check which fields were set.
     */
    private static RecordingView signIn(String email, String password) throws InterruptedException {
        RecordingView view = new RecordingView();
        new LoginTask(view, email, password).execute();
        AppDriver.waitFor(() -> view.done.getCount() == 0, Duration.ofSeconds(20));
        return view;
    }

    /**
     * runBlocking on an empty context collects only the flow's first value and passes any error
     * the flow throws on to the caller.
     */
    private static Object first(Flow<?> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }

    /**
     * The lambda hands runBlocking's continuation to the suspend call, so an HTTP failure is
     * thrown here as HttpException.
     */
    private static PendingPaymentResponse pendingStatus(PendingPaymentRemoteDataSourceImpl source) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.getPendingPaymentStatus(continuation));
    }

    /**
     * Each callback stores its values before counting down, so signIn returns only after one of
     * them has run; loginType stays null on failure and failedStatus stays 0 on success.
     */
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
