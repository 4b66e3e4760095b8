/*
 * Exposes the loading row's root FrameLayout and its ProgressBar to the code that shows the row.
 * The layout has no variables, so executeBindings has nothing to write and only clears the dirty
 * flag. The static inflate and bind methods produce the binding from a new view or an already
 * inflated one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for load_state_item.xml: the loading row of LoadingStateAdapter (imported there as LoadingBinding);
 * the root is loadingLayout, whose height the adapter sets.
 */
public class LoadStateItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar needs an id entry; the root takes slot 0 of the mapped array, so
        // two slots are enough.
        sViewsWithIds.put(R.id.loading_progress, 1);
    }

    public final FrameLayout loadingLayout;
    public final ProgressBar loadingProgress;
    public long mDirtyFlags;

    public LoadStateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LoadStateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is both the root and loadingLayout, so the root tag is cleared below on the same
        // object just assigned.
        this.loadingLayout = (FrameLayout) bindings[0];
        this.loadingProgress = (ProgressBar) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LoadStateItemBinding inflate(LayoutInflater inflater) {
        // Overload for callers with no parent at hand; the new view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static LoadStateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates load_state_item and returns its binding typed as this class;
        // with attachToRoot true, the row is added to root straight away.
        return ViewDataBinding.<LoadStateItemBinding>inflateInternal(inflater, R.layout.load_state_item, root, attachToRoot, null);
    }

    public static LoadStateItemBinding bind(View view) {
        return (LoadStateItemBinding) ViewDataBinding.bind(null, view, R.layout.load_state_item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
