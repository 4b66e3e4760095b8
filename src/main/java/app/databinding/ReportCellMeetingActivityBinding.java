/*
 * Wires the meeting list screen's layout to three public view fields. The static id table places
 * each view in a slot (1 to 3) of the array that mapBindings fills from the root view, and the
 * second constructor casts those slots into the fields. No variables or observable fields are
 * bound, so executeBindings only clears the dirty flag. Each new binding schedules one rebind from
 * its constructor through invalidateAll, and hasPendingBindings reports true until that pass has
 * run.
 */
package app.databinding;


import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_activity.xml: the category buttons (all, pending, filled) over the meetings and the list's message.
 */
public class ReportCellMeetingActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers put here must match the casts in the constructor and stay below the count
     * of 4 passed to mapBindings. Slot 0 is the root itself.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_cell_meeting_categories, 1);
        sViewsWithIds.put(R.id.report_cell_meeting_list, 2);
        sViewsWithIds.put(R.id.report_cell_meeting_message, 3);
    }

    public final LinearLayout reportCellMeetingCategories;
    public final RecyclerView reportCellMeetingList;
    public final TextView reportCellMeetingMessage;
    public long mDirtyFlags;

    public ReportCellMeetingActivityBinding(DataBindingComponent bindingComponent, View root) {
        // With a count of 4, the array holds the root at 0, the categories row at 1, the list at 2
        // and the message at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are registered, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportCellMeetingCategories = (LinearLayout) bindings[1];
        this.reportCellMeetingList = (RecyclerView) bindings[2];
        this.reportCellMeetingMessage = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted: every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flag is what ends the pending state that
            // hasPendingBindings checks.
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
        // The flag is written under the same lock that executeBindings and hasPendingBindings
        // take. requestRebind then asks the framework to schedule executeBindings.
        requestRebind();
    }
}
