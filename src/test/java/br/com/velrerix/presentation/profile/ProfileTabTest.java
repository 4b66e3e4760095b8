package br.com.velrerix.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J65: the home's profile tab lists the "more" menu of the menu file with the items the church's
 * feature flags add (journey, kids), and a tapped item opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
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
    public void theProfileTabListsTheMoreMenuAndItsItemsOpenTheirScreens() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        Activity home = AppDriver.open(AppDriver.nextStarted(AppDriver.launch(), WAIT));

        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_five);
        View cells = AppDriver.waitForText(home, home.getWindow().getDecorView(), "Células", WAIT);
        assertNotNull(AppDriver.findText(home.getWindow().getDecorView(), "Jornada"));
        assertNotNull(AppDriver.findText(home.getWindow().getDecorView(), "Kids"));
        assertNotNull(AppDriver.findText(home.getWindow().getDecorView(), "Sair"));

        while (!cells.hasOnClickListeners() && cells.getParent() instanceof View) cells = (View) cells.getParent();
        cells.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.velrerix.presentation.cell.management.dashboard.DashboardCellActivity",
                opened.getComponent().getClassName());
    }
}
