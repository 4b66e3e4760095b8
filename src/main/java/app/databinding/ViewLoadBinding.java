/*
 * Maps the loading layout and exposes its root LinearLayout, its ProgressBar and its TextView,
 * with no variables to bind. mapBindings fills a three-slot array: the root in slot 0, and
 * pgb_load and txt_load in slots 1 and 2 as sViewsWithIds assigns them. The constructor casts each
 * slot to its widget type, tags the root and calls invalidateAll. A rebind writes nothing and only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for view_load.xml: a progress bar and its text in a row (the views ProgressFooterAdapter's
 * loading row and PreachSeriesListBindingBase read: view_container_load, pgb_load, txt_load).
 */
public class ViewLoadBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pgb_load, 1);
        // Each index here must match its cast in the constructor and stay below the size 3 given
        // to mapBindings.
        sViewsWithIds.put(R.id.txt_load, 2);
    }

    public final LinearLayout viewContainerLoad;
    public final ProgressBar pgbLoad;
    public final TextView txtLoad;
    public long mDirtyFlags;

    public ViewLoadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ViewLoadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is the root, so viewContainerLoad and the root are one view.
        this.viewContainerLoad = (LinearLayout) bindings[0];
        // A view under pgb_load that is not a ProgressBar makes this cast throw
        // ClassCastException.
        this.pgbLoad = (ProgressBar) bindings[1];
        this.txtLoad = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
