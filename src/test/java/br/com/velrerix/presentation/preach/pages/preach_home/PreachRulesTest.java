/*
 * Checks the preaching view models' rules by taking real instances from the Koin graph after Maria
 * signs in, so no screen is opened. The retry test counts reloads through a callback that raises
 * the model's own retry count. The search test switches the enabled flag with typed text and with
 * a saved filter. The progress test waits until the server has recorded plays and progress.
 * Results come back from other threads, so each check waits for them with waitUntil or a short
 * idle.
 */
package br.com.velrerix.presentation.preach.pages.preach_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelStore;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.preach.PreachFilter;
import br.com.velrerix.presentation.model.Status;
import br.com.velrerix.presentation.preach.pages.preach_detail.PreachDetailViewModel;
import br.com.velrerix.presentation.preach.pages.search.PreachSeriesSearchViewModel;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolderKt;
import org.robolectric.RobolectricTestRunner;
import preach.SavePreachFilterListUseCase;
import standin.AppServerStandIn;
import start.AppDriver;

/**
 * The rules the preaching jobs rest on, through the real Koin graph against the stand-in: the
 * preach home's retry limit, the search's filters, and the progress a played preach reports.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachRulesTest {

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    /**
     * Resolves type from Koin's global container with no qualifier. The varargs are wrapped in a
     * ParametersHolder, so constructor arguments such as a preach id or PreachHomeParams reach the
     * definition. The Java class is turned into a KClass because that is what the Koin call takes.
     */
    private <T> T get(Class<T> type, Object... parameters) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null,
                () -> ParametersHolderKt.parametersOf(parameters));
    }

    @Test
    public void theHomeOffersItsRetrySixTimesThenGivesUpTheError() {
        AtomicInteger reloads = new AtomicInteger();
        // A one-element array lets the reload lambda reach the model it is passed into. A local
        // variable cannot be read inside its own initializer, and lambdas only capture effectively
        // final locals.
        PreachHomeViewModel[] model = new PreachHomeViewModel[1];
        // Each reload bumps the model's retry count, so one retry click adds one to both reloads
        // and the model's count.
        model[0] = get(PreachHomeViewModel.class, new PreachHomeParams(() -> {
            reloads.incrementAndGet();
            model[0].incrementRetry();
            return kotlin.Unit.INSTANCE;
        }));
        // Five error-then-retry rounds leave the status at LOADING each time, so the model is
        // still willing to try again.
        for (int i = 1; i <= 5; i++) {
            model[0].showError();
            model[0].onRetryClick();
            assertEquals(Status.LOADING, model[0].getStatus().getValue().getStatus());
        }
        // In the sixth round the reload still runs, making six in all. The status then ends at
        // SUCCESS instead of LOADING, which is the model giving up the error.
        model[0].showError();
        model[0].onRetryClick();
        assertEquals(6, reloads.get());
        assertEquals(Status.SUCCESS, model[0].getStatus().getValue().getStatus());
    }

    @Test
    public void searchIsEnabledByTextOrAKeptFilterAndClearingKeepsTheShownFilters() {
        PreachSeriesSearchViewModel search = get(PreachSeriesSearchViewModel.class);
        search.loadFilterList();
        search.updateSearchEnabled("");
        // The short idle lets updateSearchEnabled post its result to the LiveData before it is
        // read. With empty text and no saved filter, search stays off, and "fé" turns it on.
        AppDriver.idle(Duration.ofMillis(10));
        assertFalse(search.getSearchEnabled().getValue());
        search.updateSearchEnabled("fé");
        AppDriver.idle(Duration.ofMillis(10));
        assertTrue(search.getSearchEnabled().getValue());

        get(SavePreachFilterListUseCase.class).invoke(List.of(new PreachFilter("author", 2, "Pra. Helena Costa")));
        search.loadFilterList();
        search.updateSearchEnabled("");
        AppDriver.idle(Duration.ofMillis(10));
        assertTrue(search.getSearchEnabled().getValue());

        // Clearing leaves the shown list at its one filter. Only the next loadFilterList finds
        // nothing and empties it.
        search.clearFilterList();
        assertEquals(1, search.getFilterList().getValue().size());
        search.loadFilterList();
        assertTrue(search.getFilterList().getValue().isEmpty());
    }

    @Test
    public void playingReportsThePlayOnceAndTheAudioProgressAsAPercent() throws Exception {
        long maria = standIn.memberId("maria@vivendonovodeus.example");
        // The 2 is handed to Koin as the preach id parameter. No audio progress exists for Maria
        // until the preach has loaded and played.
        PreachDetailViewModel detail = get(PreachDetailViewModel.class, 2);
        waitUntil(() -> detail.getPreach().getValue() != null && detail.getPreach().getValue().getStatus() == Status.SUCCESS);
        assertNull(standIn.preachProgress(maria, 2, "audio"));

        // onPlayStarted is called twice for the same series, yet the server must hold a single
        // play for preach 2, as checked below.
        detail.onPlayStarted(1, "Romanos: a fé que salva");
        detail.onPlayStarted(1, "Romanos: a fé que salva");
        waitUntil(() -> !standIn.preachPlays().isEmpty());
        // 45,000 of 60,000 works out as 45000 / 60000 × 100 = 75.0 percent, the value the server
        // stores and getPercent later reports.
        detail.onAudioProgress(45_000, 60_000);
        waitUntil(() -> standIn.preachProgress(maria, 2, "audio") != null);

        assertEquals(1, standIn.preachPlays().size());
        assertEquals(2, standIn.preachPlays().get(0).get("preachId").getAsInt());
        assertEquals(75.0, standIn.preachProgress(maria, 2, "audio"), 0.001);
        // getPercent is waited on separately because the model may update after the server has
        // already stored the value.
        waitUntil(() -> detail.getPercent() == 75.0);
    }

    /**
     * Polls for up to 15 seconds, idling the app 50 ms and sleeping 20 ms between checks so that
     * work on other threads can post back. It fails with an AssertionError once the deadline
     * passes. nanoTime keeps the deadline unaffected by clock changes.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("never happened");
            AppDriver.idle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
