/*
 * Ties the delete-account screen's views to a DeleteAccountViewModel. Setting the view model, or
 * any change to its reasons LiveData, raises the single dirty bit. The next executeBindings then
 * re-wires both click listeners, re-observes the LiveData and shows the spinner or the error view
 * from its current state. The included toolbar is a binding of its own that follows this one's
 * lifecycle owner, invalidation and pending checks. A lifecycle owner has to be set for the
 * LiveData to be observed.
 */
package br.com.velrerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarDefaultBinding;
import br.com.velrerix.presentation.settings.delete_account.DeleteAccountViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import state.DonationState;

/**
 * Binding for activity_delete_account.xml: the reasons list and the continue button, which asks the view
 * model to delete the account; while the reasons load a spinner, and when they fail an error with a
 * retry (the view model's reasonsLiveData and onRetryClick).
 */
public class ActivityDeleteAccountBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 3 is the included toolbar_default laid inside the root, and
        // 1, 2, 4, 5 and 6 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{3}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_reasons, 1);
        sViewsWithIds.put(R.id.button_continue, 2);
        sViewsWithIds.put(R.id.reasons_loading, 4);
        sViewsWithIds.put(R.id.reasons_error, 5);
        sViewsWithIds.put(R.id.reasons_retry, 6);
    }

    public final RecyclerView recyclerReasons;
    public final Button buttonContinue;
    public final ToolbarDefaultBinding toolbarDefault;
    public final ProgressBar reasonsLoading;
    public final View reasonsError;
    public final Button reasonsRetry;
    protected DeleteAccountViewModel mViewModel;
    public long mDirtyFlags;

    public ActivityDeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityDeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, which executeBindings uses for the reasons LiveData as slot 0.
        super(bindingComponent, root, 1);
        // Starts with every bit set; invalidateAll then narrows the flags to 1, so the first frame
        // binds everything.
        this.mDirtyFlags = -1;
        this.recyclerReasons = (RecyclerView) bindings[1];
        this.buttonContinue = (Button) bindings[2];
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[3];
        this.reasonsLoading = (ProgressBar) bindings[4];
        this.reasonsError = (View) bindings[5];
        this.reasonsRetry = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarDefault);
        setRootTag(root);
        invalidateAll();
    }

    public DeleteAccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Marks the binding dirty and schedules a rebind; the listeners and the LiveData registration
     * change only in the next executeBindings, not here.
     */
    public void setViewModel(DeleteAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DeleteAccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives with fieldId 0, so each new reasons state sets the dirty bit,
        // and answering true triggers a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means that a change landing during
            // binding sets them again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final DeleteAccountViewModel viewModel = mViewModel;
            buttonContinue.setOnClickListener(viewModel == null ? null : v -> viewModel.deleteUserAccount());
            LiveData<DonationState<kotlin.Unit>> reasons = viewModel == null ? null : viewModel.getReasonsLiveData();
            // Slot 0 follows the current view model's LiveData; a null view model drops the
            // observation.
            updateLiveDataRegistration(0, reasons);
            DonationState<kotlin.Unit> state = reasons == null ? null : reasons.getValue();
            // Loading shows only the spinner and Error shows only the error view; any other state,
            // or no state at all (no view model or no value yet), hides both.
            reasonsLoading.setVisibility(state instanceof DonationState.Loading ? View.VISIBLE : View.GONE);
            reasonsError.setVisibility(state instanceof DonationState.Error ? View.VISIBLE : View.GONE);
            reasonsRetry.setOnClickListener(viewModel == null ? null : v -> viewModel.onRetryClick());
        }
        // The toolbar runs its own pending bindings on every pass, whether or not this binding was
        // dirty.
        ViewDataBinding.executeBindingsOn(this.toolbarDefault);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.toolbarDefault.invalidateAll();
        requestRebind();
    }
}
