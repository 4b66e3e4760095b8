/*
 * Exposes the five views of the visitors step as typed fields: the name input, the add button, the
 * list, and the back and next buttons. The first constructor maps the root into a six-slot array.
 * The second casts each slot by its id's position, so a layout whose view at one of these ids has
 * another type fails with a ClassCastException there. No view is filled by binding:
 * executeBindings only clears mDirtyFlags, and all content is left to the code that holds these
 * fields.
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
 * Binding for report_cell_meeting_register_visitors_fragment.xml: the visitors' names as they are added, and the ways back and on.
 */
public class ReportCellMeetingRegisterVisitorsFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 5 in this order and must match the casts in the three-argument
        // constructor; slot 3, for example, is cast to LinearLayout.
        sViewsWithIds.put(R.id.report_cell_meeting_register_visitors_name, 1);
        sViewsWithIds.put(R.id.report_cell_meeting_register_visitors_add, 2);
        sViewsWithIds.put(R.id.report_cell_meeting_register_visitors_list, 3);
        sViewsWithIds.put(R.id.report_cell_meeting_register_visitors_back, 4);
        sViewsWithIds.put(R.id.report_cell_meeting_register_visitors_next, 5);
    }

    public final EditText reportCellMeetingRegisterVisitorsName;
    public final Button reportCellMeetingRegisterVisitorsAdd;
    public final LinearLayout reportCellMeetingRegisterVisitorsList;
    public final Button reportCellMeetingRegisterVisitorsBack;
    public final Button reportCellMeetingRegisterVisitorsNext;
    public long mDirtyFlags;

    public ReportCellMeetingRegisterVisitorsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root in slot 0 plus the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingRegisterVisitorsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts at -1, with every bit set, until invalidateAll at the end of this constructor
        // replaces it with 1.
        this.mDirtyFlags = -1;
        this.reportCellMeetingRegisterVisitorsName = (EditText) bindings[1];
        this.reportCellMeetingRegisterVisitorsAdd = (Button) bindings[2];
        this.reportCellMeetingRegisterVisitorsList = (LinearLayout) bindings[3];
        this.reportCellMeetingRegisterVisitorsBack = (Button) bindings[4];
        this.reportCellMeetingRegisterVisitorsNext = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted: every id gets false back, whatever value is passed.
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
