/*
 * Binds the inset-start toolbar layout so callers can reach its Toolbar through the toolbar field;
 * the layout has no variables. mapBindings fills a two-slot array, with the root in slot 0 and, as
 * sViewsWithIds says, the view with id toolbar in slot 1. The constructor takes the Toolbar from
 * slot 1. executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for toolbar_with_inset_start.xml: an app bar whose toolbar starts after a fixed inset.
 */
public class ToolbarWithInsetStartBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The index 1 must match the bindings[1] read in the constructor and stay below the size 2
        // given to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public final Toolbar toolbar;
    public long mDirtyFlags;

    public ToolbarWithInsetStartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ToolbarWithInsetStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.toolbar = (Toolbar) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Because invalidateAll is called last, the toolbar field is already set before any rebind
        // is requested.
        invalidateAll();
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
