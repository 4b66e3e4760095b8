/*
 * Binds one calendar month to its item layout. The constructor maps the root and two child views
 * into fields. setItem stores a CalendarMonthModel, raises the single dirty bit and schedules a
 * rebind. executeBindings takes and clears the bits, then builds the title from a Portuguese
 * (Brazil) month name plus the year. It also hands the month's events to the nested list's adapter
 * when that adapter implements bindable.DataBindable. setItem, invalidateAll, hasPendingBindings
 * and executeBindings all read or write mDirtyFlags inside blocks synchronized on the binding.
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

import br.com.velrerix.presentation.event.model.CalendarMonthModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Binding for event_calendar_month_item.xml: one month of the events calendar and its events
 * (CalendarEventAdapter imports it as ItemCalendarMonthBinding): the month's name and year over the
 * list of its events.
 */
public class EventCalendarMonthItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // mapBindings fills slot 1 with month_title and slot 2 with events_recycler. Slot 0 is the
        // root, which is why the constructor asks for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_title, 1);
        sViewsWithIds.put(R.id.events_recycler, 2);
    }

    public final TextView monthTitle;
    public final RecyclerView eventsRecycler;
    protected CalendarMonthModel mItem;
    public long mDirtyFlags;

    public EventCalendarMonthItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public EventCalendarMonthItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts at -1, with every bit set, but invalidateAll at the end of this constructor
        // narrows it to 1, so a fresh binding has just the item bit pending.
        this.mDirtyFlags = -1;
        this.monthTitle = (TextView) bindings[1];
        this.eventsRecycler = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventCalendarMonthItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventCalendarMonthItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventCalendarMonthItemBinding>inflateInternal(inflater, R.layout.event_calendar_month_item, root, attachToRoot, null);
    }

    public static EventCalendarMonthItemBinding bind(View view) {
        return (EventCalendarMonthItemBinding) ViewDataBinding.bind(null, view, R.layout.event_calendar_month_item);
    }

    public CalendarMonthModel getItem() {
        return mItem;
    }

    public void setItem(CalendarMonthModel item) {
        this.mItem = item;
        synchronized (this) {
            // OR-ing in bit 1 keeps any other pending bits. The lock pairs with the
            // snapshot-and-clear in executeBindings, so an item set during a pass is not lost.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        // This only schedules the pass. The title and list change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id, telling the caller the variable does not belong
        // to this layout.
        if (BR.item == variableId) {
            setItem((CalendarMonthModel) variable);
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
            // The snapshot and clear happen in one locked step. A setItem arriving after this
            // point sets the bit again, which causes a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // With a null item nothing is written, so a reused row keeps the title and list it
            // showed before.
            if (mItem != null) {
                // getMonths() is indexed from 0, so a month value of 0 gives the first name and 2
                // gives the third. A value outside the returned array throws
                // ArrayIndexOutOfBoundsException.
                String monthName = new DateFormatSymbols(new Locale("pt", "BR")).getMonths()[mItem.getMonth()];
                monthTitle.setText(monthName + " " + mItem.getYear());
                // the month's events reach the nested list's adapter.
                if (eventsRecycler.getAdapter() instanceof bindable.DataBindable) {
                    ((bindable.DataBindable) eventsRecycler.getAdapter()).setData(mItem.getItems());
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, since the
            // constructor leaves the item bit set.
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
