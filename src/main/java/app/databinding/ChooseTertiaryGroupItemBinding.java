/*
 * Holds the name and description text views of one row in the group list. mapBindings picks them
 * out of the row's view tree using the two-entry id table, and the constructor casts them. Rows
 * are created through inflate or bind. No variables are bound, so each pass only resets the dirty
 * flag, and this binding never writes the texts itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for choose_tertiary_group_item.xml: one church group of the list, its name and description
 * (TertiaryGroupAdapter imports it as TertiaryGroupItemBinding).
 */
public class ChooseTertiaryGroupItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_name, 1);
        sViewsWithIds.put(R.id.txt_description, 2);
    }

    public final TextView txtName;
    public final TextView txtDescription;
    public long mDirtyFlags;

    public ChooseTertiaryGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChooseTertiaryGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.txtName = (TextView) bindings[1];
        this.txtDescription = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the row's root view after its layout tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    public static ChooseTertiaryGroupItemBinding inflate(LayoutInflater inflater) {
        // Without a parent, the layout params on the row's root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static ChooseTertiaryGroupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ChooseTertiaryGroupItemBinding>inflateInternal(inflater, R.layout.choose_tertiary_group_item, root, attachToRoot, null);
    }

    public static ChooseTertiaryGroupItemBinding bind(View view) {
        // For a view already inflated from choose_tertiary_group_item; the cast assumes that
        // layout.
        return (ChooseTertiaryGroupItemBinding) ViewDataBinding.bind(null, view, R.layout.choose_tertiary_group_item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, because the layout has no variables.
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
                // True from construction until the first pass runs.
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
