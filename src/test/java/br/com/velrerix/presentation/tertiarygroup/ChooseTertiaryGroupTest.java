package br.com.velrerix.presentation.tertiarygroup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.util.AppPreferences;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The church chooser's search (J6): a search that finds nothing shows its empty message naming
 * the text, and a new search after it replaces the message with the churches found.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTertiaryGroupTest {

    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        AppServerStandIn standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        preferences = AppDriver.freshPreferences();
        preferences.clearSession();
        // The search is asked for the stored church (sub group), as PersonalDataActivity's member has.
        preferences.setSubGroup(AppDriver.signIn("ana@vivendonovodeus.example", "ana12345").getSubgroup());
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aSearchWithoutResultsShowsItsMessageAndANewSearchShowsTheChurches() throws Exception {
        Activity chooser = AppDriver.open(new Intent(AppDriver.context(), ChooseTertiaryGroupActivity.class));
        RecyclerView list = chooser.findViewById(R.id.rv_groups);
        TextView message = chooser.findViewById(R.id.txt_message);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        ((EditText) chooser.findViewById(R.id.edt_search)).setText("xyz");
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Nenhuma igreja encontrada para \"xyz\".", message.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) chooser.findViewById(R.id.edt_search)).setText("visit");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, message.getVisibility());
        assertEquals("Visitantes", ((TertiaryGroupAdapter) list.getAdapter()).getCurrentList().get(0).getName());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("the chooser did not get there in time");
            AppDriver.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
