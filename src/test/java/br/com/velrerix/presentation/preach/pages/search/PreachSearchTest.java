package br.com.velrerix.presentation.preach.pages.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J28: the preaching search (nothing in the app opens it yet, so the test opens it as an intent
 * would): the button waits for a text; the result lists the series whose preaches match it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreachSearchTest {

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aTextFindsTheSeriesHoldingAMatchingPreach() throws Exception {
        Activity search = AppDriver.open(new Intent(AppDriver.context(), PreachSearchActivity.class));
        Button button = search.findViewById(R.id.preach_search_button);
        AppDriver.idle(Duration.ofMillis(100));
        assertFalse(button.isEnabled());
        ((EditText) search.findViewById(R.id.preach_search_query)).setText("davi");
        AppDriver.idle(Duration.ofMillis(100));
        assertTrue(button.isEnabled());
        button.performClick();
        AppDriver.waitForText(search, search.findViewById(R.id.preach_search_result), "Coragem para viver", Duration.ofSeconds(20));
        assertTrue(AppDriver.findText(search.findViewById(R.id.preach_search_result), "Romanos: a fé que salva") == null);
    }
}
