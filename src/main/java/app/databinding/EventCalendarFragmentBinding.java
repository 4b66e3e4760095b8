/*
 * Binds the event calendar layout by finding its toolbar, the recycler of months and the error
 * text once at construction. It has no variables or observers, so callers fill and show these
 * views through the final fields. mDirtyFlags only tracks whether a pass is pending, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_calendar_fragment.xml: the events calendar, a toolbar over the list of months
 * and, when loading fails, a message that retries on click.
 */
public class EventCalendarFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indices 1 to 3 follow the constructor's casts: toolbar, recycler, then error text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.calendar_recycler, 2);
        sViewsWithIds.put(R.id.calendar_error, 3);
    }

    public final Toolbar toolbar;
    public final RecyclerView calendarRecycler;
    public final TextView calendarError;
    public long mDirtyFlags;

    public EventCalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three views after it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EventCalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // -1 marks the binding pending until invalidateAll sets 1 and the first pass clears it.
        this.mDirtyFlags = -1;
        this.toolbar = (Toolbar) bindings[1];
        this.calendarRecycler = (RecyclerView) bindings[2];
        this.calendarError = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventCalendarFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventCalendarFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventCalendarFragmentBinding>inflateInternal(inflater, R.layout.event_calendar_fragment, root, attachToRoot, null);
    }

    public static EventCalendarFragmentBinding bind(View view) {
        return (EventCalendarFragmentBinding) ViewDataBinding.bind(null, view, R.layout.event_calendar_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes data from a variable, so the pass only clears the flag.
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
