/*
 * Holds the two text views of one member row found by a search, for a layout with no variables or
 * expressions to evaluate. The first constructor has mapBindings collect the views into an array,
 * and the second casts its slots into the fields, clears the root's tag and ties the binding to
 * the root. Rebinding only changes mDirtyFlags: invalidateAll sets it to 1, executeBindings sets
 * it back to 0, and hasPendingBindings is true in between.
 */
package app.databinding;

import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_register_search_member_item.xml: one member found: name and e-mail
 */
public class ReportCellMeetingRegisterSearchMemberItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array that mapBindings returns. Slot 0 is the root, so these
        // ids take slots 1 and 2, and the name view lands in bindings[1].
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_item_name, 1);
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_item_email, 2);
    }

    public final TextView reportCellMeetingRegisterSearchMemberItemName;
    public final TextView reportCellMeetingRegisterSearchMemberItemEmail;
    public long mDirtyFlags;

    public ReportCellMeetingRegisterSearchMemberItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: slot 0 for the root plus one slot per id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingRegisterSearchMemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 declares no observable fields, which is why onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportCellMeetingRegisterSearchMemberItemName = (TextView) bindings[1];
        this.reportCellMeetingRegisterSearchMemberItemEmail = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
