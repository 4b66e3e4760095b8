/*
 * Binds the member search screen. It shows the attendee's name, a query field, a message text, a
 * LinearLayout for the members found, a button for more results and a button to add a new member.
 * mapBindings fills a seven-slot array from the root, with the root at slot 0 and the six ids at 1
 * to 6. The constructor casts each slot into a public final field. No variables or observables
 * exist, so the screen sets these views directly, and executeBindings only clears the dirty flag
 * that invalidateAll set.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_register_search_member_activity.xml: the attendee, the search box, the members found and the way to add a new one
 */
public class ReportCellMeetingRegisterSearchMemberActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 here must match the indexes cast in the second constructor, and all must
        // stay under the count of 7.
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_name, 1);
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_query, 2);
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_message, 3);
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_list, 4);
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_more, 5);
        sViewsWithIds.put(R.id.report_cell_meeting_register_search_member_add, 6);
    }

    public final TextView reportCellMeetingRegisterSearchMemberName;
    public final EditText reportCellMeetingRegisterSearchMemberQuery;
    public final TextView reportCellMeetingRegisterSearchMemberMessage;
    /**
     * This is a LinearLayout rather than an adapter-backed list, so found members are child views
     * added to it.
     */
    public final LinearLayout reportCellMeetingRegisterSearchMemberList;
    public final Button reportCellMeetingRegisterSearchMemberMore;
    public final Button reportCellMeetingRegisterSearchMemberAdd;
    public long mDirtyFlags;

    public ReportCellMeetingRegisterSearchMemberActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 7 is the root slot plus six named views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingRegisterSearchMemberActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportCellMeetingRegisterSearchMemberName = (TextView) bindings[1];
        this.reportCellMeetingRegisterSearchMemberQuery = (EditText) bindings[2];
        this.reportCellMeetingRegisterSearchMemberMessage = (TextView) bindings[3];
        this.reportCellMeetingRegisterSearchMemberList = (LinearLayout) bindings[4];
        this.reportCellMeetingRegisterSearchMemberMore = (Button) bindings[5];
        // Slot 6 is the last named view; any higher slot would read past the array.
        this.reportCellMeetingRegisterSearchMemberAdd = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declines every variable id.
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
        // Setting the flag before requestRebind makes hasPendingBindings true at once, before the
        // scheduled pass runs.
        requestRebind();
    }
}
