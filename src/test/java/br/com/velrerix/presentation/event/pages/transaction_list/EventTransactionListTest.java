/*
 * Robolectric tests for the member's ticket list. Purchases are made beforehand by posting
 * straight to AppServerStandIn with the session's Authorization header, and their status is
 * changed on the server side before the list opens. The list is reached through the events
 * screen's tickets toolbar item. Its rows are checked by view id through shown(), which counts
 * only views actually shown. The dialogs are read from ShadowDialog, and the ticket pager is found
 * by its fragment tag.
 */
package br.com.velrerix.presentation.event.pages.transaction_list;

import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.AppServerStandIn;
import start.AppDriver;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member's tickets, from the events screen's toolbar: her purchases at the stand-in, the
 * pending pix one's code copied, the paid one's ticket with the buyer's answers, then it is cancelled after its confirm (the stand-in stores it
 * cancelled and the list opens again with the message).
 */
@RunWith(RobolectricTestRunner.class)
public class EventTransactionListTest {

    /**
     * Class names compared with started intents and used to build the tickets activity in the
     * recreate test.
     */
    private static final String EVENTS = "br.com.velrerix.presentation.event.pages.home.EventHomeActivity";
    private static final String TICKETS = "br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListActivity";

    private AppServerStandIn standIn;
    /**
     * Comes from freshStart. buy reads the session's authorization from it, and tearDown clears
     * the session.
     */
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void herTicketsShowTheirPaymentCodeAndAPaidOneIsCancelled() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        // An empty answer leaves additionalInfo as an empty array, so this purchase carries no
        // answers and stays pending.
        int pending = buy(3, 13, "pix", "");
        int paid = buy(2, 11, "pix",
                "{\"requiredFieldId\":31,\"fieldTypeId\":42}"); // the shirt size M, as the purchase screen sends it
        // Marked paid on the server before the list is opened, so the list loads it already paid.
        standIn.setEventTransactionStatus(paid, "paid");

        Activity events = EventScreens.openFromMenu(home, MenuActionType.EVENTS, EVENTS);
        Toolbar toolbar = events.findViewById(R.id.event_home_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.event_home_menu_tickets, 0);
        Activity tickets = EventScreens.follow(events, TICKETS);

        // Two shown title views mean both purchases have loaded. Checking only the first row would
        // race the request.
        waitFor("her two purchases", () -> shown(tickets, R.id.event_transaction_item_title).size() == 2);
        assertTrue(shows(tickets, "Retiro de Casais"));
        assertTrue(shows(tickets, "Conferência de Jovens"));
        // Only one shown copy-code button is allowed, and it belongs to the pending pix purchase.
        List<View> copy = shown(tickets, R.id.event_transaction_item_copy_code);
        assertEquals("only the pending pix purchase has a code to pay", 1, copy.size());
        copy.get(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) tickets.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the pixQrCode the server stored for the pending
        // purchase.
        assertEquals(standIn.eventTransaction(pending).get("pixQrCode").getAsString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        List<View> open = shown(tickets, R.id.event_transaction_item_open_tickets);
        assertEquals("only the paid purchase's ticket can be shown", 1, open.size());
        open.get(0).performClick();
        // Gives the click time to show its dialog before getLatestDialog reads it.
        AppDriver.idle(Duration.ofMillis(50));
        Dialog ticket = ShadowDialog.getLatestDialog();
        // The answers arrive after the dialog opens, so the test waits for the answer's rendered
        // line instead of reading it at once.
        waitFor("the buyer's answers", () -> EventScreens.find(ticket.getWindow().getDecorView(), "Tamanho da camiseta: M") != null);
        // Closes the ticket dialog so that the next getLatestDialog call returns the cancel
        // confirmation.
        ticket.dismiss();

        List<View> cancel = shown(tickets, R.id.event_transaction_item_cancel);
        assertEquals("only the paid purchase can be cancelled", 1, cancel.size());
        cancel.get(0).performClick();
        AppDriver.idle(Duration.ofMillis(50));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // In this confirmation it is the dialog_custom_btn_negative button that goes ahead with
        // the cancellation, as the server status checked below requires.
        confirm.findViewById(R.id.dialog_custom_btn_negative).performClick();

        // After cancelling, the list starts itself again. nextStarted waits up to
        // EventScreens.WAIT for that intent, and a null result fails the next assert.
        Intent again = AppDriver.nextStarted(tickets, EventScreens.WAIT);
        assertNotNull("the list opens again", again);
        assertEquals(TICKETS, again.getComponent().getClassName());
        // The server spells the status "canceled". The pending purchase must be left untouched,
        // showing that only the chosen purchase was cancelled.
        assertEquals("canceled", standIn.eventTransaction(paid).get("status").getAsString());
        assertEquals("pending", standIn.eventTransaction(pending).get("status").getAsString());
        Activity reloaded = AppDriver.open(again);
        waitFor("the message", () -> shows(reloaded, "Cancelamento realizado"));
    }

    @Test
    public void aPurchaseOfTwoTicketsShowsEachTicketOnItsPage() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        String shirt = "{\"requiredFieldId\":31,\"fieldTypeId\":42}";
        // A count of 2 sends two identical ticket objects in one purchase, so the paid purchase
        // holds two tickets.
        int paid = buy(2, 11, "pix", shirt, 2);
        standIn.setEventTransactionStatus(paid, "paid");
        Activity events = EventScreens.openFromMenu(home, MenuActionType.EVENTS, EVENTS);
        ((Toolbar) events.findViewById(R.id.event_home_toolbar)).getMenu().performIdentifierAction(R.id.event_home_menu_tickets, 0);
        Activity tickets = EventScreens.follow(events, TICKETS);
        waitFor("her purchase", () -> shown(tickets, R.id.event_transaction_item_open_tickets).size() == 1);

        shown(tickets, R.id.event_transaction_item_open_tickets).get(0).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        // The ticket pager is a DialogFragment added under this tag. The recreate test looks it up
        // by the same tag.
        DialogFragment pager = (DialogFragment) ((FragmentActivity) tickets).getSupportFragmentManager().findFragmentByTag("EVENT_TICKET_DETAIL_FRAGMENT_TAG");
        // The second ticket's code as the server stored it, in the order of the tickets array.
        String second = standIn.eventTransaction(paid).getAsJsonArray("tickets").get(1).getAsJsonObject().get("code").getAsString();
        // Before any swipe the pager is on its first page, out of two.
        assertEquals("Ingresso 1 de 2", shownPage(pager, R.id.event_ticket_detail_position));
        ((ViewPager2) pager.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // setCurrentItem(1, false) moves the pager without animation, and the idle lets the new
        // page resume before it is read.
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals("Ingresso 2 de 2", shownPage(pager, R.id.event_ticket_detail_position));
        assertEquals(second, shownPage(pager, R.id.event_ticket_detail_code));
    }

    @Test
    public void theTicketsPagerClosesWhenTheListIsRecreatedAndTheListShowsAgain() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        int paid = buy(2, 11, "pix", "{\"requiredFieldId\":31,\"fieldTypeId\":42}", 2);
        standIn.setEventTransactionStatus(paid, "paid");
        Activity events = EventScreens.openFromMenu(home, MenuActionType.EVENTS, EVENTS);
        ((Toolbar) events.findViewById(R.id.event_home_toolbar)).getMenu().performIdentifierAction(R.id.event_home_menu_tickets, 0);
        // Built through a controller, not AppDriver.open, so the test can call recreate on the
        // same activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                AppDriver.activityClass(TICKETS), AppDriver.nextStarted(events, EventScreens.WAIT)).setup();
        waitFor("her purchase", () -> shown(controller.get(), R.id.event_transaction_item_open_tickets).size() == 1);
        shown(controller.get(), R.id.event_transaction_item_open_tickets).get(0).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        // The pager must be open before the recreate, or the later null check would prove nothing.
        assertNotNull(((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentByTag("EVENT_TICKET_DETAIL_FRAGMENT_TAG"));

        // recreate saves the activity's state and rebuilds it. The fragment manager may bring the
        // pager back, but the assert below requires it to be gone.
        controller.recreate();
        waitFor("her purchase again", () -> shown(controller.get(), R.id.event_transaction_item_open_tickets).size() == 1);
        assertNull("the pager has no tickets to show, so it is closed",
                ((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentByTag("EVENT_TICKET_DETAIL_FRAGMENT_TAG"));
    }

    /** A text of the pager's page that is shown (the resumed one). */
    private static String shownPage(DialogFragment pager, int id) {
        // The pager's pages are its child fragments. The resumed one is the page on screen, and
        // null is returned if none is resumed.
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) return ((TextView) page.requireView().findViewById(id)).getText().toString();
        }
        return null;
    }

    private int buy(int eventId, int ticketId, String method, String answer) throws Exception {
        // A single ticket per purchase.
        return buy(eventId, ticketId, method, answer, 1);
    }

    /** Buys [count] tickets as the member (the purchase screen's call); answers the purchase id. */
    private int buy(int eventId, int ticketId, String method, String answer, int count) throws Exception {
        // The same endpoint the purchase screen calls, reached directly at the server's base URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(standIn.url() + "/api/v1/event_transaction/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Without a stored authorization this sends an empty header value.
        connection.setRequestProperty("Authorization", preferences.getStringOrEmpty(AppDriver.AUTHORIZATION));
        // Example: ticket 11, count 2 and the shirt answer give a tickets array of two entries,
        // each {"ticketId":11,"additionalInfo":[{"requiredFieldId":31,"fieldTypeId":42}]},
        // followed by paymentData with paymentMethod "pix".
        String ticket = "{\"ticketId\":" + ticketId + ",\"additionalInfo\":[" + answer + "]}";
        String body = "{\"eventId\":" + eventId + ",\"tickets\":[" + String.join(",", java.util.Collections.nCopies(count, ticket))
                + "],\"paymentData\":{\"paymentMethod\":\"" + method + "\"}}";
        // Try-with-resources closes the stream, which finishes the body before the response code
        // is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than 201 Created fails here, before the response body is parsed.
        assertEquals(201, connection.getResponseCode());
        JsonObject made = JsonParser.parseReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The new purchase's id, later used with setEventTransactionStatus and eventTransaction.
        return made.get("id").getAsInt();
    }

    /**
     * Returns the matching views in depth-first tree order. Callers check the count and use the
     * first match.
     */
    private static List<View> shown(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // isShown is false when the view or any ancestor is not visible, so hidden buttons in the
        // rows are not counted.
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
        }
    }
}
