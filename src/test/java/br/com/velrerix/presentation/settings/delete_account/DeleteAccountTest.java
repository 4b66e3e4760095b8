/*
 * Reaches the delete-account screen as a member does: through FromLauncher's home and profile
 * menu, then the confirmation dialog. It then works the reasons list against the shared
 * AppServerStandIn and checks the requests it recorded. setUp starts the app fresh and signs in,
 * and tearDown clears the session. The second test passes a hook to openFromTheMenu that resets
 * the server once the menu is open, so the reasons request is refused. waitFor idles the main
 * looper and returns the first non-null value of its supplier, failing after WAIT.
 */
package br.com.velrerix.presentation.settings.delete_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPreferences;
import br.com.velrerix.presentation.settings.FromLauncher;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the launcher, the profile menu's "delete account" (the home's photo), confirmed in its dialog, opens the screen with the reasons the
 * stand-in offers the member's church; the one picked (with its text when it asks for one) is sent
 * and the success dialog shows; a reason that asks for a text sent without one shows the error
 * toast.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    private static final Duration WAIT = Duration.ofSeconds(20);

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

    @Test
    public void theReasonPickedWithItsTextIsSentAndTheSuccessDialogShows() throws Exception {
        FragmentActivity screen = openFromTheMenu();
        RecyclerView reasons = screen.findViewById(R.id.recycler_reasons);
        // The supplier gives true once four reasons are listed and null otherwise, since waitFor
        // keeps polling only while it gets null.
        waitFor(() -> reasons.getAdapter().getItemCount() == 4 ? true : null);

        // "Outro motivo" asks for a text: without it the stand-in refuses and the toast tells.
        row(reasons, "Outro motivo").performClick();
        screen.findViewById(R.id.button_continue).performClick();
        // The latest toast's text is null until a toast shows, so this waits for the first one.
        waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("Ocorreu um erro, por favor tente novamente", ShadowToast.getTextOfLatestToast());
        // The refused request is not among the recorded ones.
        assertTrue(standIn.deleteAccountRequests().isEmpty());

        ((EditText) row(reasons, "Outro motivo").findViewById(R.id.delete_account_rv_item_input)).setText("Vou me mudar de cidade");
        // The text typed in the row's input is what is sent as the suggestion.
        screen.findViewById(R.id.button_continue).performClick();
        // The fragment can be found by its tag before its view exists, so the wait needs both.
        DialogFragment success = waitFor(() -> {
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("delete_account_success_dialog");
            return dialog != null && dialog.getView() != null ? dialog : null;
        });

        assertEquals(screen.getString(R.string.delete_account_success_message_requested),
                ((TextView) success.requireView().findViewById(R.id.delete_account_success_message)).getText().toString());
        List<JsonObject> sent = standIn.deleteAccountRequests();
        assertEquals(1, sent.size());
        // The picked row is sent as its numeric reason, 64.
        assertEquals(64, sent.get(0).get("reason").getAsInt());
        assertEquals("Vou me mudar de cidade", sent.get(0).get("suggestion").getAsString());
        assertFalse("the request waits for the confirmation", sent.get(0).get("isConfirmed").getAsBoolean());
        success.requireView().findViewById(R.id.delete_account_success_button).performClick();
        // The success button closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reasonsThatFailToLoadComeWithTheRetry() throws Exception {
        // The stand-in forgets every session once the profile menu is open: the reasons are refused.
        FragmentActivity screen = openFromTheMenu(() -> standIn.reset());
        // The error state has to show before the list is checked; false becomes null so waitFor
        // keeps polling.
        waitFor(() -> screen.findViewById(R.id.reasons_error).isShown() ? true : null);
        RecyclerView reasons = screen.findViewById(R.id.recycler_reasons);
        assertEquals(0, reasons.getAdapter().getItemCount());

        // Signing in again gives a session the reset server knows, so the retry's request
        // succeeds.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        screen.findViewById(R.id.reasons_retry).performClick();
        waitFor(() -> reasons.getAdapter().getItemCount() == 4 ? true : null);
        assertFalse(screen.findViewById(R.id.reasons_error).isShown());
    }

    /** From the launcher: the home's photo, the profile menu's "Excluir conta", confirmed in its dialog. */
    private static FragmentActivity openFromTheMenu() throws Exception {
        // No-op hook: nothing changes between the menu and the tap.
        return openFromTheMenu(() -> { });
    }

    /**
     * atTheMenu runs after the menu lists its rows and before the row is tapped, so it can change
     * the server before the delete screen loads its reasons.
     */
    private static FragmentActivity openFromTheMenu(Runnable atTheMenu) throws Exception {
        Activity menu = FromLauncher.profileMenu(FromLauncher.home(), "Excluir conta");
        atTheMenu.run();
        // The row opens a confirmation dialog rather than a screen, so no activity is started yet.
        assertNull(FromLauncher.tapRow(menu, "Excluir conta"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's positive click start the next activity before it is read.
        AppDriver.idle(Duration.ofMillis(50));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());
        return (FragmentActivity) AppDriver.open(next);
    }

    private static android.view.View row(RecyclerView list, String reason) {
        // Measures and lays out the list at 1080x2400 so RecyclerView attaches its rows as
        // children; without it getChildCount stays 0 and every lookup fails. Only rows that fit
        // that height can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.delete_account_rv_item_reason);
            // contentEquals compares against the label's CharSequence without needing it to be a
            // String.
            if (label != null && reason.contentEquals(label.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no reason " + reason);
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        long end = System.nanoTime() + WAIT.toNanos();
        // Each round idles the main looper 100 ms, checks, then sleeps 20 ms so work on other
        // threads can finish.
        while (System.nanoTime() < end) {
            AppDriver.idle(Duration.ofMillis(100));
            T value = found.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there in " + WAIT);
    }
}
