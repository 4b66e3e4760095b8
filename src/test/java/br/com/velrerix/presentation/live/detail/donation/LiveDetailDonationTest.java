/*
 * Robolectric test of LiveDetailDonationViewModel, resolved from Koin after a fresh start and
 * sign-in. It makes a pix gift and then a card gift. After each one, success polls donationState
 * until it is Success or Error, fails on Error, and unwraps the DonationSuccessState. The server's
 * donations are read by position: 0 is the pix gift and 1 the card gift.
 */
package br.com.velrerix.presentation.live.detail.donation;

import static br.com.velrerix.presentation.event.EventScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.AppPreferences;
import br.com.velrerix.models.CreditCard;
import br.com.velrerix.models.CreditCardFlag;
import br.com.velrerix.presentation.donation.DonationSuccessState;
import org.koin.java.KoinJavaComponent;
import payment.model.PaymentData;
import standin.AppServerStandIn;
import start.AppDriver;
import state.DonationState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live's giving view model (nothing opens the live's donation screen itself): giving by pix answers the code the stand-in computed; by card, the member's saved card
 * goes to the server as its masked data and the gift is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailDonationTest {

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
    public void givingByPixAndByASavedCardReachesTheServer() throws Exception {
        // Resolved from the app's Koin graph, so the view model gets the same dependencies the app
        // gives it.
        LiveDetailDonationViewModel viewModel = KoinJavaComponent.get(LiveDetailDonationViewModel.class);
        // The view model's user state must match the user stored in preferences by the sign-in.
        assertEquals(AppPreferences.getInstance().getUser().getId(), viewModel.getUserState().getValue().getId());

        // After the payment data come the donation type's resource path and a captcha value.
        viewModel.makePixDonation(new PaymentData(25.0, "", 1, null, null, null, "Oferta na live", "BRL",
                "Maria Souza", "529.982.247-25", null, null), "/api/v1/donation_type/1/", "captcha-1");
        DonationSuccessState pix = success(viewModel);
        assertTrue(pix.getPixCopyAndPastePopUp());
        // The copy-and-paste content must equal the code the server stored for donation 0.
        assertEquals(standIn.donations().get(0).get("code").getAsString(), pix.getPixCopyAndPasteContent());

        // values()[0] takes whichever flag is declared first; setId marks the card as an already
        // saved one.
        CreditCard card = new CreditCard("5555 4444 3333 1111", "10/29", "321", "Maria Souza", CreditCardFlag.values()[0]);
        card.setId(7);
        // Set before the card gift so the server marks it paid, which the status check below
        // expects.
        standIn.setDonationGatewayPays(true);
        viewModel.makeCreditCardDonation(card, new PaymentData(40.0, "", 1, null, null, null, "Oferta", "BRL",
                "Maria Souza", "529.982.247-25", null, null), "/api/v1/donation_type/2/", "captcha-2");
        success(viewModel);
        assertEquals("credit", standIn.donations().get(1).get("method").getAsString());
        // The server stores the card only masked, keeping the last four digits.
        assertEquals("**** **** **** 1111", standIn.donations().get(1).get("code").getAsString());
        assertEquals("paid", standIn.donations().get(1).get("status").getAsString());
    }

    private static DonationSuccessState success(LiveDetailDonationViewModel viewModel) throws InterruptedException {
        // Stopping on Error as well as Success lets a failed gift fail at once, with its state as
        // the message, instead of waiting out the timeout.
        waitFor("the gift's answer", () -> viewModel.getDonationState().getValue() instanceof DonationState.Success
                || viewModel.getDonationState().getValue() instanceof DonationState.Error);
        Object state = viewModel.getDonationState().getValue();
        assertTrue(String.valueOf(state), state instanceof DonationState.Success);
        // Success is generic, so its data is cast to the state the view model puts there.
        return (DonationSuccessState) ((DonationState.Success<?>) state).getData();
    }
}
