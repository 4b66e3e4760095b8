/*
 * Lets a user request a password reset by e-mail. A button click validates the typed address,
 * hides the keyboard and asks for confirmation in a yes/no dialog. Choosing yes shows a loading
 * message and sends a ResetPassword request built from the address and the stored bundle id,
 * keeping the call in resetCall so onDestroy can cancel it. ResetCallback receives the result,
 * dismisses the dialog and the loading message, then either reports success and closes the screen
 * or shows an error. bindViews must run before applyEmailIcon and bindListeners, because both use
 * the fields it sets.
 */
package br.com.velrerix.presentation.user.password;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import api.ApiClient;

import app.ui.AlertDialogFactory;
import app.ui.ContextDrawables;
import app.ui.KeyboardHelper;
import app.ui.SnackbarHelper2;
import app.util.AppPreferences;

import br.com.velrerix.data.network.service.VelreRixApi;
import br.com.velrerix.data.network.util.CallUtils;
import br.com.velrerix.data.network.util.ResponseParser;
import br.com.velrerix.models.Message;
import br.com.velrerix.models.ResetPassword;
import br.com.velrerix.presentation.base.activity.BaseOldActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.button.MaterialButton;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import callback.ApiCallback;

/**
 * Activity to password recovery.
 */

public class PasswordRecoveryActivity extends BaseOldActivity {
    public EditText emailField;
    public MaterialButton recoverButton;

    /**
     * Holds the pending reset request. It stays null until the user confirms, and a new call
     * replaces it on each confirmation.
     */
    public Call resetCall;

    /**
     * Start this activity.
     *
     * @param activity The parent activity.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, PasswordRecoveryActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_recovery;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_login);
        // Order matters: views are bound before the icon and listener steps read emailField and
        // recoverButton.
        bindViews();
        setupToolbar();
        applyEmailIcon();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any reset request still in flight when the screen goes away; resetCall is still
        // null here if the user never confirmed.
        CallUtils.cancel(resetCall);
    }

    public final void bindViews() {
        emailField = findViewById(R.id.password_recovery_edt_email);
        recoverButton = findViewById(R.id.password_recovery_btn_do_login);
    }

    public final void bindListeners() {
        recoverButton.setOnClickListener(this::onRecoverButtonClick);
    }

    public final void applyEmailIcon() {
        Drawable emailDrawable = ContextDrawables.getTintedDrawable(this, R.drawable.ic_filled_email, R.color.login_accent_edit_text);
        emailField.setCompoundDrawablesWithIntrinsicBounds(emailDrawable, null, null, null);
    }

    private void onRecoverButtonClick(View view) {
        showConfirmDialog();
    }

    public void showConfirmDialog() {

        // Returns without opening a dialog when validation fails, because validateEmail has
        // already shown the warning.
        if (!validateEmail()) {
            return;
        }

        KeyboardHelper.hideKeyboard(this);

        // The "no" button only dismisses the dialog. The "yes" button starts the request and
        // passes the dialog along so the callback can dismiss it later.
        AlertDialogFactory.create(
                this,
                getString(R.string.label_attention),
                getString(R.string.login_retrieve_password_text_main),
                (dialog, i) -> PasswordRecoveryActivity.dismissDialog(dialog, i),
                getString(R.string.label_no),
                this::requestPasswordReset,
                getString(R.string.label_yes)
        ).show();
    }

    public final boolean validateEmail() {

        // A blank field, including one of only spaces, gets the "required" warning. Otherwise the
        // text must match the platform e-mail pattern, so "ana@" gets the "invalid" warning.
        if (StringUtils.isBlank(emailField.getText().toString())) {
            SnackbarHelper2.showWarning(this, R.string.login_warn_email_required);
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
            SnackbarHelper2.showWarning(this, R.string.login_warn_email_invalid);
            return false;
        }

        return true;
    }

    public static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void requestPasswordReset(DialogInterface dialog, int id) {

        showLoading("Enviando o e-mail...");

        AppPreferences preferences = AppPreferences.getInstance();

        VelreRixApi api = ApiClient.createService(VelreRixApi.class);
        // The request body pairs the typed address with the bundle id read from the shared
        // AppPreferences instance.
        resetCall = api.getResetPassword(new ResetPassword(emailField.getText().toString(), preferences.getBundleId()));
        // ApiCallback wraps ResetCallback, which holds this activity and the confirmation dialog.
        resetCall.enqueue(new ApiCallback(new ResetCallback(this, dialog), this));
    }

    public static void hideProgressAfterResponse(PasswordRecoveryActivity activity) {
        activity.hideLoading();
    }

    public static void hideProgressAfterFailure(PasswordRecoveryActivity activity) {
        activity.hideLoading();
    }

    /**
     * Ends the request flow: both paths dismiss the dialog and hide the loading message first,
     * then report the outcome.
     */
    public static class ResetCallback implements ApiCallback.Listener {

        public final PasswordRecoveryActivity activity;
        public final DialogInterface dialog;

        public ResetCallback(PasswordRecoveryActivity activity, DialogInterface dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(Call call, Response response) {
            dialog.dismiss();
            hideProgressAfterResponse(activity);
            // Success needs both an HTTP 2xx status and a body Message whose isSuccess is true. A
            // 2xx response with a false flag falls to the error branch.
            if (response.isSuccessful() && ((Message) response.body()).isSuccess()) {

                SnackbarHelper2.show(activity, activity.getString(R.string.login_retrieve_password_text_email_sent_successfully));
                activity.finish();

            } else {
                // ResponseParser builds the Message from the response, with the generic send-error
                // text as fallback. The message of its error is what the user sees.
                Message message = ResponseParser.parseMessage(response, activity.getString(R.string.login_retrieve_password_text_email_sent_error));
                SnackbarHelper2.show(activity, message.getError().getMessage());
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            dialog.dismiss();
            hideProgressAfterFailure(activity);
            // Network or conversion failures show only the generic send-error text, and the screen
            // stays open for another try.
            SnackbarHelper2.show(activity, activity.getString(R.string.login_retrieve_password_text_email_sent_error));
        }
    }
}
