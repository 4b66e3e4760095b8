/*
 * Holds the events calendar screen's views and binds nothing to them: there are no variables and
 * no observed fields, and executeBindings only clears the dirty flag. Its use is the
 * eventCalendarFragment reference taken from the inflated layout.
 */
package br.com.velrerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_calendar_activity.xml: the events calendar screen, whose container
 * event_calendar_fragment receives the EventCalendarFragment.
 */
public class EventCalendarActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_calendar_fragment, 1);
    }

    public final FrameLayout eventCalendarFragment;
    public long mDirtyFlags;

    public EventCalendarActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 is the FrameLayout found by event_calendar_fragment.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public EventCalendarActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing here is registered for change callbacks.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventCalendarFragment = (FrameLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Answers false for every id, since this binding has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does, so hasPendingBindings turns false after the first
        // frame.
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
