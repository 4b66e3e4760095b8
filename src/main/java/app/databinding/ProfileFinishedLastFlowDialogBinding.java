/*
 * Shows the end-of-flow progress, the same way as the edit-flow dialog but for
 * profile_finished_last_flow_dialog. setModel stores a ProfileFinishedModel, sets the dirty flag
 * and requests a rebind. executeBindings then formats the title from the filled-field count, sets
 * the step text, moves the bar and formats the percentage from the progress. The model is not
 * observed, so its values are re-read only after setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import profile.ProfileFinishedModel;

/**
 * Binding for profile_finished_last_flow_dialog.xml, the end-of-flow dialog with a single button
 * (ProfileGenericStepFragment imports it as ProfileFinishedSingleButtonBinding): how many fields were
 * filled, the flow's name, the progress and its percentage, and the back button the fragment wires.
 */
public class ProfileFinishedLastFlowDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids map to indices 1 to 5, with 0 for the root, which is why mapBindings is given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.step_text, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.percent_text, 4);
        sViewsWithIds.put(R.id.back_button, 5);
    }

    public final TextView titleText;
    public final TextView stepText;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final Button backButton;
    protected ProfileFinishedModel mModel;
    public long mDirtyFlags;

    public ProfileFinishedLastFlowDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProfileFinishedLastFlowDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are used, so data changes never arrive through onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.titleText = (TextView) bindings[1];
        this.stepText = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.percentText = (TextView) bindings[4];
        this.backButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileFinishedLastFlowDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileFinishedLastFlowDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileFinishedLastFlowDialogBinding>inflateInternal(inflater, R.layout.profile_finished_last_flow_dialog, root, attachToRoot, null);
    }

    public static ProfileFinishedLastFlowDialogBinding bind(View view) {
        return (ProfileFinishedLastFlowDialogBinding) ViewDataBinding.bind(null, view, R.layout.profile_finished_last_flow_dialog);
    }

    public ProfileFinishedModel getModel() {
        return mModel;
    }

    public void setModel(ProfileFinishedModel model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        // The rebind is scheduled, so the views update on a later frame.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            // A value that is not a ProfileFinishedModel throws ClassCastException here.
            setModel((ProfileFinishedModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps a flag set by a concurrent setModel from being lost.
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            ProfileFinishedModel model = mModel;
            // With a null model these stay 0 and null, so the title and percentage are formatted
            // with 0 and the step text is cleared.
            int filledFields = 0;
            int progress = 0;
            String stepText = null;
            if (model != null) {
                filledFields = model.getFilledFields();
                progress = model.getProgress();
                stepText = model.getStepText();
            }
            // The boxed count is the format argument. For example, 5 filled fields formats the
            // title string with 5.
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(R.string.profile_basic_info_finish_dialog_title, Integer.valueOf(filledFields)));
            TextViewBindingAdapter.setText(this.stepText, stepText);
            // ProgressBar keeps the value inside its range, clamping anything below 0 or above
            // max.
            this.progressBar.setProgress(progress);
            // Progress fills the percentage string. For example, a progress of 25 sets the bar to
            // 25 and formats the text with 25.
            TextViewBindingAdapter.setText(this.percentText, this.percentText.getResources().getString(R.string.profile_basic_info_finish_dialog_percent_text, Integer.valueOf(progress)));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
