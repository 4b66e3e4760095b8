/*
 * Drives the donation sheet opened from the highlighted donation type and checks what
 * AppServerStandIn stores. The card test walks the value page's errors for empty, under-minimum
 * and over-maximum values, then moves to the payment page. There it requires a card selection and
 * pays with a card saved in the device store. The billet test compares the success dialog's line
 * with the stored code. openSheet and payByBillet are public static so UnlockUserTest reaches the
 * sheet the same way.
 */
package br.com.velrerix.presentation.donation.options.info;

import static br.com.velrerix.presentation.event.EventScreens.find;
import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.CreditCardStorage;
import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.models.CreditCard;
import br.com.velrerix.models.CreditCardFlag;
import br.com.velrerix.presentation.event.EventScreens;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import dialog.BilletSuccessDialog;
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
 * From the home's donations entry, a donation type opens the donation sheet: the value's
 * checks (under R$ 10, over R$ 1.000.000), then the payment page with the member's saved card,
 * which the pay button asks to be selected; the card gift reaches the stand-in (unpaid) and shows
 * its success; a billet gift shows the digitable line the stand-in computed.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationSheetTest {

    /**
     * Class name of the donations activity, passed to EventScreens.openFromMenu.
     */
    private static final String DONATIONS = "br.com.velrerix.presentation.donation.options.DonationsActivity";

    private AppServerStandIn standIn;
    private AppPreferences preferences;
    /**
     * The member id and saved are set only by the card test. tearDown removes the saved card with
     * them and skips that step while saved is null, as in the billet test.
     */
    private Long maria;
    private CreditCard saved;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        // The device's card store outlives the test (Paper): the saved card goes with it.
        if (saved != null) CreditCardStorage.removeCreditCard(maria, saved.getId());
        preferences.clearSession();
    }

    @Test
    public void aDonationTypeOpensTheSheetThatChecksTheValueAndAsksForACard() throws Exception {
        Activity home = EventScreens.homeOfMaria();
        // The member id is read only after the home screen opens, because it comes from the user
        // kept in AppPreferences.
        maria = AppPreferences.getInstance().getUser().getId();
        // The card is stored before the donations screen opens so the payment page lists it. Its
        // flag is the first CreditCardFlag value, whatever that is named.
        saved = CreditCardStorage.addCreditCard(maria, new CreditCard("4111 1111 1111 1111", "12/30", "123", "Maria Souza", CreditCardFlag.values()[0]));
        Activity donations = EventScreens.openFromMenu(home, MenuActionType.DONATIONS, DONATIONS);
        View root = openSheet(donations);
        ViewFlipper pages = root.findViewById(R.id.container_payment);
        EditText value = root.findViewById(R.id.donation_value_edit_text);
        TextInputLayout valueLayout = root.findViewById(R.id.layout_other_value);
        View confirm = root.findViewById(R.id.confirm_button);
        // Page 0 of the ViewFlipper is the value page and page 1 is the payment page.
        assertEquals(0, pages.getDisplayedChild());

        // Confirm with nothing typed sets the enter-value error on the value layout.
        confirm.performClick();
        assertEquals(donations.getString(R.string.payment_hint_enter_value), valueLayout.getError().toString());
        // The field reads digits as cents, so 950 is R$ 9,50, under the R$ 10 minimum.
        value.setText("950");
        confirm.performClick();
        assertEquals(donations.getString(R.string.payment_hint_value_under_minimum), valueLayout.getError().toString());
        // 100000100 cents is R$ 1.000.001,00, over the maximum, so the error names 1.000.000 and
        // the flipper stays on page 0.
        value.setText("100000100");
        confirm.performClick();
        assertTrue(valueLayout.getError().toString(), valueLayout.getError().toString().contains("1.000.000"));
        assertEquals(0, pages.getDisplayedChild());

        // 15000 cents is R$ 150,00, which passes both checks; this is the 150.0 later stored. The
        // 100 ms idle lets the flipper move to the payment page.
        value.setText("15000");
        confirm.performClick();
        AppDriver.idle(Duration.ofMillis(100));
        assertEquals(1, pages.getDisplayedChild());

        RecyclerView cards = root.findViewById(R.id.rv_credit_cards);
        // The RecyclerView is measured and laid out by hand so its rows exist as views that find
        // can search.
        layOut(cards);
        // The row text starts with the flag's enum name, so the expected string swaps that name in
        // for VISA.
        assertNotNull("the saved card", find(cards, "VISA · Maria Souza · **** **** **** 1111".replace("VISA", CreditCardFlag.values()[0].name())));
        // Pay with no card selected puts the select-card error on the add-card row, read after
        // laying the list out again.
        root.findViewById(R.id.pay_button).performClick();
        layOut(cards);
        assertEquals(donations.getString(R.string.payment_select_credit_card),
                ((android.widget.TextView) find(cards, donations.getString(R.string.payment_add_credit_card))).getError().toString());

        EventScreens.tap(cards, CreditCardFlag.values()[0].name() + " · Maria Souza · **** **** **** 1111");
        // Tapping the saved card's row clears that error from the list.
        assertNull(find(cards, donations.getString(R.string.payment_select_credit_card)));
        root.findViewById(R.id.pay_button).performClick();
        String paid = donations.getString(R.string.payment_credit_card_success_title);
        // Polls the latest dialog's window for the success title until the card gift's answer
        // arrives.
        waitFor("the card gift's answer", () -> AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), paid) != null);
        JsonObject stored = standIn.donations().get(0);
        assertEquals("credit", stored.get("method").getAsString());
        assertEquals(150.0, stored.get("amount").getAsDouble(), 0.001);
        assertEquals("**** **** **** 1111", stored.get("code").getAsString());
        // The card gift is stored as pending, with the masked card number as its code.
        assertEquals("pending", stored.get("status").getAsString());
    }

    @Test
    public void aBilletGiftFromTheSheetShowsTheLineTheServerComputed() throws Exception {
        Activity donations = EventScreens.openFromMenu(EventScreens.homeOfMaria(), MenuActionType.DONATIONS, DONATIONS);
        payByBillet(openSheet(donations), "8000");
        // The billet dialog appears only after the answer, so the test waits until it is the
        // latest dialog.
        waitFor("the billet", () -> ShadowDialog.getLatestDialog() instanceof BilletSuccessDialog);
        JsonObject stored = standIn.donations().get(0);
        assertEquals("billet", stored.get("method").getAsString());
        // The value 8000 is read as cents, giving R$ 80,00.
        assertEquals(80.0, stored.get("amount").getAsDouble(), 0.001);
        // The dialog's code view must show the same code AppServerStandIn stored for the gift.
        assertEquals(stored.get("code").getAsString(), ((BilletSuccessDialog) ShadowDialog.getLatestDialog()).codeView.getText().toString());
    }

    /** Taps the highlighted "Dízimos e Ofertas" on the donations screen: the view of the sheet it opens. */
    public static View openSheet(Activity donations) throws InterruptedException {
        ViewGroup highlight = donations.findViewById(R.id.donation_grp_highlight);
        // The types load asynchronously, so the tap waits until the highlighted type is on screen.
        waitFor("the donation types", () -> find(highlight, "Dízimos e Ofertas") != null);
        EventScreens.tap(highlight, "Dízimos e Ofertas");
        // The donations list fragment is found by the tag "tag" and the sheet by its child tag
        // donation_info, so both must match the tags the app uses. requireView throws if the sheet
        // has no view yet.
        Fragment list = ((FragmentActivity) donations).getSupportFragmentManager().findFragmentByTag("tag");
        DonationInfoFragment sheet = (DonationInfoFragment) list.getChildFragmentManager().findFragmentByTag("donation_info");
        assertNotNull("the donation sheet", sheet);
        return sheet.requireView();
    }

    /** Gives [value] (typed as its mask reads it, in cents) by billet from the sheet, with a valid CPF. */
    public static void payByBillet(View sheet, String value) {
        ((EditText) sheet.findViewById(R.id.donation_value_edit_text)).setText(value);
        // Confirm followed by a 100 ms idle moves to the payment page before the billet method and
        // CPF field are used.
        sheet.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(Duration.ofMillis(100));
        sheet.findViewById(R.id.btn_payment_method_billet).performClick();
        ((EditText) sheet.findViewById(R.id.edit_text_cpf)).setText("529.982.247-25");
        // The pay click only starts the gift, so callers wait for the dialog or the stored
        // donation themselves.
        sheet.findViewById(R.id.pay_button).performClick();
    }

    /**
     * Advances the clock 100 ms, then measures the view exactly 1080 px wide and at most 1920 px
     * tall. It lays the view out from the top-left at that width so the RecyclerView binds its
     * rows without a real window.
     */
    private static void layOut(View view) {
        AppDriver.idle(Duration.ofMillis(100));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
