/*
 * Walks the ticket purchase from the events screen to payment and checks what the shared
 * AppServerStandIn records, for pix, for a blocked member and for a saved credit card.
 * oneTicketToPay opens the highlighted event's detail, adds one ticket of the first type, answers
 * the required shirt-size choice and stops at the payment step. payOneTicketByPix then fills the
 * CPF field and submits. Results are read from the latest dialog through ShadowDialog and from
 * standIn.eventTransaction(1), which is null while nothing is sold.
 */
package br.com.velrerix.presentation.event.pages.ticket_purchase;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.CreditCardStorage;
import com.google.gson.JsonObject;

import app.util.AppPreferences;
import br.com.velrerix.models.CreditCard;
import br.com.velrerix.models.CreditCardFlag;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import dialog.LoadingDialog;
import dialog.PixSuccessDialog;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From an event's detail (the stand-in's "Conferência de Jovens"), buying one "Lote 1" ticket:
 * its quantity, its required info field (the shirt size), then pix; the pix code shows, the
 * stand-in keeps the pending purchase with the answer, and "my tickets" lists it; paid with her
 * saved card instead, it is sold by card. A member blocked from paying is unlocked (after the
 * wait) before she pays.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTicketPurchaseTest {

    /**
     * Matched against the component of each intent the previous screen starts, through
     * EventScreens.follow.
     */
    private static final String EVENTS = "br.com.velrerix.presentation.event.pages.home.EventHomeActivity";
    private static final String DETAIL = "br.com.velrerix.presentation.event.pages.detail.EventDetailActivity";
    private static final String PURCHASE = "br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseActivity";
    private static final String TICKETS = "br.com.velrerix.presentation.event.pages.transaction_list.EventTransactionListActivity";

    /**
     * The server whose recorded transactions and member block state the tests read and set.
     */
    private AppServerStandIn standIn;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        // freshStart returns the preferences whose session tearDown clears after each test.
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void aTicketIsChosenItsFieldAnsweredAndPaidByPixThenListedInHerTickets() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        Activity events = EventScreens.openFromMenu(home, MenuActionType.EVENTS, EVENTS);
        Activity purchase = payOneTicketByPix(events);

        // The pix dialog appearing marks the finished purchase, and only then is the recorded
        // transaction read.
        waitFor("the pix code", () -> ShadowDialog.getLatestDialog() instanceof PixSuccessDialog);
        JsonObject bought = standIn.eventTransaction(1);
        assertNotNull("the stand-in sold it", bought);
        assertEquals("PIX", bought.get("method").getAsString());
        assertEquals("pending", bought.get("status").getAsString());
        // One ticket of quantity one gives a tickets array of one entry; its answer is stored as
        // the chosen choice's id, not its label.
        assertEquals(1, bought.getAsJsonArray("tickets").size());
        JsonObject ticket = bought.getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals(11, ticket.getAsJsonObject("ticketType").get("id").getAsInt());
        assertEquals("the shirt size M (choice 42)", 42,
                ticket.getAsJsonArray("additionalInfo").get(0).getAsJsonObject().get("fieldTypeId").getAsInt());
        // The shown pix code must be the exact pixQrCode string the server stored, matched as the
        // whole text of a TextView.
        Dialog pix = ShadowDialog.getLatestDialog();
        assertNotNull(find(pix.getWindow().getDecorView(), bought.get("pixQrCode").getAsString()));
        // Dismissing the pix dialog finishes the purchase screen, which is checked after the idle.
        pix.dismiss();
        AppDriver.idle(Duration.ofMillis(200));
        assertTrue("the purchase closes", purchase.isFinishing());

        // Runs the toolbar's tickets item as a menu tap would, and the screen it starts must list
        // the event just bought.
        Toolbar toolbar = events.findViewById(R.id.event_home_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.event_home_menu_tickets, 0);
        Activity tickets = EventScreens.follow(events, TICKETS);
        waitFor("her purchase", () -> shows(tickets, "Conferência de Jovens"));
    }

    @Test
    public void aBlockedMemberIsUnlockedAfterTheWaitThenPays() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        // The user id is read only after the sign-in; the block is set before the purchase starts,
        // so the first submit meets it.
        long maria = AppPreferences.getInstance().getUser().getId();
        standIn.blockMember(maria);
        Activity events = EventScreens.openFromMenu(home, MenuActionType.EVENTS, EVENTS);
        Activity purchase = payOneTicketByPix(events);

        // For a blocked member, submit leads to a LoadingDialog instead of a sale, and
        // eventTransaction(1) stays null.
        waitFor("the unlock's wait", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertNull("nothing sold to a blocked member", standIn.eventTransaction(1));
        String unlocked = purchase.getString(R.string.unlock_user_success_title);
        // Each poll idles another 400 ms so the app's unlock wait has time to pass; it succeeds
        // once the latest dialog is showing and shows the unlock success title.
        waitFor("the account unlocked", () -> {
            AppDriver.idle(Duration.ofMillis(400));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog.isShowing() && AppDriver.findText(dialog.getWindow().getDecorView(), unlocked) != null;
        });
        assertFalse(standIn.isBlocked(maria));
        // With the success dialog dismissed, a second submit goes through and the sale is recorded
        // as pending.
        ShadowDialog.getLatestDialog().dismiss();

        purchase.findViewById(R.id.payment_submit).performClick();
        waitFor("the pix code", () -> ShadowDialog.getLatestDialog() instanceof PixSuccessDialog);
        assertEquals("pending", standIn.eventTransaction(1).get("status").getAsString());
    }

    @Test
    public void aTicketPaidWithHerSavedCardIsSold() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        long maria = AppPreferences.getInstance().getUser().getId();
        // The card is saved for the member's id before the purchase opens, so the payment step can
        // list it, and finally removes it even when an assertion fails. values()[0] takes
        // whichever flag comes first.
        CreditCard saved = CreditCardStorage.addCreditCard(maria, new CreditCard("4111 1111 1111 1111", "12/30", "123", "Maria Souza", CreditCardFlag.values()[0]));
        try {
            Activity purchase = oneTicketToPay(EventScreens.openFromMenu(home, MenuActionType.EVENTS, EVENTS));
            ((RadioGroup) purchase.findViewById(R.id.payment_methods)).check(R.id.payment_method_credit_card);
            RadioGroup cards = purchase.findViewById(R.id.payment_cards);
            waitFor("her saved card", () -> cards.getChildCount() == 1);
            cards.check(cards.getChildAt(0).getId());
            purchase.findViewById(R.id.payment_submit).performClick();
            // A card sale shows no pix dialog, so the test polls the server until the transaction
            // exists.
            waitFor("the purchase", () -> standIn.eventTransaction(1) != null);
            assertEquals("CREDIT_CARD", standIn.eventTransaction(1).get("method").getAsString());
        } finally {
            CreditCardStorage.removeCreditCard(maria, saved.getId());
        }
    }

    /** The detail's buy button, one "Lote 1" with the shirt size M, pix with her CPF. */
    private static Activity payOneTicketByPix(Activity events) throws Exception {
        Activity purchase = oneTicketToPay(events);
        ((EditText) purchase.findViewById(R.id.payment_cpf)).setText("529.982.247-25");
        // Returns right after the click, because what follows differs: a pix dialog, or for a
        // blocked member the unlock's loading dialog.
        purchase.findViewById(R.id.payment_submit).performClick();
        return purchase;
    }

    /** The detail's buy button, one "Lote 1" with the shirt size M, up to the payment step. */
    private static Activity oneTicketToPay(Activity events) throws Exception {
        // Every wait here guards content that loads after its screen opens.
        waitFor("the highlighted events", () -> shows(events, "Conferência de Jovens"));
        tap(events.getWindow().getDecorView(), "Conferência de Jovens");
        Activity detail = EventScreens.follow(events, DETAIL);
        View buy = detail.findViewById(R.id.event_detail_buy);
        assertTrue("the event sells tickets", buy.isShown());
        buy.performClick();
        Activity purchase = EventScreens.follow(detail, PURCHASE);

        waitFor("the ticket types", () -> shows(purchase, "Lote 1") && shows(purchase, "Meia-entrada"));
        // Continuing with no ticket chosen must show the warning and stay on the ticket step.
        purchase.findViewById(R.id.event_ticket_purchase_select_tickets_continue).performClick();
        waitFor("no ticket chosen yet", () -> shows(purchase, "Escolha ao menos um ingresso."));
        RecyclerView types = purchase.findViewById(R.id.recycler_view);
        // The first row's plus button adds one ticket of the first type, so the total reads R$
        // 80,00 for that single ticket.
        types.getChildAt(0).findViewById(R.id.event_ticket_type_item_plus).performClick();
        TextView total = purchase.findViewById(R.id.event_ticket_purchase_select_tickets_total);
        // Currency formatting can put a no-break space after the symbol; replacing U+00A0 with a
        // plain space lets the text compare equal.
        waitFor("the total", () -> total.getText().toString().replace('\u00a0', ' ').equals("Total: R$ 80,00"));
        purchase.findViewById(R.id.event_ticket_purchase_select_tickets_continue).performClick();

        waitFor("the ticket's field", () -> shows(purchase, "Tamanho da camiseta *"));
        // Continuing without choosing the required size shows the mandatory-field message. Tapping
        // the "M" label then clicks its nearest clickable parent, which chooses it.
        purchase.findViewById(R.id.event_ticket_purchase_ticket_info_continue).performClick();
        waitFor("the missing answer", () -> shows(purchase, "Campo obrigatório"));
        tap(purchase.getWindow().getDecorView(), "M");
        purchase.findViewById(R.id.event_ticket_purchase_ticket_info_continue).performClick();

        // findViewById can return null until the payment step exists, so null is checked first,
        // and "x1" on screen confirms the quantity of one.
        waitFor("the payment step", () -> purchase.findViewById(R.id.payment_submit) != null
                && purchase.findViewById(R.id.payment_submit).isShown() && shows(purchase, "x1"));
        return purchase;
    }
}
