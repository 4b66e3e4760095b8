package br.com.velrerix.data.repository

import api.ApiClient
import app.data.remote.FlowFilterSource
import app.util.AppPreferences
import br.com.velrerix.models.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.AppServerStandIn
import start.AppDriver
import subscribers.PreachFlagEvent

/**
 * The rules of the terms check the app observes (the Koin graph's FlowFilterSource against the
 * stand-in): the answer and the pending-term flag follow the server; without forcing, terms seen
 * accepted are not asked again; a refused call is answered as an error, never thrown.
 */
@RunWith(RobolectricTestRunner::class)
class TermsOfUseRepositoryTest {

    private lateinit var standIn: AppServerStandIn
    private lateinit var preferences: AppPreferences

    @Before
    fun setUp() {
        standIn = AppServerStandIn.shared()
        ApiClient.buildRetrofit()
        standIn.reset()
        preferences = AppDriver.freshPreferences()
        preferences.clearSession()
    }

    @After
    fun tearDown() {
        preferences.clearSession()
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false)
    }

    private fun check(source: FlowFilterSource, force: Boolean): Message =
        runBlocking { (source.observeFlag(force) as Flow<Message>).first() }

    @Test
    fun theAnswerFollowsTheServerAndOnlyAForcedCheckAsksAgainOnceAccepted() {
        val source = GlobalContext.get().get<FlowFilterSource>()
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123")
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, true)

        assertTrue(check(source, false).isSuccess)
        assertFalse(preferences.getBoolean(PreachFlagEvent.PENDING_TERM_KEY, true))

        standIn.publishTerms("Termos de uso 2026", "Novos termos.")
        assertTrue("seen accepted: not asked again", check(source, false).isSuccess)
        assertFalse(preferences.getBoolean(PreachFlagEvent.PENDING_TERM_KEY, true))

        val forced = check(source, true)
        assertFalse(forced.isSuccess)
        assertEquals(null, forced.error)
        assertTrue(preferences.getBoolean(PreachFlagEvent.PENDING_TERM_KEY, false))
        assertFalse("no longer seen accepted: asked again", check(source, false).isSuccess)
    }

    @Test
    fun aCallTheServerRefusesIsAnsweredAsAnErrorAndLeavesTheFlag() {
        val source = GlobalContext.get().get<FlowFilterSource>()
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false)

        val answer = check(source, true)

        assertFalse(answer.isSuccess)
        assertNotNull("without a session the stand-in answers 401", answer.error)
        assertFalse(preferences.getBoolean(PreachFlagEvent.PENDING_TERM_KEY, true))
    }
}
