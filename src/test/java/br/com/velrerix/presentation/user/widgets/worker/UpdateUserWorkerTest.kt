package br.com.velrerix.presentation.user.widgets.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import api.ApiClient
import app.util.AppPreferences
import br.com.velrerix.VelreRixApp
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.data.network.service.UserService
import br.com.velrerix.models.UpdateBasicUserPersonRequest
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppServerStandIn
import start.AppDriver
import subscribers.ProfileUpdatedEvent
import java.time.Duration

/**
 * J9: once the member is marked registered, the app's UserRegisteredSyncEvent subscriber runs
 * UpdateUserWorker (WorkManager's test helpers), which fetches the member again from the stand-in
 * and stores it; a refused fetch leaves the stored member as it was and the work still succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateUserWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: AppServerStandIn
    private lateinit var preferences: AppPreferences

    @Before
    fun setUp() {
        standIn = AppServerStandIn.shared()
        ApiClient.buildRetrofit()
        standIn.reset()
        preferences = AppDriver.freshPreferences()
        preferences.clearSession()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun tearDown() {
        preferences.clearSession()
        // The next test's application initializes its own WorkManager again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun markedRegisteredTheStoredMemberIsRefreshedFromTheStandIn() {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123")
        assertEquals("1", preferences.getStringOrEmpty("PREFERENCES_TERTIARY_GROUP_ID"))
        // The church moves Maria to another group and changes her phone (another device, the office).
        runBlocking {
            ApiClient.createService(UserService::class.java).update(1, UpdateBasicUserPersonRequest(
                "+55 11 91234-5678", null, null, null, null, "/api/v1/tertiary_group/2/",
                null, null, null, null, null, null, null,
            ))
        }

        VelreRixApp.markUserRegistered()

        assertEquals(WorkInfo.State.SUCCEEDED, finished(ProfileUpdatedEvent.UPDATE_USER_WORK))
        val stored = standIn.member(1)
        val user = preferences.user
        assertEquals(stored.get("mobilePhone").asString, user.mobilePhone)
        assertEquals("+55 11 91234-5678", user.mobilePhone)
        assertEquals("Congregação Zona Norte", user.tertiaryGroup.name)
        assertEquals("2", preferences.getStringOrEmpty("PREFERENCES_TERTIARY_GROUP_ID"))
        val book: BasicUserPerson = Paper.book("USER_BOOK").read("BASIC_USER_PERSON_KEY ")!!
        assertEquals("+55 11 91234-5678", book.mobilePhone)
    }

    @Test
    fun aRefusedFetchKeepsTheStoredMemberAndTheWorkSucceeds() {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123")
        // The stand-in forgets every session: the member's fetch is answered 401.
        standIn.reset()
        runBlocking {
            val worker = TestListenableWorkerBuilder.from(context, UpdateUserWorker::class.java).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())
        }
        assertEquals("+55 11 98765-4321", preferences.user.mobilePhone)
        assertEquals("Sede Central", preferences.user.tertiaryGroup.name)
    }

    /** Lets the work of [name] run to its end (real time for its call); its last state. */
    private fun finished(name: String): WorkInfo.State {
        val work = WorkManager.getInstance(context)
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(50))
            val infos = work.getWorkInfosForUniqueWork(name).get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return infos.last().state
            Thread.sleep(20)
        }
        throw AssertionError("the work $name did not finish: ${work.getWorkInfosForUniqueWork(name).get()}")
    }
}
