/*
 * Binds the error layout to a RetryClickListener variable, so a tap on the container calls
 * onRetryClick. setViewModel, called directly or through setVariable with BR.viewModel, stores the
 * listener, marks the binding dirty and requests a rebind. executeBindings then takes and clears
 * the flags under the lock and installs or removes the click listener on the root LinearLayout.
 * The message and retry TextViews are exposed through their fields, but nothing is bound to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.common.RetryClickListener;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for view_error_binding.xml: an error message; a tap asks the bound RetryClickListener to retry.
 */
public class ViewErrorBindingBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_error_message, 1);
        // Slots 1 and 2 must match the casts in the constructor and stay below the size 3 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.view_error_retry, 2);
    }

    public final LinearLayout viewContainerError;
    public final TextView viewErrorMessage;
    public final TextView viewErrorRetry;
    protected RetryClickListener mViewModel;
    public long mDirtyFlags;

    public ViewErrorBindingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ViewErrorBindingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.viewContainerError = (LinearLayout) bindings[0];
        this.viewErrorMessage = (TextView) bindings[1];
        this.viewErrorRetry = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RetryClickListener getViewModel() {
        return mViewModel;
    }

    public void setViewModel(RetryClickListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // This binding uses only the bit 1 as a dirty flag; any set bit makes executeBindings
            // attach the listener again.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A variable of another type fails this cast with ClassCastException instead of
            // returning false.
            setViewModel((RetryClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Checking the snapshot taken under the lock, not the field, means a setViewModel arriving
        // during this pass marks the binding dirty again for the next pass.
        if (dirtyFlags != 0) {
            // The field is copied into a final local so the lambda keeps calling this listener
            // until a later setViewModel and rebind replace it. For example, setViewModel(null)
            // followed by a rebind passes null here, which removes the click handler.
            final RetryClickListener listener = mViewModel;
            this.viewContainerError.setOnClickListener(listener == null ? null : v -> listener.onRetryClick());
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
