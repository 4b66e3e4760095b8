/*
 * Binds preach_home_activity.xml and exposes its FrameLayout container as preachHomeContainer. The
 * static id map places that container in slot 1 of the array that mapBindings fills, and the
 * constructor casts it from there. There are no variables, so the dirty flag is set on
 * construction and by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for preach_home_activity.xml: the container PreachHomeActivity shows its PreachHomeFragment in.
 */
public class PreachHomeActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value 1 is an index into the bindings array, not an id. Slot 0 is the root, so the
        // count passed to mapBindings must be at least 2.
        sViewsWithIds.put(R.id.preach_home_container, 1);
    }

    public final FrameLayout preachHomeContainer;
    public long mDirtyFlags;

    public PreachHomeActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and preach_home_container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PreachHomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // If the view with that id is not a FrameLayout, this cast throws ClassCastException while
        // the binding is being built.
        this.preachHomeContainer = (FrameLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so this returns false for every id.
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
