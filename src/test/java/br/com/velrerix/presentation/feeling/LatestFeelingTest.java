/*
 * Checks GetLastFeelingUseCase and HoursSinceLastFeelingUseCase, taken from Koin, as one member's
 * feelings change: nothing told, then one told yesterday, then one saved today through
 * SaveFeelingUseCase. setUp resets AppServerStandIn and clears the device session before signing
 * in, so each run starts with no feelings stored. The helpers last and first turn the Kotlin
 * suspend function and Flow into blocking Java calls, so each assertion reads the value the use
 * case emits at that moment.
 */
package br.com.velrerix.presentation.feeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import api.ApiClient;
import app.util.AppPreferences;
import feeling.entity.Feeling;
import feeling.entity.LatestFeeling;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import standin.AppServerStandIn;
import start.AppDriver;
import usecase.GetLastFeelingUseCase;
import usecase.HoursSinceLastFeelingUseCase;
import usecase.SaveFeelingUseCase;

import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * What the home's and the profile's feeling cards read, through the app's Koin graph against
 * the stand-in: "how do you feel?" while the member may tell one (none yet, or the last on an
 * earlier day, which still shows), else the feeling told today; the hours since the last one sent
 * from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class LatestFeelingTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        // Clears what earlier tests left at the shared server, so the first read below finds no
        // feeling at all.
        standIn.reset();
        preferences = AppDriver.freshPreferences();
        // Drops any session left on the device by an earlier test before signing in again.
        preferences.clearSession();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theLatestFeelingFollowsWhatWasToldAndWhen() throws Exception {
        GetLastFeelingUseCase latest = KoinJavaComponent.get(GetLastFeelingUseCase.class);
        HoursSinceLastFeelingUseCase hours = KoinJavaComponent.get(HoursSinceLastFeelingUseCase.class);

        LatestFeeling none = last(latest);
        assertTrue(none.isAvailable());
        assertNull(none.getFeeling());
        assertNull("nothing sent from this device", hours.getHoursSinceLastFeeling());

        // This feeling, dated one day back, is written straight into the server and not sent from
        // the device, so the hours read stays unaffected while the latest feeling picks it up.
        standIn.tellFeeling(1, "sick", LocalDateTime.now().minusDays(1));
        LatestFeeling yesterday = last(latest);
        assertTrue("a new day: the member may tell again", yesterday.isAvailable());
        assertEquals("sick", yesterday.getFeeling().getType());

        SaveFeelingUseCase save = KoinJavaComponent.get(SaveFeelingUseCase.class);
        // Only the type is given; the copy returned from the save carries the group the server
        // filled in, "testimony" for "thankful".
        Feeling sent = new Feeling(null, "thankful", null, null, null, null);
        Feeling saved = (Feeling) first(save.saveFeeling(sent));
        assertEquals("testimony", saved.getFeelingGroup());

        // After a save today the latest is no longer available, its display text comes back from
        // the server, and the hours read 0 because the save just happened.
        LatestFeeling today = last(latest);
        assertFalse(today.isAvailable());
        assertEquals("thankful", today.getFeeling().getType());
        assertEquals("Grato", today.getFeeling().getFeelingTypeDisplay());
        assertEquals(Integer.valueOf(0), hours.getHoursSinceLastFeeling());
    }

    @SuppressWarnings("unchecked")
    private static LatestFeeling last(GetLastFeelingUseCase useCase) throws InterruptedException {
        // runBlocking runs the suspend getLastFeeling on the test thread, handing it the
        // continuation directly, and returns the Flow it produced; the cast is unchecked because
        // the generic type is erased.
        Flow<Object> flow = (Flow<Object>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.getLastFeeling(continuation));
        return (LatestFeeling) first(flow);
    }

    @SuppressWarnings("unchecked")
    private static Object first(Flow<?> flow) throws InterruptedException {
        // Blocks until FlowKt.first has collected the flow's first emission and returns it; first
        // stops the collection there, and on a flow that emits nothing it throws rather than
        // returning null.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first((Flow<Object>) flow, (kotlin.coroutines.Continuation<Object>) continuation));
    }
}
