/*
 * Binds the observation page of the meeting report: a notes field, an offering field, a message
 * text, and back and send buttons. mapBindings walks the root and fills a six-slot array, with the
 * root at 0 and the five named views at 1 to 5 in the order set by the id table. The constructor
 * then casts those slots into public fields. No variables or observable fields exist, so a binding
 * pass only clears mDirtyFlags. invalidateAll at the end of construction schedules the first pass.
 */
package app.databinding;


import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_register_observation_fragment.xml: the leader's notes and the offering, the message of a refused report, back and send.
 */
public class ReportCellMeetingRegisterObservationFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_cell_meeting_register_observation_text, 1);
        // The offering input is slot 2, between the notes at 1 and the message at 3.
        sViewsWithIds.put(R.id.report_cell_meeting_register_observation_offering, 2);
        sViewsWithIds.put(R.id.report_cell_meeting_register_observation_message, 3);
        sViewsWithIds.put(R.id.report_cell_meeting_register_observation_back, 4);
        sViewsWithIds.put(R.id.report_cell_meeting_register_observation_send, 5);
    }

    public final EditText reportCellMeetingRegisterObservationText;
    /**
     * This is also an EditText, so the offering arrives as whatever text was typed. This class
     * does no number parsing.
     */
    public final EditText reportCellMeetingRegisterObservationOffering;
    public final TextView reportCellMeetingRegisterObservationMessage;
    public final Button reportCellMeetingRegisterObservationBack;
    public final Button reportCellMeetingRegisterObservationSend;
    public long mDirtyFlags;

    public ReportCellMeetingRegisterObservationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingRegisterObservationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportCellMeetingRegisterObservationText = (EditText) bindings[1];
        this.reportCellMeetingRegisterObservationOffering = (EditText) bindings[2];
        this.reportCellMeetingRegisterObservationMessage = (TextView) bindings[3];
        this.reportCellMeetingRegisterObservationBack = (Button) bindings[4];
        this.reportCellMeetingRegisterObservationSend = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id gets false, because the page takes no data by binding.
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
                // Stays true from construction until executeBindings sets the flag back to 0.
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
