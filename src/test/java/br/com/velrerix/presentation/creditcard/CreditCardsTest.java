/*
 * Drives saved-card management from the home menu: the list's empty message, the add form, storage
 * through CreditCardStorage keyed by the member's id, and deletion from a freshly opened list. A
 * number failing its check must keep the form open and store nothing. A number that passes is
 * stored and later listed masked as "****" plus its last four digits. Deletion goes through the
 * latest dialog's "Remover", after which both storage and the list lack the card.
 */
package br.com.velrerix.presentation.creditcard;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.shows;
import static br.com.velrerix.presentation.event.EventScreens.tap;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import app.storage.CreditCardStorage;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.models.CreditCard;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import start.AppDriver;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The saved cards from the home menu: none yet (the empty message), a card added through the
 * form (a wrong number is refused) is stored and listed as ****last4, then deleted after its
 * confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardsTest {

    /**
     * Fully qualified class names that the opening helpers match against the started intents.
     */
    private static final String LIST = "br.com.velrerix.presentation.creditcard.ListCreditCardActivity";
    private static final String ADD = "br.com.velrerix.presentation.creditcard.AddCreditCardActivity";

    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void addsListsAndDeletesASavedCard() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        // Cards are stored per member id, so the id is read once to query CreditCardStorage
        // directly.
        Long member = AppPreferences.getInstance().getUser().getId();
        Activity list = EventScreens.openFromMenu(home, MenuActionType.CREDIT_CARDS, LIST);
        waitFor("the empty message", () -> shows(list, "Você ainda não tem cartões salvos."));

        list.findViewById(R.id.list_credit_card_btn_new_card).performClick();
        Activity add = EventScreens.follow(list, ADD);
        ViewGroup form = add.findViewById(R.id.add_credit_card_view_card);
        // fill sets the form's children in order: card number, holder name, expiry, security code.
        fill(form, "4111 1111 1111 1112", "MARIA SOUZA", "12/30", "123");
        add.findViewById(R.id.add_credit_card_btn_save).performClick();
        // The check runs on save: the form stays open and storage is still empty for this member.
        assertFalse("a number failing its check is refused", add.isFinishing());
        assertTrue(CreditCardStorage.getCreditCards(member).isEmpty());

        ((EditText) form.getChildAt(0)).setText("4111 1111 1111 1111");
        // Only the number in the first child changes, and its last digit now makes it pass, so
        // save stores the card and finishes the form.
        add.findViewById(R.id.add_credit_card_btn_save).performClick();
        assertTrue(add.isFinishing());
        List<CreditCard> stored = CreditCardStorage.getCreditCards(member);
        assertEquals(1, stored.size());
        assertEquals("MARIA SOUZA", stored.get(0).getName());

        // A new list activity is opened, so its listing is built after the card was stored.
        Activity again = AppDriver.open(new android.content.Intent(list, ListCreditCardActivity.class));
        waitFor("the card", () -> shows(again, "****1111"));
        // Deletes the first card row, then idles briefly so the confirm dialog is shown before it
        // is fetched.
        again.findViewById(R.id.item_credit_card_img_delete).performClick();
        AppDriver.idle(Duration.ofMillis(50));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.getWindow().getDecorView(), "Remover");
        // Storage is checked right after the tap with no wait, so the removal must happen on the
        // tap itself.
        assertTrue(CreditCardStorage.getCreditCards(member).isEmpty());
        assertNull(find(again.getWindow().getDecorView(), "****1111"));
    }

    /**
     * Sets each value into the form child at the same index, so the form's first children must be
     * EditTexts in field order.
     */
    private static void fill(ViewGroup form, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.getChildAt(i)).setText(values[i]);
        }
    }
}
