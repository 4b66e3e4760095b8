/*
 * Drives the live-detail donation form end to end under Robolectric. Each test signs in as the
 * same member and walks from the launcher through the home's "Mais" list and the live list into
 * the transmitting channel's detail. It then opens the donation panel and fills in amount, CPF and
 * payment method. Results are checked both on screen and in the donations recorded by the shared
 * AppServerStandIn, which setUp resets so each test starts from the same server state. The static
 * navigation helpers chain one screen into the next, and waitFor polls asynchronous answers with
 * the WAIT bound.
 */
package br.com.velrerix.presentation.live.detail.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import api.ApiClient;
import app.storage.CreditCardStorage;
import app.util.AppPreferences;
import br.com.velrerix.models.CreditCard;
import br.com.velrerix.models.CreditCardFlag;
import br.com.velrerix.vndvivendonovodeus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import dialog.LoadingDialog;
import standin.AppServerStandIn;
import start.AppDriver;
import util.SharedPreferencesDefault;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the launcher's home ("Mais", "Ao vivo"), the transmitting channel's detail opens the
 * gift under the player ("Doar"); the donation types come from the stand-in, the payment form
 * offers what the chosen type accepts; a gift under the minimum shows the server's message, a pix
 * gift passes the reCAPTCHA stand-in and shows the pix code the stand-in computed and stored; the
 * form refuses a missing amount, a wrong CPF and a card gift without a card; a card gift stays
 * unpaid (the gateway stand-in's default). A member blocked from paying is unlocked (after
 * the wait) before she gives.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDonationTest {

    /**
     * Upper bound handed to AppDriver.waitFor and AppDriver.nextStarted for every poll and screen
     * hand-off in this class.
     */
    private static final Duration WAIT = Duration.ofSeconds(20);

    private AppServerStandIn standIn;
    /**
     * Id of the member whose card the card test saved. JUnit builds a new instance per test, so
     * this stays null in the other tests, and tearDown only destroys a card book when one was
     * written.
     */
    private Long cardOwner;

    @Before
    public void setUp() throws Exception {
        // One AppServerStandIn instance is shared by all tests, which is why reset below is needed
        // before each test.
        standIn = AppServerStandIn.shared();
        ApiClient.buildRetrofit();
        standIn.reset();
        AppDriver.startProviders();
        // Clears any session left in preferences, so each test's sign-in starts from a logged-out
        // state.
        AppDriver.freshPreferences().clearSession();
        // A SynchronousExecutor makes any work the app enqueues run on the calling thread, instead
        // of on a background thread the test would have to wait for.
        WorkManagerTestInitHelper.initializeTestWorkManager(AppDriver.context(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void tearDown() {
        // The saved cards live in Paper, which outlasts the test: the next tests start without them.
        if (cardOwner != null) CreditCardStorage.getCardBook(String.valueOf(cardOwner)).destroy();
        // Runs whether or not the test signed in, so no session leaks into the next test class.
        AppPreferences.getInstance().clearSession();
    }

    @Test
    public void aPixGiftDuringTheLiveIsStoredAndItsCodeShown() throws Exception {
        // The panel arrives with its three donation types loaded. The first type starts with pix
        // checked, as the next assertions show.
        Activity detail = openLiveDetail();
        RadioGroup types = detail.findViewById(R.id.live_detail_donation_types);
        assertEquals("Dízimos e Ofertas", ((RadioButton) types.getChildAt(0)).getText().toString());
        RadioGroup methods = detail.findViewById(R.id.payment_methods);
        assertEquals(R.id.payment_method_pix, methods.getCheckedRadioButtonId());
        types.check(types.getChildAt(2).getId()); // "Construção do Templo" takes card and billet only
        // Idles the main looper briefly so the form can react to the type change before visibility
        // is read.
        AppDriver.idle(Duration.ofMillis(50));
        assertEquals(View.GONE, detail.findViewById(R.id.payment_method_pix).getVisibility());
        // With pix hidden for this type, the form moves the checked method to billet rather than
        // leaving a hidden option checked.
        assertEquals(R.id.payment_method_billet, methods.getCheckedRadioButtonId());
        types.check(types.getChildAt(0).getId());
        AppDriver.idle(Duration.ofMillis(50));
        // Pix is checked explicitly after switching back, so the test does not depend on what the
        // form checks after that switch.
        methods.check(R.id.payment_method_pix);

        // Both the server's refusal and the pix code are written into this same message view.
        TextView message = detail.findViewById(R.id.live_detail_donation_message);
        ((EditText) detail.findViewById(R.id.payment_amount)).setText("5");
        ((EditText) detail.findViewById(R.id.payment_cpf)).setText("529.982.247-25");
        detail.findViewById(R.id.payment_submit).performClick();
        // R$ 5 is below the minimum, and the refusal comes back as text in the message view.
        // Nothing is stored, as the next line checks.
        waitFor(() -> "O valor mínimo para doação é R$ 10,00.".equals(message.getText().toString()));
        assertTrue(standIn.donations().isEmpty());

        ((EditText) detail.findViewById(R.id.payment_amount)).setText("25,50");
        // A comma decimal is accepted: "25,50" is stored as the amount 25.5, as checked below.
        detail.findViewById(R.id.payment_submit).performClick();
        // Polls for both the stored record and the pix code on screen, since the two are observed
        // separately.
        waitFor(() -> !standIn.donations().isEmpty() && message.getText().toString().contains("br.gov.bcb.pix"));
        JsonObject stored = standIn.donations().get(0);
        assertEquals("pix", stored.get("method").getAsString());
        assertEquals(25.5, stored.get("amount").getAsDouble(), 0.001);
        // The chosen first type is sent as its API resource path, with id 1.
        assertEquals("/api/v1/donation_type/1/", stored.get("donationType").getAsString());
        assertEquals("pending", stored.get("status").getAsString());
        // The screen shows exactly the code the server stored, at the end of its message.
        assertTrue(message.getText().toString().endsWith(stored.get("code").getAsString()));
    }

    @Test
    public void theFormChecksItsFieldsAndACardGiftStaysUnpaid() throws Exception {
        // Signs in first so the card can be saved under this member's id before the detail screen
        // reads the cards. openLiveDetail then signs in again with the same account.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Kept so tearDown can destroy this member's card book afterwards.
        cardOwner = AppPreferences.getInstance().getUser().getId();
        CreditCardStorage.addCreditCard(cardOwner,
                new CreditCard("5555 4444 3333 1111", "10/29", "321", "Maria Souza", CreditCardFlag.values()[0]));
        Activity detail = openLiveDetail();
        TextView error = detail.findViewById(R.id.payment_error);
        detail.findViewById(R.id.payment_submit).performClick();
        // With nothing filled in, the amount check fails first. These field checks are asserted
        // without any wait, so they answer at once on the click.
        assertEquals("Informe o valor", error.getText().toString());
        ((EditText) detail.findViewById(R.id.payment_amount)).setText("30");
        ((EditText) detail.findViewById(R.id.payment_cpf)).setText("123.456.789-00");
        detail.findViewById(R.id.payment_submit).performClick();
        // The amount now passes, so the CPF check is the one that refuses.
        assertEquals("CPF inválido", error.getText().toString());

        ((RadioGroup) detail.findViewById(R.id.payment_methods)).check(R.id.payment_method_credit_card);
        detail.findViewById(R.id.payment_submit).performClick();
        // Choosing the card method without picking a card is refused before anything is sent.
        assertEquals("Selecione um cartão de crédito", error.getText().toString());
        RadioGroup cards = detail.findViewById(R.id.payment_cards);
        // The single card saved at the start of the test is the only radio in the card list.
        assertEquals(1, cards.getChildCount());
        cards.check(cards.getChildAt(0).getId());
        detail.findViewById(R.id.payment_submit).performClick();
        TextView message = detail.findViewById(R.id.live_detail_donation_message);
        // Waits for the stored record and the "Doação enviada" confirmation. The record stays
        // pending, as asserted below.
        waitFor(() -> !standIn.donations().isEmpty() && message.getText().toString().startsWith("Doação enviada"));
        JsonObject stored = standIn.donations().get(0);
        assertEquals("credit", stored.get("method").getAsString());
        // Only the last four digits reach the server, masked in groups of four.
        assertEquals("**** **** **** 1111", stored.get("code").getAsString());
        assertEquals("pending", stored.get("status").getAsString());
    }
    @Test
    public void aBlockedMemberIsUnlockedAfterTheWaitThenGives() throws Exception {
        // The detail is opened before the block is set, so the member signs in and navigates
        // unblocked.
        Activity detail = openLiveDetail();
        long maria = AppPreferences.getInstance().getUser().getId();
        standIn.blockMember(maria);
        ((EditText) detail.findViewById(R.id.payment_amount)).setText("30");
        ((EditText) detail.findViewById(R.id.payment_cpf)).setText("529.982.247-25");
        // This submit, made while blocked, starts the unlock flow instead of a donation.
        detail.findViewById(R.id.payment_submit).performClick();

        // Polls until the app's unlock request has cleared the block at the server.
        waitFor(() -> !standIn.isBlocked(maria));
        // During the unlock the latest dialog is a LoadingDialog, and no donation has been
        // recorded.
        assertTrue("the unlock's wait", ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue("nothing given while blocked", standIn.donations().isEmpty());
        String unlocked = detail.getString(R.string.unlock_user_success_title);
        // Idles the looper in 400 ms steps inside the poll so the dialog can advance. Each step
        // looks for the success title in the latest dialog's decor view.
        waitFor(() -> {
            AppDriver.idle(Duration.ofMillis(400));
            return AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unlocked) != null;
        });
        // Dismisses the success dialog so the next click reaches the form.
        ShadowDialog.getLatestDialog().dismiss();

        // The amount and CPF typed before the block are still in the form, so a second submit is
        // enough to give.
        detail.findViewById(R.id.payment_submit).performClick();
        waitFor(() -> !standIn.donations().isEmpty());
    }

    /** Signed in as Maria, from the launcher's home ("Mais", "Ao vivo") to the transmitting channel's donation. */
    private static Activity openLiveDetail() throws Exception {
        Activity detail = openChannel();
        detail.findViewById(R.id.live_detail_home_donation).performClick();
        // Waits until the panel is inflated and shows all three types; the pix test indexes
        // positions 0 and 2 of this group.
        waitFor(() -> detail.findViewById(R.id.live_detail_donation_types) != null
                && ((RadioGroup) detail.findViewById(R.id.live_detail_donation_types)).getChildCount() == 3);
        return detail;
    }

    /** Signed in as Maria, from the launcher's home ("Mais", "Ao vivo") to the transmitting channel. */
    public static Activity openChannel() throws Exception {
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // The already-registered flag is set before launch, so the launch flow reads it.
        SharedPreferencesDefault.getInstance().putBoolean("PREFERENCES_USER_ALREADY_MADE_REGISTER", true);
        // Opens whatever the launcher starts first, within WAIT, as the home.
        Activity home = AppDriver.open(AppDriver.nextStarted(AppDriver.launch(), WAIT));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_navigation_option_four);
        AppDriver.idle(Duration.ofMillis(100));
        RecyclerView more = home.findViewById(R.id.home_more_rcv_items);
        // The list is measured at 1080 px wide (up to 5000 px tall) and laid out by hand. Without
        // a layout pass, findViewHolderForAdapterPosition returns null.
        more.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        more.layout(0, 0, 1080, more.getMeasuredHeight());
        // Position 4 of the "Mais" list is the "Ao vivo" entry.
        more.findViewHolderForAdapterPosition(4).itemView.performClick();
        Activity live = follow(home, "br.com.velrerix.presentation.live.home.LiveHomeActivity");
        RecyclerView channels = live.findViewById(R.id.channels_list);
        // Waits for the adapter to hold both channels.
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2);
        // The card shows the transmitting channel; tapping its container opens that channel's
        // detail.
        live.findViewById(R.id.channel_card).findViewById(R.id.view_container).performClick();
        return follow(live, "br.com.velrerix.presentation.live.detail.LiveDetailActivity");
    }

    /**
     * Asserts that the next started activity is the expected class, failing with the source
     * screen's name if none started within WAIT, then opens it.
     */
    private static Activity follow(Activity from, String expected) throws InterruptedException {
        Intent next = AppDriver.nextStarted(from, WAIT);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /**
     * Shares the class's WAIT bound, so every poll gives up at the same point.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitFor(condition, WAIT);
    }
}
