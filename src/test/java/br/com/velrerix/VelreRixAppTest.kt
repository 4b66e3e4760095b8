/*
 * Checks what the application does at start, on logout and on a terms check, using its real Koin
 * graph, EventBus and WorkManager under Robolectric. The recorder object subscribes to four event
 * types and appends each delivered event to posted, so a test can compare the exact sequence. The
 * default bus is a process-wide singleton, so the recorder is unregistered after each test. The
 * tests set preferences, call the app, then read back preferences, posted events and the state of
 * the unique works.
 */
package br.com.velrerix

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.data.remote.FlowFilterSource
import app.util.AppPreferences
import br.com.velrerix.di.appModules
import br.com.velrerix.domain.model.preach.Preach
import br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio.PreachDetailAudioViewModel
import br.com.velrerix.models.Message
import br.com.velrerix.presentation.feeling.work_manager.FeelingSyncManager
import br.com.velrerix.presentation.feeling.work_manager.FeelingWorkManager
import events.UserLoggedOutEvent
import events.UserRegisteredEvent
import events.UserRegisteredSyncEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import subscribers.PreachFlagEvent
import util.SharedPreferencesDefault

@RunWith(RobolectricTestRunner::class)
class VelreRixAppTest {

    /**
     * The Robolectric application is the app's own VelreRixApp, so its startup has already started
     * Koin and enqueued the reminder work before any test body runs.
     */
    private val app: VelreRixApp = ApplicationProvider.getApplicationContext()
    private val posted = mutableListOf<Any>()
    private val recorder = object {
        @Subscribe fun on(event: UserLoggedOutEvent) { posted += event }
        @Subscribe fun on(event: UserRegisteredEvent) { posted += event }
        @Subscribe fun on(event: UserRegisteredSyncEvent) { posted += event }
        @Subscribe fun on(event: Message) { posted += event }
    }

    @After
    fun tearDown() {
        if (EventBus.getDefault().isRegistered(recorder)) EventBus.getDefault().unregister(recorder)
    }

    @Test
    fun startsKoinRegistersSubscribersAndSchedulesTheFeelingReminders() {
        assertNotNull(GlobalContext.getOrNull())
        val bus = EventBus.getDefault()
        // The recorder is not registered in this test, so these subscribers can only be ones the
        // app registered.
        listOf(Message::class.java, UserRegisteredEvent::class.java, UserLoggedOutEvent::class.java, UserRegisteredSyncEvent::class.java)
            .forEach { assertTrue(it.simpleName, bus.hasSubscriberForEvent(it)) }
        val work = WorkManager.getInstance(app)
        listOf(FeelingWorkManager.WORK_NAME, FeelingSyncManager.WORK_NAME).forEach { name ->
            assertEquals(name, WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork(name).get().single().state)
        }
    }

    /**
     * Every registered definition resolves, except those that take other parameters from their screen.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRegisteredDefinitionResolves() {
        val koin = GlobalContext.get()
        // The member's screens (the profile menu, the saved cards, a cell's report) are resolved as they are opened: with a member and its church stored.
        AppPreferences.user = com.google.gson.Gson().fromJson("{\"id\":1}", br.com.velrerix.models.BasicUserPerson::class.java)
        AppPreferences.tertiaryGroup = com.google.gson.Gson().fromJson("{\"id\":1}", br.com.velrerix.models.TertiaryGroup::class.java)
        // A Preach with only an id and a title is enough for the audio view model to be built.
        val preach = Preach(1, "t", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        var resolved = 0
        // Each module's mappings can list one definition under several keys, such as its secondary
        // types, so distinct gives each definition a single attempt.
        appModules.flatMap { it.mappings.values }.map { it.beanDefinition }.distinct().forEach { definition ->
            try {
                // Only PreachDetailAudioViewModel is given its Preach. Every other definition is
                // asked for with no parameters.
                val parameters = if (definition.primaryType == PreachDetailAudioViewModel::class) parametersOf(preach) else parametersOf()
                assertNotNull(koin.get<Any>(definition.primaryType, definition.qualifier) { parameters })
                resolved++
            } catch (e: Exception) {
                // The whole cause chain is walked, because Koin wraps a missing-parameter failure
                // in its own instance-creation exception.
                val causes = generateSequence(e as Throwable) { it.cause }
                // A definition that needs parameters from its screen is skipped and not counted.
                // Any other failure fails the test and names the type.
                if (causes.any { it is NoParameterFoundException || it is DefinitionParameterException }) return@forEach
                throw AssertionError("${definition.primaryType}: $e", e)
            }
        }
        AppPreferences.user = null
        AppPreferences.tertiaryGroup = null
        // Requiring at least ten resolutions keeps the skips from covering the whole graph
        // unnoticed.
        assertTrue(resolved >= 10)
    }

    @Test
    fun logoutClearsTheSessionAndTheMembersPreferences() {
        EventBus.getDefault().register(recorder)
        // The session token, the pending-term flag and the registered flag are set first, so each
        // can be seen cleared afterwards.
        AppPreferences.getInstance().setString("PREFERENCES_AUTHORIZATION_KEY", "Token abc")
        AppPreferences.getInstance().setBoolean(PreachFlagEvent.PENDING_TERM_KEY, true)
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true)

        VelreRixApp.clearSession()

        assertEquals("", AppPreferences.getInstance().getStringOrEmpty("PREFERENCES_AUTHORIZATION_KEY"))
        assertFalse(AppPreferences.getInstance().getBoolean(PreachFlagEvent.PENDING_TERM_KEY, true))
        assertFalse(SharedPreferencesDefault.getInstance().getBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", false))
        // Exactly one logout event was posted, marked as not coming from an inactive church.
        assertEquals(listOf(UserLoggedOutEvent(churchInactive = false)), posted)
        // A member's own logout leaves the app's reminders scheduled; an inactive church stops them.
        val work = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork(FeelingWorkManager.WORK_NAME).get().single().state)
        VelreRixApp.logoutInactiveChurch()
        assertEquals(UserLoggedOutEvent(churchInactive = true), posted.last())
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork(FeelingWorkManager.WORK_NAME).get().single().state)
    }

    @Test
    fun termsCheckMarksTheMemberRegisteredOnSuccessOnlyPostsAnErrorAndDropsTheRest() {
        var answer: Message? = null
        // Replaces FlowFilterSource with one whose checkTerms emits whatever answer holds when it
        // is called. Each later assignment to answer therefore sets what the next check receives.
        loadKoinModules(module {
            single<FlowFilterSource> {
                object : FlowFilterSource {
                    override fun acceptTerms(termIds: MutableList<Any?>?): Flow<*> = flowOf<Any>()
                    override fun checkTerms(forceRequest: Boolean): Flow<*> = flowOf(answer)
                }
            }
        })
        EventBus.getDefault().register(recorder)
        val defaults = SharedPreferencesDefault.getInstance()
        // An unrelated key is stored to show that a successful check clears the default
        // preferences while the registered flag ends up set.
        defaults.putBoolean("OTHER", true)
        AppPreferences.getInstance().setBoolean(PreachFlagEvent.PENDING_TERM_KEY, true)

        answer = Message(true, null)
        app.checkTermsOfUse(true)
        // Idling the main looper lets the check's work queued there finish before anything is
        // read.
        ShadowLooper.idleMainLooper()

        assertTrue(defaults.getBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", false))
        assertFalse(defaults.getBoolean("OTHER", false))
        assertFalse(AppPreferences.getInstance().getBoolean(PreachFlagEvent.PENDING_TERM_KEY, true))
        // A success posts three events in this order: registered, registered-sync, then the
        // Message itself.
        assertEquals(listOf(UserRegisteredEvent::class, UserRegisteredSyncEvent::class, Message::class), posted.map { it::class })

        posted.clear()
        defaults.clear()
        answer = Message(false, Message.Error("offline"))
        app.checkTermsOfUse(false)
        ShadowLooper.idleMainLooper()
        // A failure that carries an error posts only that same Message.
        assertEquals(listOf(answer), posted)

        posted.clear()
        answer = Message(false, null)
        app.checkTermsOfUse(false)
        ShadowLooper.idleMainLooper()
        // A failure without an error posts nothing and does not set the registered flag.
        assertEquals(emptyList<Any>(), posted)
        assertFalse(defaults.getBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", false))
    }
}
