package br.com.velrerix.presentation.user.widgets.worker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.VelreRixApp;
import br.com.velrerix.data.network.service.UserService;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.UpdateBasicUserPersonRequest;
import io.paperdb.Paper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.AppServerStandIn;
import start.AppDriver;
import subscribers.ProfileUpdatedEvent;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the member is marked registered, the app's UserRegisteredSyncEvent subscriber runs
 * UpdateUserWorker (WorkManager's test helpers), which fetches the member again from the stand-in
 * and stores it; a refused fetch leaves the stored member as it was and the work still succeeds.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserWorkerTest {

    /**
     * The Robolectric application; the test WorkManager and the directly built worker both use it.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // The client is rebuilt before the reset, in the same order AppDriver.freshStart uses, but
        // without starting the providers.
        ApiClient.buildRetrofit();
        standIn.reset();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
        // Installed before any work is enqueued, so WorkManager.getInstance in finished returns
        // this test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void tearDown() {
        preferences.clearSession();
        // The next test's application initializes its own WorkManager again.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void markedRegisteredTheStoredMemberIsRefreshedFromTheStandIn() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        assertEquals("1", preferences.getStringOrEmpty("PREFERENCES_TERTIARY_GROUP_ID"));
        // The church office moves Maria to another group and changes her phone.
        UserService users = ApiClient.createService(UserService.class);
        // Only the phone and the tertiary group, given as its API path, are set in the request.
        UpdateBasicUserPersonRequest change = new UpdateBasicUserPersonRequest("+55 11 91234-5678", null, null,
                null, null, "/api/v1/tertiary_group/2/", null, null, null, null, null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> users.update(1L, change, continuation));

        // Triggers the work that finished waits for under UPDATE_USER_WORK.
        VelreRixApp.markUserRegistered();

        assertEquals(WorkInfo.State.SUCCEEDED, finished(ProfileUpdatedEvent.UPDATE_USER_WORK));
        assertEquals(standIn.member(1).get("mobilePhone").getAsString(), preferences.getUser().getMobilePhone());
        assertEquals("+55 11 91234-5678", preferences.getUser().getMobilePhone());
        assertEquals("Congregação Zona Norte", preferences.getUser().getTertiaryGroup().getName());
        assertEquals("2", preferences.getStringOrEmpty("PREFERENCES_TERTIARY_GROUP_ID"));
        // The Paper book keeps its own copy of the member, which must follow the update as well.
        BasicUserPerson book = Paper.book("USER_BOOK").read("BASIC_USER_PERSON_KEY ");
        assertEquals("+55 11 91234-5678", book.getMobilePhone());
    }

    @Test
    public void aRefusedFetchKeepsTheStoredMemberAndTheWorkSucceeds() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // The stand-in forgets every session: the member's fetch is answered 401.
        standIn.reset();

        // Built outside WorkManager, so startWork runs it once and hands back its Result.
        ListenableWorker worker = TestListenableWorkerBuilder.from(context, UpdateUserWorker.class).build();

        // A refused fetch still reports success, not failure or retry.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
        // The values from the sign-in before the reset are still stored.
        assertEquals("+55 11 98765-4321", preferences.getUser().getMobilePhone());
        assertEquals("Sede Central", preferences.getUser().getTertiaryGroup().getName());
    }

    /** Lets the work of [name] run to its end (real time for its call); its last state. */
    private WorkInfo.State finished(String name) throws Exception {
        WorkManager work = WorkManager.getInstance(context);
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(50));
            List<WorkInfo> infos = work.getWorkInfosForUniqueWork(name).get();
            // An empty list means the work is not enqueued yet. Every entry must be finished,
            // because a unique work name can hold earlier runs; the last entry's state is
            // returned.
            if (!infos.isEmpty() && infos.stream().allMatch(info -> info.getState().isFinished())) {
                return infos.get(infos.size() - 1).getState();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the work " + name + " did not finish: " + work.getWorkInfosForUniqueWork(name).get());
    }
}
