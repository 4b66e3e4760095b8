package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import api.ApiClient;
import api.ApiSettings;
import br.com.velrerix.di.AppModulesKt;
import br.com.velrerix.presentation.base.activity.BaseSplashViewModel;
import br.com.velrerix.presentation.pendingpayment.enum_.PendingPaymentAppStatusEnum;
import app.util.AppPreferences;
import io.paperdb.Paper;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import payment.PendingPaymentStatus;
import standin.AppServerStandIn;
import state.DonationState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's pending-payment state (BaseSplashViewModel as the app's Koin modules build it,
 * through GetPendingPaymentStatusUseCase, PendingPaymentRepositoryImpl, the data source and
 * PendingPaymentService against the stand-in): the status the server answers for the member's
 * group, and an error (on which the splash goes on) when the server refuses or cannot be reached.
 * Each check builds the view model from a Koin application of its own over the app's modules, so
 * the service is made on the base-URL setting of that moment.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStateTest {

    private AppServerStandIn standIn;
    private KoinApplication koin;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        // Robolectric gives each test a new application, so Paper is set up again on that
        // application's context.
        Paper.init(AppDriver.context());
        AppDriver.freshPreferences().clearSession();
    }

    @After
    public void tearDown() {
        if (koin != null) koin.close();
        // Undoes the base-URL property that the unreachable-server test sets, so later tests reach
        // the server again.
        standIn.pointAppHere();
        // AppPreferences keeps its member statically: the next test class must not find one.
        AppPreferences.getInstance().clearSession();
    }

    @Test
    public void nothingPendingForTheMembersGroupGivesNoStatus() throws Exception {
        // In the seed, this member belongs to group 1; the tests below set statuses on group 1 and
        // group 2.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");

        PendingPaymentStatus status = success(settledState());
        assertNull(status.getStatus());
    }

    @Test
    public void theGroupsWarningAndLogoutReachTheSplash() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        standIn.setPendingPayment(1, "SHOWWARNING");
        assertEquals(PendingPaymentAppStatusEnum.SHOWWARNING, success(settledState()).getStatus());

        // Each settledState builds a new Koin application in this field, so the current one is
        // closed first; tearDown closes only the last.
        koin.close();
        standIn.setPendingPayment(1, "LOGOUT");
        assertEquals(PendingPaymentAppStatusEnum.LOGOUT, success(settledState()).getStatus());
    }

    @Test
    public void anotherGroupsWarningIsNotTheMembers() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        standIn.setPendingPayment(2, "SHOWWARNING");

        assertNull(success(settledState()).getStatus());
    }

    @Test
    public void refusedWithoutSessionOrServerDownGivesAnError() throws Exception {
        // Nobody is signed in here, so the server refuses the call.
        assertTrue(settledState() instanceof DonationState.Error);

        koin.close();
        // A server is started and closed only to obtain an address where nothing listens.
        AppServerStandIn stopped = AppServerStandIn.start();
        String url = stopped.url();
        stopped.close();
        // Set before settledState, so the service that Koin builds next uses this dead address.
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, url);
        // The sign-in goes through ApiClient, which keeps the address it first read, so it still
        // reaches the running server.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        DonationState<PendingPaymentStatus> state = settledState();
        assertTrue(state instanceof DonationState.Error);
        assertEquals("Ocorreu um problema de conexão", ((DonationState.Error<?>) state).getMessage());
    }

    /** Builds the splash's view model from the app's modules and waits for Success or Error. */
    private DonationState<PendingPaymentStatus> settledState() throws InterruptedException {
        // A Koin application of its own, never started globally, so each call builds the service
        // on the base-URL setting of that moment.
        koin = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koin, AppDriver.context());
        koin.modules(AppModulesKt.getAppModules());
        BaseSplashViewModel viewModel = koin.getKoin().get(
                JvmClassMappingKt.getKotlinClass(BaseSplashViewModel.class), null, null);
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (System.nanoTime() < end) {
            // Runs the main-looper tasks, where results posted from background threads reach the
            // state.
            shadowOf(Looper.getMainLooper()).idle();
            DonationState<PendingPaymentStatus> state = viewModel.getGetState().getValue();
            // Null or any other state means the check is still running.
            if (state instanceof DonationState.Success || state instanceof DonationState.Error) return state;
            Thread.sleep(20);
        }
        throw new AssertionError("the pending-payment check did not settle: " + viewModel.getGetState().getValue());
    }

    @SuppressWarnings("unchecked")
    private static PendingPaymentStatus success(DonationState<PendingPaymentStatus> state) {
        assertTrue("expected a status, got " + state, state instanceof DonationState.Success);
        return ((DonationState.Success<PendingPaymentStatus>) state).getData();
    }
}
