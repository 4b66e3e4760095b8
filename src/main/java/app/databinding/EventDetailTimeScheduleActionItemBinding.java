package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.event.model.EventScheduleItemModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_detail_time_schedule_action_item.xml: one schedule entry of a day on the event
 * detail page (EventDayAdapter imports it as EventListItemBinding): its time range and title.
 */
public class EventDetailTimeScheduleActionItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_time, 1);
        sViewsWithIds.put(R.id.event_title, 2);
    }

    public final TextView eventTime;
    public final TextView eventTitle;
    protected EventScheduleItemModel mItem;
    public long mDirtyFlags;

    public EventDetailTimeScheduleActionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, then eventTime at 1 and eventTitle at 2, as sViewsWithIds
        // maps them. The constructor's casts depend on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public EventDetailTimeScheduleActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Nonzero means a bind is pending. invalidateAll at the end resets the flag to 1 and
        // requests the first pass.
        this.mDirtyFlags = -1;
        this.eventTime = (TextView) bindings[1];
        this.eventTitle = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventDetailTimeScheduleActionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventDetailTimeScheduleActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventDetailTimeScheduleActionItemBinding>inflateInternal(inflater, R.layout.event_detail_time_schedule_action_item, root, attachToRoot, null);
    }

    public static EventDetailTimeScheduleActionItemBinding bind(View view) {
        return (EventDetailTimeScheduleActionItemBinding) ViewDataBinding.bind(null, view, R.layout.event_detail_time_schedule_action_item);
    }

    public EventScheduleItemModel getItem() {
        return mItem;
    }

    public void setItem(EventScheduleItemModel item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 is the only flag, and it covers both text views.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.item == variableId) {
            setItem((EventScheduleItemModel) variable);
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
            // Reading and clearing under one lock means a setItem during binding marks the flag
            // again and triggers a further pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null item skips both setText calls, so the views keep the texts they last showed.
            if (mItem != null) {
                eventTime.setText(mItem.getTimeRange());
                eventTitle.setText(mItem.getTitle());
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
