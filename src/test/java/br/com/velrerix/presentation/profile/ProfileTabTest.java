package br.com.velrerix.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        View cells = waitForRow(home, "Células");
        assertNotNull(find(home.getWindow().getDecorView(), "Jornada"));
        assertNotNull(find(home.getWindow().getDecorView(), "Kids"));
        assertNotNull(find(home.getWindow().getDecorView(), "Sair"));

        while (!cells.hasOnClickListeners() && cells.getParent() instanceof View) cells = (View) cells.getParent();
        cells.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.velrerix.presentation.cell.management.dashboard.DashboardCellActivity",
                opened.getComponent().getClassName());
    }

    private static View waitForRow(Activity activity, String text) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            View row = find(root, text);
            if (row != null && row.isShown()) return row;
            Thread.sleep(20);
        }
        throw new AssertionError("the profile tab never showed " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
