/*
 * Sends two accept-Jesus decisions through the CheckInUseCase taken from the app's Koin graph and
 * reads back what the shared AppServerStandIn stored. Setup resets the server, builds the Retrofit
 * client and signs in, so each run starts with an empty decision list and a session. Teardown
 * clears the session again. A decision with a past birth date returns Success(true) and is stored
 * with its birth date as a day only. One dated a year ahead returns the generic error and adds
 * nothing.
 */
package app.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import accept.jesus.AcceptJesus;
import api.ApiClient;
import br.com.velrerix.common.model.Result;
import com.google.gson.JsonObject;
import date.BirthDate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import standin.AppServerStandIn;

import java.time.LocalDateTime;

/**
 * An accept-Jesus decision sent with the app's CheckInUseCase (from its Koin graph) through
 * AcceptJesusRepositoryImpl and GeneralService: the stand-in stores it; one it refuses is the
 * generic error. No screen opens this form (the live transmission's accept
 * Jesus sub-screen has only its layout).
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptJesusTest {

    private AppServerStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        start.AppDriver.freshPreferences().clearSession();
        start.AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
    }

    @org.junit.After
    public void tearDown() {
        app.util.AppPreferences.getInstance().clearSession();
    }

    @Test
    public void aDecisionIsStoredAndOneTheServerRefusesIsTheGenericError() throws Exception {
        // Koin's get takes a KClass, so the Java class is converted first. No qualifier and no
        // parameters are passed.
        CheckInUseCase checkIn = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(CheckInUseCase.class), null, null);

        AcceptJesus decision = new AcceptJesus("Carlos Lima", new BirthDate(LocalDateTime.of(1994, 3, 9, 0, 0)),
                "+55 11 91234-5678", true, "carlos@example.com", "/api/v1/transmission/7/");
        assertEquals(new Result.Success<>(true), send(checkIn, decision));
        assertEquals(1, standIn.acceptJesusDecisions().size());
        JsonObject stored = standIn.acceptJesusDecisions().get(0);
        assertEquals("Carlos Lima", stored.get("name").getAsString());
        // The LocalDateTime of the ninth of March 1994 at midnight is stored as 1994-03-09, with
        // its time part dropped.
        assertEquals("1994-03-09", stored.get("birthday").getAsString());
        assertTrue(stored.get("hasWhatsapp").getAsBoolean());
        assertEquals("/api/v1/transmission/7/", stored.get("transmission").getAsString());

        AcceptJesus unborn = new AcceptJesus("Bebê", new BirthDate(LocalDateTime.now().plusYears(1)),
                "", false, "", "/api/v1/transmission/7/");
        assertEquals(new Result.Error(Result.Error.Type.GENERIC, null, null), send(checkIn, unborn));
        // The count is still 1, so the refused decision left nothing stored beside the first.
        assertEquals(1, standIn.acceptJesusDecisions().size());
    }

    private static Object send(CheckInUseCase checkIn, AcceptJesus decision) throws InterruptedException {
        // runBlocking drives the suspending invoke from Java. The lambda hands its continuation to
        // the use case, and the call blocks until the use case returns its Result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> checkIn.invoke(decision, continuation));
    }
}
