/*
 * Builds the text of a single filter chip from the bound item and writes it into one TextView, but
 * only when that item is an EventFilter. setItem or setVariable stores the item, and
 * executeBindings turns it into a label. The dirty state lives in mDirtyFlags under the binding's
 * own lock: setItem and invalidateAll raise it, and each bind pass clears it first. No LiveData is
 * observed, so the chip changes only when a new item is set or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_list_filter_item.xml: one active event filter shown as a chip (the adapter
 * removes it on a tap). The item is the screen's EventFilter, typed Object because EventFilter is not
 * written yet.
 */
public class EventListFilterItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the array that mapBindings fills is the filter_name view and slot 0 is the
        // root, hence the count of 2 in the first constructor.
        sViewsWithIds.put(R.id.filter_name, 1);
    }

    public final TextView filterName;
    protected Object mItem;
    public long mDirtyFlags;

    public EventListFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public EventListFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below replaces this with 1 and schedules the
        // first bind pass.
        this.mDirtyFlags = -1;
        this.filterName = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventListFilterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventListFilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventListFilterItemBinding>inflateInternal(inflater, R.layout.event_list_filter_item, root, attachToRoot, null);
    }

    public static EventListFilterItemBinding bind(View view) {
        return (EventListFilterItemBinding) ViewDataBinding.bind(null, view, R.layout.event_list_filter_item);
    }

    public Object getItem() {
        return mItem;
    }

    public void setItem(Object item) {
        this.mItem = item;
        synchronized (this) {
            // The flag is raised before requestRebind so the scheduled pass finds pending work,
            // and hasPendingBindings reports true until executeBindings clears it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable is accepted; any other id returns false, telling the caller this
        // layout does not declare it.
        if (BR.item == variableId) {
            setItem((Object) variable);
            return true;
        }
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
        // the chip reads the filter's text (the category's name, the day), else its type's name.
        if (mItem instanceof br.com.velrerix.presentation.event.pages.filter.EventFilter) {
            br.com.velrerix.presentation.event.pages.filter.EventFilter filter =
                    (br.com.velrerix.presentation.event.pages.filter.EventFilter) mItem;
            // If the type's name resource reads "Category" and the value is "Music", the chip
            // shows "Category: Music". A null value leaves just "Category", a null resource id
            // leaves the value alone, and both null give an empty string. An item of any other
            // type leaves the text unchanged.
            Integer name = filter.getType().getNameResourceId();
            String label = filter.getValue();
            if (name != null) {
                label = label == null ? getRoot().getContext().getString(name)
                        : getRoot().getContext().getString(name) + ": " + label;
            }
            filterName.setText(label == null ? "" : label);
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
