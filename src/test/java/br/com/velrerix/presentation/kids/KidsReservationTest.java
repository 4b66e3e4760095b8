package br.com.velrerix.presentation.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import api.ApiClient;
import api.ApiSettings;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.domain.model.kids.KidsReservation;
import br.com.velrerix.presentation.kids.screens.reservation.KidsReservationViewModel;
import menu.action.FeaturedMenu;
import menu.action.MenuActionDispatcher;
import standin.AppServerStandIn;
import start.AppDriver;
import state.DonationState;
import util.SharedPreferencesDefault;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * J51: from the kids home, the reservations' view model lists the member's reservations kept by
 * the stand-in and cancels one (the stand-in drops it, the list shown loses it).
 */
@RunWith(RobolectricTestRunner.class)
public class KidsReservationTest {

    private static final String HOME = "br.com.velrerix.activities.HomeActivity";
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void theReservationsAreListedAndOneIsCancelled() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = follow(AppDriver.launch(), HOME);
        new MenuActionDispatcher().dispatch(new FeaturedMenu(MenuActionType.KIDS, "Kids", 0, null), home);
        follow(home, KidsHomeActivity.class.getName());
        String today = LocalDate.now(ZoneId.of("America/Sao_Paulo")).toString();
        book("[{\"kidsClass\":\"/api/v1/kids/classroom/2/" + today + "/\",\"kid\":\"/api/v1/kids/child/1/\"},"
                + "{\"kidsClass\":\"/api/v1/kids/classroom/1/" + today + "/\",\"kid\":\"/api/v1/kids/child/2/\"}]");

        KidsReservationViewModel viewModel = KoinJavaComponent.get(KidsReservationViewModel.class);
        viewModel.loadFirstPage();
        waitFor(() -> viewModel.getListEvents().getValue() instanceof DonationState.Success);
        List<KidsReservation> shown = viewModel.getUiState().getValue().getReservations();
        assertEquals(2, shown.size());
        assertEquals("Lucas Souza", shown.get(0).getChild().getFullName());
        int first = shown.get(0).getId();

        viewModel.deleteReservation(Collections.singletonList(first));
        waitFor(() -> viewModel.getDeleteEvents().getValue() instanceof DonationState.Success);
        assertEquals(1, viewModel.getUiState().getValue().getReservations().size());
        assertEquals(1, standIn.kidsReservations().size());
        assertTrue(standIn.kidsReservations().get(0).get("id").getAsInt() != first);
    }

    /** The member books at the stand-in (the booking screen is J52's). */
    private void book(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiSettings.baseUrl().replaceAll("/$", "") + "/api/v1/kids/reservation/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", AppPreferences.getInstance().getStringOrEmpty(AppDriver.AUTHORIZATION));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201, connection.getResponseCode());
        connection.getInputStream().readAllBytes();
        connection.disconnect();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + WAIT.toNanos(); System.nanoTime() < end && !condition.getAsBoolean(); ) {
            AppDriver.idle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Activity follow(Activity from, String expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }
}
