/*
 * Screen where the user enters a credit card in a CreditCardView and either stores it or only
 * hands it back to the caller. Two intent flags, read in onCreate, choose the flow. With neither
 * flag set, save stores the card for the current user and closes. openListOnSave additionally
 * opens the card list after storing. justToUse hides the alert text, relabels the button and asks
 * in a dialog whether to store the card, then returns it through setResult.
 */
package br.com.velrerix.presentation.creditcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.storage.CreditCardStorage;
import br.com.velrerix.models.CreditCard;
import br.com.velrerix.presentation.base.activity.BaseOldActivity;
import br.com.velrerix.presentation.base.components.CreditCardView;
import br.com.velrerix.vndvivendonovodeus.R;

import app.ui.AlertDialogFactory;
import app.ui.KeyboardHelper;
import app.util.AppPreferences;

public class AddCreditCardActivity extends BaseOldActivity {
    public CreditCardView creditCardView;
    public TextView alertText;
    public Button saveButton;

    public boolean openListOnSave;
    public boolean justToUse;

    /**
     * Builds the just-to-use intent; the caller receives the card and PARAM_CREDIT_CARD_ADDED in
     * the result.
     */
    public static Intent createIntent(Activity parent) {
        Intent intent = new Intent(parent, AddCreditCardActivity.class);
        intent.putExtra(AddCreditCardActivity.PARAM_OPEN_LIST, false);
        intent.putExtra(AddCreditCardActivity.PARAM_JUST_TO_USE, true);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_credit_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before setupListeners and setupJustToUseMode, which use the bound
        // views. readParams must run before setupJustToUseMode, which reads justToUse.
        this.bindViews();
        this.setupListeners();
        this.setupToolbar();
        this.readParams();
        this.setupJustToUseMode();
    }

    @Override
    public String getToolbarTitle() {
        return this.getString(R.string.add_credit_card_title_toolbar);
    }

    public final void bindViews() {
        this.creditCardView = this.findViewById(R.id.add_credit_card_view_card);
        this.alertText = this.findViewById(R.id.add_credit_card_txt_alert);
        this.saveButton = this.findViewById(R.id.add_credit_card_btn_save);
    }


    /**
     * Sets no extras, so both flags read as false: the card is stored and the screen closes.
     */
    public static void start(Activity parent) {
        Intent intent = new Intent(parent, AddCreditCardActivity.class);
        parent.startActivity(intent);
    }

    public static void startWithList(Activity parent) {
        Intent intent = new Intent(parent, AddCreditCardActivity.class);
        intent.putExtra(PARAM_OPEN_LIST, true);
        parent.startActivity(intent);
    }

    public final void readParams() {
        this.openListOnSave = this.getIntent().getBooleanExtra(PARAM_OPEN_LIST, false);
        this.justToUse = this.getIntent().getBooleanExtra(PARAM_JUST_TO_USE, false);
    }

    public final void setupListeners() {
        this.saveButton.setOnClickListener(this::onSaveButtonClick);
    }

    private void onSaveButtonClick(View view) {
        this.onSaveClicked();
    }

    public void onSaveClicked() {
        // An invalid card returns without any action here.
        if (!this.creditCardView.isValid()) {
            return;
        }

        KeyboardHelper.hideKeyboard(this);

        if (!justToUse) {
            this.saveCard();

            this.finish();
        } else {
            // The first listener goes with the "nok" label and uses the card without storing it;
            // the second goes with the "ok" label and stores it first.
            AlertDialogFactory.create(this,
                    this.getString(R.string.add_credit_card_dialog_insert_title),
                    this.getString(R.string.add_credit_card_dialog_insert_message),
                    this::onSaveWithoutAddingConfirmed,
                    this.getString(R.string.add_credit_card_dialog_insert_btn_nok),
                    this::onSaveAndAddConfirmed,
                    this.getString(R.string.add_credit_card_dialog_insert_btn_ok)).show();
        }
    }

    public final CreditCard saveCard() {
        // Stores the card under the current user's id and returns the object that storage gives
        // back.
        CreditCard card = CreditCardStorage.addCreditCard(AppPreferences.getInstance().getUser().getId(), this.creditCardView.getCreditCard());

        if (this.openListOnSave) {
            ListCreditCardActivity.start(this);
        }

        return card;
    }

    private void onSaveWithoutAddingConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Reuses the launching intent as the result. The card comes straight from the view and is
        // not stored, and ADDED is false.
        Intent intent = this.getIntent();
        intent.putExtra(PARAM_CREDIT_CARD_RESPONSE, this.creditCardView.getCreditCard());
        intent.putExtra(PARAM_CREDIT_CARD_ADDED, false);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    private void onSaveAndAddConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = this.getIntent();
        // The card is stored before the result is built, so the caller gets the stored card with
        // ADDED true; both paths report RESULT_OK.
        intent.putExtra(PARAM_CREDIT_CARD_RESPONSE, this.saveCard());
        intent.putExtra(PARAM_CREDIT_CARD_ADDED, true);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    public final void setupJustToUseMode() {
        if (this.justToUse) {
            alertText.setVisibility(View.GONE);
            saveButton.setText(R.string.add_credit_card_btn_continue);
        }
    }

    /**
     * These two keys are read only by this class, while the public keys below name the result
     * extras that callers read.
     */
    private static final String PARAM_OPEN_LIST = "PARAM_OPEN_LIST";
    private static final String PARAM_JUST_TO_USE = "PARAM_JUST_TO_USE";
    public static final String PARAM_CREDIT_CARD_RESPONSE = "PARAM_CREDIT_CARD_RESPONSE";
    public static final String PARAM_CREDIT_CARD_ADDED = "PARAM_CREDIT_CARD_ADDED";
}
