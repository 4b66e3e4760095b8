/*
 * Binds one schedule day to its row. setItem, or setVariable with BR.item, stores an
 * EventScheduleDayModel, raises the dirty flag, notifies observers of BR.item and requests a
 * rebind. executeBindings then takes the flags under the lock and clears them; when they were set
 * and an item is present, it writes the model's title text into dayTitle. The recycler and the
 * see-more view are only mapped into fields, and this class fills neither.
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

import br.com.velrerix.presentation.event.model.EventScheduleDayModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_time_schedule_day_item.xml: one day of an event's schedule (EventMonthAdapter
 * imports it as ItemEventMonthBinding): its title, the list of its entries and a "see more" link.
 */
public class EventTimeScheduleDayItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_title, 1);
        sViewsWithIds.put(R.id.items_recycler, 2);
        sViewsWithIds.put(R.id.see_more, 3);
    }

    public final TextView dayTitle;
    public final RecyclerView itemsRecycler;
    public final TextView seeMore;
    /**
     * Set through setItem and may be null, in which case rebinds leave dayTitle unchanged.
     */
    protected EventScheduleDayModel mItem;
    public long mDirtyFlags;

    public EventTimeScheduleDayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EventTimeScheduleDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.dayTitle = (TextView) bindings[1];
        this.itemsRecycler = (RecyclerView) bindings[2];
        this.seeMore = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTimeScheduleDayItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTimeScheduleDayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTimeScheduleDayItemBinding>inflateInternal(inflater, R.layout.event_time_schedule_day_item, root, attachToRoot, null);
    }

    public static EventTimeScheduleDayItemBinding bind(View view) {
        return (EventTimeScheduleDayItemBinding) ViewDataBinding.bind(null, view, R.layout.event_time_schedule_day_item);
    }

    public EventScheduleDayModel getItem() {
        return mItem;
    }

    public void setItem(EventScheduleDayModel item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps any bits already set, and the value 1 is the only bit this class uses.
            this.mDirtyFlags |= 1;
        }
        // Tells observers registered for BR.item that the value changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // The cast throws ClassCastException if the value is not an EventScheduleDayModel,
            // while null passes through to setItem.
            setItem((EventScheduleDayModel) variable);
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
        long dirtyFlags;
        synchronized (this) {
            // Taking and resetting the flags under one lock means a setItem that lands after this
            // point raises the flag again and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // With a null item nothing is written, so the view keeps whatever title it showed
            // before.
            if (mItem != null) {
                // getTitleText receives the root view's Context, so the model can resolve
                // resources when it builds the text.
                dayTitle.setText(mItem.getTitleText(getRoot().getContext()));
            }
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
