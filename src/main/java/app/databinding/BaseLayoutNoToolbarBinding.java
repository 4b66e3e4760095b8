/*
 * Exposes the fragment container of base_layout_no_toolbar.xml as baseLayoutFragment and binds
 * nothing else, so it has no variables and a rebind only clears its flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for base_layout_no_toolbar.xml: a screen that only holds the fragment container its
 * activity fills.
 */
public class BaseLayoutNoToolbarBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container takes slot 1 and slot 0 is the root, which is why mapBindings is asked for
        // 2.
        sViewsWithIds.put(R.id.base_layout_fragment, 1);
    }

    public final FragmentContainerView baseLayoutFragment;
    public long mDirtyFlags;

    public BaseLayoutNoToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BaseLayoutNoToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Every bit is set until invalidateAll below replaces them with 1, which leaves one rebind
        // pending.
        this.mDirtyFlags = -1;
        this.baseLayoutFragment = (FragmentContainerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so it answers false to every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so nothing here marks the binding dirty.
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
        // Only this binding's own flag counts; there is no included child to ask.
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
