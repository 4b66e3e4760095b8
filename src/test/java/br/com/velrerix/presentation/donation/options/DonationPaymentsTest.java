/*
 * Exercises the donations screen's payment calls against AppServerStandIn. setUp opens the
 * donations activity from Maria's home menu and takes the DonationViewModel from its fragment.
 * Each test calls a make*Donation method and reads the resulting state. success() and error()
 * share one wait: they block until the state LiveData holds a Success or an Error, assert which
 * one arrived, and reset the state. Without that reset the next wait would return at once on the
 * old answer. Server-side effects are checked through standIn.donations(), whose entries follow
 * call order.
 */
package br.com.velrerix.presentation.donation.options;

import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.util.AppPreferences;
import br.com.velrerix.domain.model.home.menu.MenuActionType;
import br.com.velrerix.presentation.donation.DonationSuccessState;
import br.com.velrerix.presentation.event.EventScreens;
import com.google.gson.JsonObject;
import payment.card.CreditCardData;
import payment.model.PaymentData;
import standin.AppServerStandIn;
import start.AppDriver;
import state.DonationState;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Giving: the payments through the donations screen's donation view model and the donation facade,
 * against the stand-in: the pix code and the billet's line come back for the success dialogs, a
 * method the type does not take, a blocked member and a card without its details come back as the
 * server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationPaymentsTest {

    private static final String DONATIONS = "br.com.velrerix.presentation.donation.options.DonationsActivity";

    private AppServerStandIn standIn;
    private AppPreferences preferences;
    private DonationViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
        FragmentActivity donations = (FragmentActivity) EventScreens.openFromMenu(EventScreens.homeOfMaria(),
                MenuActionType.DONATIONS, DONATIONS);
        // The fragment is found by the tag "tag", and its view model is taken so the tests call
        // the same instance the screen uses.
        viewModel = ((DonationsFragment) donations.getSupportFragmentManager().findFragmentByTag("tag")).peekDonationViewModel();
    }

    @After
    public void tearDown() {
        preferences.clearSession();
    }

    @Test
    public void pixAndBilletAnswerTheCodesTheServerComputedFromTheAmount() throws Exception {
        // A pix payment of 150.0 to type 1 must succeed with the copy-and-paste pop-up flag set
        // and a code containing the fragment asserted below.
        viewModel.makePixDonation(payment(150.0, null), "/api/v1/donation_type/1/", "captcha-1");
        DonationSuccessState pix = success();
        assertTrue(pix.getPixCopyAndPastePopUp());
        assertTrue(pix.getPixCopyAndPasteContent(), pix.getPixCopyAndPasteContent().contains("5406150.00"));

        // The billet's line is read through getPixCopyAndPasteContent, the same getter pix uses,
        // while the pop-up flag checked is the billet one.
        viewModel.makeBilletDonation(payment(80.0, null), "/api/v1/donation_type/3/", "captcha-2");
        DonationSuccessState billet = success();
        assertTrue(billet.getBilletCopyAndPastePopUp());
        assertTrue(billet.getPixCopyAndPasteContent(), billet.getPixCopyAndPasteContent().endsWith("00000000008000"));

        List<JsonObject> stored = standIn.donations();
        // Both payments are stored in call order: the pix with the code the view model received,
        // and the billet with status "pending".
        assertEquals(2, stored.size());
        assertEquals("pix", stored.get(0).get("method").getAsString());
        assertEquals(pix.getPixCopyAndPasteContent(), stored.get(0).get("code").getAsString());
        assertEquals("billet", stored.get(1).get("method").getAsString());
        assertEquals("pending", stored.get(1).get("status").getAsString());
    }

    @Test
    public void refusedPaymentsShowTheServersMessage() throws Exception {
        // Type 2 refuses billets, and the server's text must come through as the error message.
        viewModel.makeBilletDonation(payment(80.0, null), "/api/v1/donation_type/2/", "captcha-1");
        assertEquals("Esta doação não aceita boleto.", error().getMessage());

        // A blocked member's pix is refused with response code 423 and the server's text. Neither
        // refused call stores a donation.
        standIn.blockMember(AppPreferences.getInstance().getUser().getId());
        viewModel.makePixDonation(payment(80.0, null), "/api/v1/donation_type/1/", "captcha-2");
        DonationState.Error<?> blocked = error();
        assertEquals("Sua conta está bloqueada para pagamentos.", blocked.getMessage());
        assertEquals(Integer.valueOf(423), blocked.getResponseCode());
        assertTrue(standIn.donations().isEmpty());
    }

    @Test
    public void aCardPaymentIsPaidAndACardlessOneFails() throws Exception {
        payment.CreditCardUI card = new payment.CreditCardUI(1, "Maria Souza", "VISA", "**** **** **** 1111", null);
        // With the gateway set to pay, the card payment is stored with status "paid" and 1
        // installment, and neither copy-and-paste pop-up flag is set.
        standIn.setDonationGatewayPays(true);
        viewModel.makeCreditCardDonation(card, payment(200.0, null), "/api/v1/donation_type/1/", "captcha-1");
        DonationSuccessState paid = success();
        assertFalse(paid.getPixCopyAndPastePopUp() || paid.getBilletCopyAndPastePopUp());
        assertEquals("paid", standIn.donations().get(0).get("status").getAsString());
        assertEquals(1, standIn.donations().get(0).get("installments").getAsInt());

        // A card given only an id, with no holder, brand or number, must fail with the
        // select-a-card message.
        viewModel.makeCreditCardDonation(new payment.CreditCardUI(2, null, null, null, null), payment(200.0, null),
                "/api/v1/donation_type/1/", "captcha-2");
        assertEquals("Selecione um cartão.", error().getMessage());
    }

    /**
     * Builds payment data from the amount and optional card; every other value is fixed for all
     * calls.
     */
    private static PaymentData payment(double amount, CreditCardData card) {
        return new PaymentData(amount, "", 1, null, card, "529.982.247-25", "Doação", "BRL", null, null, null, null);
    }

    /**
     * Waits for either outcome, so an unexpected state fails the assertion with its text instead
     * of timing out.
     */
    private DonationSuccessState success() throws InterruptedException {
        waitFor("the donation's answer", () -> viewModel.getDonationStateLiveData().getValue() instanceof DonationState.Success
                || viewModel.getDonationStateLiveData().getValue() instanceof DonationState.Error);
        Object state = viewModel.getDonationStateLiveData().getValue();
        assertTrue(String.valueOf(state), state instanceof DonationState.Success);
        // Success carries its payload untyped, so it is cast to DonationSuccessState before the
        // state is reset.
        DonationSuccessState result = (DonationSuccessState) ((DonationState.Success<?>) state).getData();
        viewModel.resetDonationState();
        return result;
    }

    private DonationState.Error<?> error() throws InterruptedException {
        waitFor("the donation's answer", () -> viewModel.getDonationStateLiveData().getValue() instanceof DonationState.Success
                || viewModel.getDonationStateLiveData().getValue() instanceof DonationState.Error);
        Object state = viewModel.getDonationStateLiveData().getValue();
        assertTrue(String.valueOf(state), state instanceof DonationState.Error);
        // The state is read before the reset, so the returned error is the one this call produced.
        viewModel.resetDonationState();
        return (DonationState.Error<?>) state;
    }
}
