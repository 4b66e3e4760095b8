/*
 * Binds one selectable filter row: a CheckedTextView takes its text from the bound
 * EventFilterItem's label and its checked state from that item's LiveData of Boolean. setItem
 * marks the binding dirty and asks for a rebind. executeBindings then sets the label, registers
 * the item's LiveData as observed field 0 and copies its current value into the check mark. Later
 * changes of that LiveData come back through onFieldChange, which raises the same dirty flag so
 * the next pass re-reads the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import br.com.velrerix.presentation.event.model.EventFilterItem;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_list_filter_selectable_item.xml: one selectable event filter row, its label and
 * whether it is selected (EventFilterSelectableAdapter imports the item type as EventFilterModel,
 * the filter model EventFilterItem).
 */
public class EventListFilterSelectableItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_name, 1);
    }

    public final CheckedTextView filterName;
    protected EventFilterItem mItem;
    public long mDirtyFlags;

    public EventListFilterSelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public EventListFilterSelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, used by the selected-state LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.filterName = (CheckedTextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventListFilterSelectableItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventListFilterSelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventListFilterSelectableItemBinding>inflateInternal(inflater, R.layout.event_list_filter_selectable_item, root, attachToRoot, null);
    }

    public static EventListFilterSelectableItemBinding bind(View view) {
        return (EventListFilterSelectableItemBinding) ViewDataBinding.bind(null, view, R.layout.event_list_filter_selectable_item);
    }

    public EventFilterItem getItem() {
        return mItem;
    }

    public void setItem(EventFilterItem item) {
        this.mItem = item;
        synchronized (this) {
            // Raised before requestRebind so the scheduled pass finds the flag set and runs the
            // body of executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // The cast throws ClassCastException for a value that is not an EventFilterItem.
            setItem((EventFilterItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with field id 0, so any update of the registered selected state
        // marks the row dirty, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a setItem that arrives during
            // the pass raises a fresh flag for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            LiveData<Boolean> selected = null;
            if (mItem != null) {
                filterName.setText(mItem.getLabel(getRoot().getContext()));
                selected = mItem.getLiveData();
            }
            // Observed, so selecting or clearing the filter updates the row while the owner is active.
            updateLiveDataRegistration(0, selected);
            // A null item, or a LiveData that holds no value yet, gives null here, and
            // Boolean.TRUE.equals turns that into unchecked; only a held true checks the row.
            Boolean isSelected = selected != null ? selected.getValue() : null;
            filterName.setChecked(Boolean.TRUE.equals(isSelected));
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
