/*
 * Binds one calendar event row from a TransactionSummaryModel. setItem stores the model, marks bit
 * 1 and requests a rebind, and executeBindings later copies its number text, prefix and
 * description into the three text views. The model is a plain object that is not observed, so
 * edits made to it after setItem show only after another setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.event.model.TransactionSummaryModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_calendar_item.xml: one event in a calendar month (EventItemAdapter imports it as
 * ItemEventBinding): its day of the month, the first letters of its weekday and its description.
 */
public class EventCalendarItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indices 1 to 3 follow the constructor's casts: day number, weekday prefix, description.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_day_number, 1);
        sViewsWithIds.put(R.id.event_day_prefix, 2);
        sViewsWithIds.put(R.id.event_description, 3);
    }

    public final TextView eventDayNumber;
    public final TextView eventDayPrefix;
    public final TextView eventDescription;
    /**
     * Only the reference is kept; executeBindings reads its getters on each pass.
     */
    protected TransactionSummaryModel mItem;
    public long mDirtyFlags;

    public EventCalendarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EventCalendarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed-field slots: the item is read once per pass and not watched.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventDayNumber = (TextView) bindings[1];
        this.eventDayPrefix = (TextView) bindings[2];
        this.eventDescription = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventCalendarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventCalendarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventCalendarItemBinding>inflateInternal(inflater, R.layout.event_calendar_item, root, attachToRoot, null);
    }

    public static EventCalendarItemBinding bind(View view) {
        return (EventCalendarItemBinding) ViewDataBinding.bind(null, view, R.layout.event_calendar_item);
    }

    public TransactionSummaryModel getItem() {
        return mItem;
    }

    /**
     * The texts change on the next pass, not here; a caller that needs them at once, such as while
     * binding a reused row, can follow this with executePendingBindings.
     */
    public void setItem(TransactionSummaryModel item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; any other id returns false and leaves the item unchanged.
        if (BR.item == variableId) {
            setItem((TransactionSummaryModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no slot is registered here to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a setItem that arrives during the
            // pass schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null item skips all three setText calls, so a reused row keeps the texts it showed
            // before.
            if (mItem != null) {
                eventDayNumber.setText(mItem.getNumberText());
                eventDayPrefix.setText(mItem.getPrefix());
                eventDescription.setText(mItem.getDescription());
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
            // Overwrites the flags with 1 so the next pass copies the current item's texts again.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
