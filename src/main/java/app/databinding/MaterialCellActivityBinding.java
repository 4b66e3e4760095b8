/*
 * Gives the materials screen typed access to its row of category buttons, its materials list and
 * its message text. No variables are declared, so setVariable refuses every id and a rebind only
 * resets the dirty flag. Code holding the binding fills and shows these views itself. Unlike the
 * item bindings, this one has no static inflate or bind helpers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for material_cell_activity.xml: the category buttons over the materials list and its message.
 */
public class MaterialCellActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_cell_categories, 1);
        sViewsWithIds.put(R.id.material_cell_list, 2);
        sViewsWithIds.put(R.id.material_cell_message, 3);
    }

    public final LinearLayout materialCellCategories;
    public final RecyclerView materialCellList;
    public final TextView materialCellMessage;
    public long mDirtyFlags;

    public MaterialCellActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root in 0 and the three ids in 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MaterialCellActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.materialCellCategories = (LinearLayout) bindings[1];
        this.materialCellList = (RecyclerView) bindings[2];
        // The casts follow the id table's slot numbers; if a view in the layout changes type, the
        // matching cast fails when the binding is built.
        this.materialCellMessage = (TextView) bindings[3];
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
            // 1 is the only dirty bit, because no variable or observable field needs more.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
