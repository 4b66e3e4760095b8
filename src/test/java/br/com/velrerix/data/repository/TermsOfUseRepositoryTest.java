/*
 * Calls FlowFilterSource.checkTerms from the Koin graph against the shared AppServerStandIn and
 * keeps only the first Message each call emits. Each test starts with a reset server and a cleared
 * session. Afterwards the session is cleared and the pending-term flag is set back to false,
 * because the flag lives in preferences the next test reads.
 */
package br.com.velrerix.data.repository;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import api.ApiClient;
import app.data.remote.FlowFilterSource;
import app.util.AppPreferences;
import br.com.velrerix.models.Message;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import standin.AppServerStandIn;
import start.AppDriver;
import subscribers.PreachFlagEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the terms check the app observes (the Koin graph's FlowFilterSource against the
 * stand-in): the answer and the pending-term flag follow the server; without forcing, terms seen
 * accepted are not asked again; a refused call is answered as an error, never thrown.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsOfUseRepositoryTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;
    private FlowFilterSource source;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
        source = KoinJavaComponent.get(FlowFilterSource.class);
    }

    @After
    public void tearDown() {
        preferences.clearSession();
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false);
    }

    @Test
    public void theAnswerFollowsTheServerAndOnlyAForcedCheckAsksAgainOnceAccepted() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, true);

        // A signed-in member with no new terms gets success, and the flag that was set to true
        // just before is cleared.
        assertTrue(check(false).isSuccess());
        assertFalse(pendingTerm());

        // New terms are published, but the unforced check still answers success and leaves the
        // flag false.
        standIn.publishTerms("Termos de uso 2026", "Novos termos.");
        assertTrue("seen accepted: not asked again", check(false).isSuccess());
        assertFalse(pendingTerm());

        // The forced check reaches the server and sees the new terms. It answers no success and no
        // error and sets the flag, and after this answer the next unforced check is refused too.
        Message forced = check(true);
        assertFalse(forced.isSuccess());
        assertNull(forced.getError());
        assertTrue(pendingTerm());
        assertFalse("no longer seen accepted: asked again", check(false).isSuccess());
    }

    @Test
    public void aCallTheServerRefusesIsAnsweredAsAnErrorAndLeavesTheFlag() throws Exception {
        // There is no sign-in here, so the check runs without a session.
        preferences.setBoolean(PreachFlagEvent.PENDING_TERM_KEY, false);

        Message answer = check(true);

        assertFalse(answer.isSuccess());
        assertNotNull("without a session the stand-in answers 401", answer.getError());
        // The flag stays false, so an error answer does not change it.
        assertFalse(pendingTerm());
    }

    private boolean pendingTerm() {
        return preferences.getBoolean(PreachFlagEvent.PENDING_TERM_KEY, false);
    }

    @SuppressWarnings("unchecked")
    private Message check(boolean force) throws InterruptedException {
        Flow<Message> flow = (Flow<Message>) source.checkTerms(force);
        // first collects only until the first emission, and runBlocking lets the Java test wait
        // for that Message.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }
}
