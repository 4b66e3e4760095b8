/*
 * Holds the views of the Pix payment result screen together with the PaymentViewModel bound to it.
 * A subclass implements setViewModel, and setVariable sends the viewModel variable id there, so
 * both ways of setting the model meet in one method. getViewModel returns what is in mViewModel,
 * which this class never writes itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;

import com.google.android.material.button.MaterialButton;

/**
 * Base of PixPaymentDialogBinding (paymentnew_pix_success_fragment.xml): the Pix payment result
 * with its title, subtitle, message, extra info, confirmation notice and three buttons.
 */
public abstract class PixPaymentDialogBindingBase extends ViewDataBinding {

    public final MaterialButton closeButton;
    public final TextView messageText;
    public final TextView extraInfoText;
    public final TextView dialogPixConfirmationTimeTxt;
    public final MaterialButton primaryButton;
    public final AppCompatImageView dialogPixInfoIcon;
    public final TextView subtitleText;
    public final TextView dialogPixInfoText;
    public final TextView titleText;
    public final MaterialButton secondaryButton;
    public final LinearLayout viewPaymentSuccess;
    /**
     * Null until a subclass stores a model; protected so the subclass can read it while binding.
     */
    protected PaymentViewModel mViewModel;

    protected PixPaymentDialogBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, MaterialButton closeButton, TextView messageText, TextView extraInfoText, TextView dialogPixConfirmationTimeTxt, MaterialButton primaryButton, AppCompatImageView dialogPixInfoIcon, TextView subtitleText, TextView dialogPixInfoText, TextView titleText, MaterialButton secondaryButton, LinearLayout viewPaymentSuccess) {
        // localFieldCount is passed to ViewDataBinding unchanged; the eleven views are kept as
        // given.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.extraInfoText = extraInfoText;
        this.dialogPixConfirmationTimeTxt = dialogPixConfirmationTimeTxt;
        this.primaryButton = primaryButton;
        this.dialogPixInfoIcon = dialogPixInfoIcon;
        this.subtitleText = subtitleText;
        this.dialogPixInfoText = dialogPixInfoText;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.viewPaymentSuccess = viewPaymentSuccess;
    }

    public PaymentViewModel getViewModel() {
        // Returns null until a model has been stored.
        return mViewModel;
    }

    public abstract void setViewModel(PaymentViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; the value is cast to PaymentViewModel, so another type
        // throws ClassCastException while null passes through. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
            return true;
        }
        return false;
    }
}
