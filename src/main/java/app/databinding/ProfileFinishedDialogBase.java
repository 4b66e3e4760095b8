/*
 * Declares the shared shape of the binding for profile_finished_flow_dialog: eight view fields
 * passed in by a subclass constructor, and the model variable whose setter subclasses implement.
 * setVariable routes BR.model to the abstract setModel. The static inflate and bind methods return
 * whatever binding data binding creates for that layout, cast to this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import profile.ProfileFinishedModel;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the binding for profile_finished_flow_dialog.xml (the dialog shown when a profile flow
 * ends): its views and the model variable. ProfileGenericStepFragment reads the confirm button,
 * which skips the remaining fields, as skipButton.
 */
public abstract class ProfileFinishedDialogBase extends ViewDataBinding {

    public final LinearLayout eventTicketPurchaseWithBilletItemContent;
    public final MaterialButton backButton;
    public final MaterialButton confirmButton;
    public final FrameLayout profileFinishedFlowDialogItemCodeContent;
    public final TextView stepText;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView percentText;

    /**
     * getModel reads this field, so a setModel implementation that does not store the model here
     * leaves getModel returning null.
     */
    protected ProfileFinishedModel mModel;

    protected ProfileFinishedDialogBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout eventTicketPurchaseWithBilletItemContent, MaterialButton backButton,
            MaterialButton confirmButton, FrameLayout profileFinishedFlowDialogItemCodeContent, TextView stepText,
            TextView titleText, ProgressBar progressBar, TextView percentText) {
        // The subclass passes the views it looked up and its own observable slot count. This base
        // only stores the views.
        super(bindingComponent, root, localFieldCount);
        this.eventTicketPurchaseWithBilletItemContent = eventTicketPurchaseWithBilletItemContent;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.profileFinishedFlowDialogItemCodeContent = profileFinishedFlowDialogItemCodeContent;
        this.stepText = stepText;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }

    /** The confirm button (the fragment's name for it: it skips the remaining fields). */
    public MaterialButton getSkipButton() {
        // Returns the same instance as the public field, so a listener set through either reaches
        // one button.
        return confirmButton;
    }

    public ProfileFinishedModel getModel() {
        return mModel;
    }

    public abstract void setModel(ProfileFinishedModel model);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            // A value that is not a ProfileFinishedModel throws ClassCastException here. Other ids
            // return false.
            setModel((ProfileFinishedModel) variable);
            return true;
        }
        return false;
    }

    public static ProfileFinishedDialogBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileFinishedDialogBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null component means the default DataBindingComponent. The cast fails if the created
        // binding is not a subclass of this base.
        return ViewDataBinding.<ProfileFinishedDialogBase>inflateInternal(inflater, R.layout.profile_finished_flow_dialog, root, attachToRoot, null);
    }

    public static ProfileFinishedDialogBase bind(View view) {
        return (ProfileFinishedDialogBase) ViewDataBinding.bind(null, view, R.layout.profile_finished_flow_dialog);
    }
}
