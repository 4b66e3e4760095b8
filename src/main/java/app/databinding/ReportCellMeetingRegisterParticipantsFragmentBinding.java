/*
 * Binds the participants page of the meeting report: a LinearLayout holding participant rows, a
 * next button, an attendee text field and a search button. The id table assigns these views slots
 * 1 to 4 of the array that mapBindings builds from the root. The constructor then casts each slot
 * into a public field. Binding passes do nothing but reset mDirtyFlags, since no variable or
 * observable is bound.
 */
package app.databinding;


import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_register_participants_fragment.xml: the cell's people to mark as present, and the way on.
 */
public class ReportCellMeetingRegisterParticipantsFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_cell_meeting_register_participants_list, 1);
        sViewsWithIds.put(R.id.report_cell_meeting_register_participants_next, 2);
        sViewsWithIds.put(R.id.report_cell_meeting_register_participants_attendee, 3);
        // The attendee field takes slot 3 and the search button slot 4, so the count passed to
        // mapBindings must be at least 5.
        sViewsWithIds.put(R.id.report_cell_meeting_register_participants_search, 4);
    }

    public final LinearLayout reportCellMeetingRegisterParticipantsList;
    public final Button reportCellMeetingRegisterParticipantsNext;
    public final EditText reportCellMeetingRegisterParticipantsAttendee;
    public final Button reportCellMeetingRegisterParticipantsSearch;
    public long mDirtyFlags;

    public ReportCellMeetingRegisterParticipantsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 5 is the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingRegisterParticipantsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // This is a LinearLayout, not a RecyclerView, so it has no adapter; participant rows are
        // its child views.
        this.reportCellMeetingRegisterParticipantsList = (LinearLayout) bindings[1];
        this.reportCellMeetingRegisterParticipantsNext = (Button) bindings[2];
        this.reportCellMeetingRegisterParticipantsAttendee = (EditText) bindings[3];
        this.reportCellMeetingRegisterParticipantsSearch = (Button) bindings[4];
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
        // No observables were registered (the count passed to super is 0), so this returns false.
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
