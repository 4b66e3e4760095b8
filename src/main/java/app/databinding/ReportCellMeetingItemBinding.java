/*
 * Binds one meeting row by finding five views by id and exposing them as public fields. The views
 * are the day and hour, the state, the details, and the cancel and report buttons. Because no
 * variables or observables are bound, whoever holds the binding fills these views by hand. The id
 * table fixes which array slot each view lands in, and the second constructor casts each slot to
 * its widget type. Construction ends with invalidateAll, so one empty executeBindings pass
 * follows, which only clears mDirtyFlags.
 */
package app.databinding;


import android.widget.Button;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_item.xml: one meeting: its day and hour, its state and details, the ways to report or cancel it.
 */
public class ReportCellMeetingItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_cell_meeting_item_day_hour, 1);
        sViewsWithIds.put(R.id.report_cell_meeting_item_status, 2);
        sViewsWithIds.put(R.id.report_cell_meeting_item_detail, 3);
        sViewsWithIds.put(R.id.report_cell_meeting_item_cancel, 4);
        // Slots 1 to 5 follow the order in which the fields are cast; slot 0 is the row's root.
        sViewsWithIds.put(R.id.report_cell_meeting_item_report, 5);
    }

    public final TextView reportCellMeetingItemDayHour;
    public final TextView reportCellMeetingItemStatus;
    public final TextView reportCellMeetingItemDetail;
    public final Button reportCellMeetingItemCancel;
    public final Button reportCellMeetingItemReport;
    public long mDirtyFlags;

    public ReportCellMeetingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 6 is one root slot plus the five ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportCellMeetingItemDayHour = (TextView) bindings[1];
        this.reportCellMeetingItemStatus = (TextView) bindings[2];
        this.reportCellMeetingItemDetail = (TextView) bindings[3];
        // A ClassCastException here means the view with this id is not a Button.
        this.reportCellMeetingItemCancel = (Button) bindings[4];
        this.reportCellMeetingItemReport = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the row takes no variable.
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
                // Any non-zero value counts as pending, including the -1 set at the start of the
                // constructor.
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
