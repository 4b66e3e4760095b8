/*
 * Holds the title and the list of the feeling choice dialog. The constructor takes both from the
 * bindings array that mapBindings filled through sViewsWithIds and exposes them as final fields.
 * The layout has no variables or observed fields, so a rebind only clears mDirtyFlags, and the
 * list's content is left to whoever holds the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for feeling_main_dialog.xml: the feeling list the member chooses from.
 */
public class FeelingMainDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title takes slot 1 and the list slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.feeling_main_title, 1);
        sViewsWithIds.put(R.id.feeling_main_list, 2);
    }

    public final TextView feelingMainTitle;
    public final RecyclerView feelingMainList;
    public long mDirtyFlags;

    public FeelingMainDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the title and the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FeelingMainDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.feelingMainTitle = (TextView) bindings[1];
        // Nothing in this binding sets the list's adapter or layout manager.
        this.feelingMainList = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules the first pass, which only clears them.
        invalidateAll();
    }

    public static FeelingMainDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeelingMainDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the root is added to the given parent; a null parent leaves
        // it unattached.
        return ViewDataBinding.<FeelingMainDialogBinding>inflateInternal(inflater, R.layout.feeling_main_dialog, root, attachToRoot, null);
    }

    public static FeelingMainDialogBinding bind(View view) {
        return (FeelingMainDialogBinding) ViewDataBinding.bind(null, view, R.layout.feeling_main_dialog);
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
