/*
 * Shows the upload step's title from a BaseStepViewModel and exposes the two buttons for other
 * code to wire. setViewModel or setVariable stores the model, sets the dirty flag and requests a
 * rebind. executeBindings then copies getStepName into the title. No observable is registered, so
 * the title only changes when setViewModel or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for profile_custom_view_upload_documents.xml, the document upload step
 * (ProfileStepUploadDocumentsView imports it as ProfileStepUploadDocumentsBinding): the step name and
 * the select-file and upload buttons, whose clicks the view sets. The view model variable is typed as
 * the step base, BaseStepViewModel, since no ProfileStepUploadDocumentsViewModel is in the build.
 */
public class ProfileCustomViewUploadDocumentsBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root takes index 0 and the three views take 1 to 3, matching the array size of 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_custom_view_upload_documents_title, 1);
        sViewsWithIds.put(R.id.profile_step_upload_documents_select_file_btn, 2);
        sViewsWithIds.put(R.id.profile_step_upload_documents_upload_file_btn, 3);
    }

    public final TextView profileCustomViewUploadDocumentsTitle;
    public final Button profileStepUploadDocumentsSelectFileBtn;
    public final Button profileStepUploadDocumentsUploadFileBtn;
    /**
     * Stays null until setViewModel runs, and the title is then cleared.
     */
    protected BaseStepViewModel mViewModel;
    public long mDirtyFlags;

    public ProfileCustomViewUploadDocumentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewUploadDocumentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is registered, so no data change ever reaches
        // onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.profileCustomViewUploadDocumentsTitle = (TextView) bindings[1];
        this.profileStepUploadDocumentsSelectFileBtn = (Button) bindings[2];
        this.profileStepUploadDocumentsUploadFileBtn = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileCustomViewUploadDocumentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileCustomViewUploadDocumentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileCustomViewUploadDocumentsBinding>inflateInternal(inflater, R.layout.profile_custom_view_upload_documents, root, attachToRoot, null);
    }

    public static ProfileCustomViewUploadDocumentsBinding bind(View view) {
        return (ProfileCustomViewUploadDocumentsBinding) ViewDataBinding.bind(null, view, R.layout.profile_custom_view_upload_documents);
    }

    public BaseStepViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(BaseStepViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        // The title is updated on a later frame, not inside this call.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here. Other ids return false.
            setViewModel((BaseStepViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock, so a setViewModel arriving mid-pass sets the flag
            // again and gets its own pass.
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            BaseStepViewModel viewModel = mViewModel;
            // The step name is read once per pass, so a later change inside the model is not shown
            // until the next rebind. A null model clears the title.
            TextViewBindingAdapter.setText(this.profileCustomViewUploadDocumentsTitle, viewModel != null ? viewModel.getStepName() : null);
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
