/*
 * Binds a ProfileFinishedModel to a completion dialog: the title, step text, progress bar, percent
 * label and confirm button all take their values from the model's counts and progress. setModel
 * and invalidateAll set dirty bits, and requestRebind schedules executeBindings. executeBindings
 * snapshots and clears those bits under the lock, reads the model once and pushes formatted
 * strings into the views. No observable field is tracked, so a changed model shows only after
 * setModel or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.velrerix.vndvivendonovodeus.R;
import profile.ProfileFinishedModel;

import com.google.android.material.button.MaterialButton;

public class ProfileFinishedDialogBinding extends ProfileFinishedDialogBase  {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions; mapBindings stores them at slots 6, 7 and 8 of the
     * 9-entry bindings array, which the second constructor hands to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 is set by setModel and 0x2 by invalidateAll; the starting -1 is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.event_ticket_purchase_with_billet_item_content, 6);
        sViewsWithIds.put(R.id.profile_finished_flow_dialog_item_code_content, 7);
        sViewsWithIds.put(R.id.profile_finished_flow_dialog_back_button, 8);
    }

    public ProfileFinishedDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills 9 slots; the array constructor then casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(ProfileFinishedModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any bit already pending, and the lock pairs with the snapshot in
            // executeBindings so a model set during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Property id 10 is reported to this binding's property-change listeners before the rebind
        // is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change arriving while views
            // are updated sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelTotalFields = 0;
        java.lang.String modelStepText = null;
        int modelProgress = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelProgress = 0;
        java.lang.String androidRvalProfileBasicInfoFinishDialogConfirmButtonText = null;
        ProfileFinishedModel model = mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelFilledFields = 0;
        java.lang.String androidRvalProfileBasicInfoFinishDialogTitle = null;
        java.lang.String androidRvalProfileBasicInfoFinishDialogPercentText = null;

        // Either bit forces a full refresh, since the model is the only input; with a null model
        // every count stays 0, so all strings are formatted with 0 and stepText is null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelTotalFields = model.getTotalFields();
                    modelStepText = model.getStepText();
                    androidxDatabindingViewDataBindingSafeUnboxModelProgress = model.getProgress();
                    androidxDatabindingViewDataBindingSafeUnboxModelFilledFields = model.getFilledFields();
                    // getProgress is read twice: for example, progress 40 sets the bar to 40 and
                    // formats the percent string with 40.
                    modelProgress = model.getProgress();
                }
                // Each string resource takes one integer argument; the view only supplies the
                // Resources used to format it.
                androidRvalProfileBasicInfoFinishDialogConfirmButtonText = confirmButton.getResources().getString(R.string.profile_basic_info_finish_dialog_confirm_button_text, Integer.valueOf(modelTotalFields));
                androidRvalProfileBasicInfoFinishDialogPercentText = percentText.getResources().getString(R.string.profile_basic_info_finish_dialog_percent_text, Integer.valueOf(androidxDatabindingViewDataBindingSafeUnboxModelProgress));
                androidRvalProfileBasicInfoFinishDialogTitle = titleText.getResources().getString(R.string.profile_basic_info_finish_dialog_title, Integer.valueOf(androidxDatabindingViewDataBindingSafeUnboxModelFilledFields));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, androidRvalProfileBasicInfoFinishDialogConfirmButtonText);
            TextViewBindingAdapter.setText(this.stepText, modelStepText);
            TextViewBindingAdapter.setText(this.titleText, androidRvalProfileBasicInfoFinishDialogTitle);
            this.progressBar.setProgress(modelProgress);
            TextViewBindingAdapter.setText(this.percentText, androidRvalProfileBasicInfoFinishDialogPercentText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ProfileFinishedDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[5]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find bound views marks them as handled;
        // setRootTag then tags the root with this binding.
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.stepText.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.percentText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds whatever model is present, even null.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable or LiveData is registered (the base gets a count of 0), so this is never
        // reached with a real change.
        return false;
    }
}
