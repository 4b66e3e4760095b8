/*
 * Gives typed access to one material row's title, subtitle and description text views. No
 * variables are bound, so code holding the binding writes the texts, and a rebind only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for material_cell_item.xml: one material: title, dates and text.
 */
public class MaterialCellItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_cell_item_title, 1);
        sViewsWithIds.put(R.id.material_cell_item_subtitle, 2);
        // Slots 1 to 3 of the mapped array correspond to these ids and the root takes slot 0,
        // hence the 4 given to mapBindings.
        sViewsWithIds.put(R.id.material_cell_item_description, 3);
    }

    public final TextView materialCellItemTitle;
    public final TextView materialCellItemSubtitle;
    public final TextView materialCellItemDescription;
    public long mDirtyFlags;

    public MaterialCellItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MaterialCellItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.materialCellItemTitle = (TextView) bindings[1];
        this.materialCellItemSubtitle = (TextView) bindings[2];
        // The root's binding tag is cleared once it is mapped, and setRootTag then stores this
        // binding on the root so it can be looked up again from the view.
        this.materialCellItemDescription = (TextView) bindings[3];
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
        // With nothing bound, the pass only resets the flag; hasPendingBindings then returns false
        // until invalidateAll sets it again.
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
