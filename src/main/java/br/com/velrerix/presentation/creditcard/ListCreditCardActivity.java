/*
 * Screen that lists the current user's stored credit cards and lets the user add or remove one.
 * onCreate wires the views, the adapter and its decorations and loads the user id. Every onResume
 * reloads the cards from storage, so a card added on AddCreditCardActivity shows up on return, and
 * logs a screen view. A delete tap in the adapter opens a confirmation dialog; confirming removes
 * the card from storage and then from the adapter.
 */
package br.com.velrerix.presentation.creditcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.storage.CreditCardStorage;
import br.com.flima.powerfulrecyclerview.PowerfulRecyclerView;
import br.com.velrerix.models.CreditCard;
import br.com.velrerix.presentation.base.activity.BaseOldActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import decoration.EdgeSpacingDecoration;
import decoration.GridSpacingDecoration;
import decoration.PaddingDecoration;

import app.ui.AlertDialogFactory;
import app.util.AnalyticsTracker;
import app.util.AppPreferences;

public class ListCreditCardActivity extends BaseOldActivity {
    public PowerfulRecyclerView cardList;
    public Button newCardButton;

    public CreditCardAdapter adapter;
    public Long userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_credit_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must come first because the later setup steps use the bound views; loadUserId
        // must finish before onResume calls loadCards.
        this.bindViews();
        this.setupListeners();
        this.setupToolbar();
        this.loadUserId();
        this.setupList();
        this.setupNewCardButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen so the list matches storage.
        this.loadCards();
        this.trackScreenView();
    }

    @Override
    public String getToolbarTitle() {
        // A caller-supplied EXTRA_TITLE overrides the default toolbar title.
        if (getIntent().hasExtra("EXTRA_TITLE")) {
            return getIntent().getStringExtra("EXTRA_TITLE");
        }
        return this.getString(R.string.list_credit_card_title_toolbar);
    }

    public final void bindViews() {
        this.cardList = this.findViewById(R.id.list_credit_card_rcv_cards);
        this.newCardButton = this.findViewById(R.id.list_credit_card_btn_new_card);
    }

    public final void setupListeners() {
        this.newCardButton.setOnClickListener(this::onNewCardClick);
    }

    private void onNewCardClick(View view) {
        this.openAddCard();
    }

    public final void setupList() {
        // Delete taps in the adapter are sent to confirmRemoveCard.
        this.adapter = new CreditCardAdapter(this::confirmRemoveCard);
        this.cardList.setLayoutManager(new LinearLayoutManager(this));
        this.cardList.setAdapter(this.adapter);
        // Fills the empty-state view with the no-cards message when the list inflates it.
        this.cardList.setOnEmptyInflate(ListCreditCardActivity::showEmptyMessage);
        this.cardList.getRecyclerView()
                .addItemDecoration(new PaddingDecoration(
                        (int) this.getResources().getDimension(R.dimen.padding_or_margin_medium),
                        false));
        this.cardList.getRecyclerView()
                .addItemDecoration(new GridSpacingDecoration(
                        (int) this.getResources().getDimension(R.dimen.padding_or_margin_normal)));
        this.cardList.getRecyclerView()
                .addItemDecoration(new EdgeSpacingDecoration(
                        (int) this.getResources().getDimension(R.dimen.padding_or_margin_medium),
                        true));
    }

    public final void setupNewCardButton() {
        Drawable plusIcon = AppCompatResources.getDrawable(this, R.drawable.ic_credit_card_plus);

        // SRC_IN keeps the icon's shape and paints it in on_secondary.
        plusIcon.setColorFilter(ContextCompat.getColor(this, R.color.on_secondary), PorterDuff.Mode.SRC_IN);

        // Places the icon at the start (left) side of the button text.
        this.newCardButton.setCompoundDrawablesWithIntrinsicBounds(plusIcon, null, null, null);
    }

    public final void loadUserId() {
        this.userId = AppPreferences.getInstance().getUser().getId();
    }

    public static void showEmptyMessage(View v) {
        TextView emptyText = v.findViewById(R.id.txt_empty);
        emptyText.setText(R.string.list_credit_card_msg_empty);
    }

    public final void loadCards() {
        this.cardList.s();
        this.cardList.f();
        // Replaces the adapter contents with the cards stored for userId.
        this.adapter.setCards(CreditCardStorage.getCreditCards(this.userId));
    }

    public static void start(Activity parent) {
        Intent intent = new Intent(parent, ListCreditCardActivity.class);
        parent.startActivity(intent);
    }

    public void openAddCard() {
        AddCreditCardActivity.start(this);
    }

    public final void trackScreenView() {
        final AnalyticsTracker tracker = new AnalyticsTracker();

        // Logs a screen_view event named my_credit_cards on each resume.
        tracker.putString("screen_name", "my_credit_cards");
        tracker.logEvent(this, "screen_view");
    }

    private void confirmRemoveCard(int position, CreditCard card) {
        AlertDialogFactory.create(this,
                this.getString(R.string.list_credit_card_remove_card_title),
                this.getString(R.string.list_credit_card_remove_card_msg),
                ListCreditCardActivity::onRemoveCardCancelled,
                this.getString(R.string.list_credit_card_remove_card_btn_nok),
                (dialog, which) -> onRemoveCardConfirmed(card, position, dialog, which),
                this.getString(R.string.list_credit_card_remove_card_btn_ok)
        ).show();
    }

    public static void onRemoveCardCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onRemoveCardConfirmed(CreditCard card, int position, DialogInterface dialog, int which) {
        // Removes the card from storage by its id first, then the row at the position captured
        // when it was bound.
        CreditCardStorage.removeCreditCard(this.userId, card.getId());
        this.adapter.removeCard(position);
        dialog.dismiss();
    }
}
