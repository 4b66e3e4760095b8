/*
 * Binds the form that adds a new member. It has name, e-mail and cellphone inputs, each paired
 * with an error text, plus a WhatsApp check box, a birthday button with its own error text, a
 * message line, and save and search buttons. The thirteen ids are mapped to slots 1 to 13 of the
 * array built from the root. The constructor casts each slot to its widget type before storing it
 * in a public final field. Nothing is bound by expression: the screen reads and writes these views
 * itself, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for report_cell_meeting_register_add_member_activity.xml: a new member for the attendee: name, e-mail, cellphone and WhatsApp, birthday, with their errors
 */
public class ReportCellMeetingRegisterAddMemberActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put fixes a slot number, which must agree with the index used in the matching cast
        // below and stay under the count of 14. For example, the birthday button id goes to slot
        // 9, and the constructor reads bindings[9] as a Button.
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_title, 1);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_name, 2);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_name_error, 3);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_email, 4);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_email_error, 5);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_cellphone, 6);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_cellphone_error, 7);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_whatsapp, 8);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_birthday, 9);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_birthday_error, 10);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_message, 11);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_save, 12);
        sViewsWithIds.put(R.id.report_cell_meeting_register_add_member_search, 13);
    }

    public final TextView reportCellMeetingRegisterAddMemberTitle;
    public final EditText reportCellMeetingRegisterAddMemberName;
    /**
     * The error texts are plain TextViews, separate from the inputs they follow. They sit in slots
     * 3, 5, 7 and 10.
     */
    public final TextView reportCellMeetingRegisterAddMemberNameError;
    public final EditText reportCellMeetingRegisterAddMemberEmail;
    public final TextView reportCellMeetingRegisterAddMemberEmailError;
    public final EditText reportCellMeetingRegisterAddMemberCellphone;
    public final TextView reportCellMeetingRegisterAddMemberCellphoneError;
    /**
     * This is a CheckBox, unlike its neighbours, so its checked state rather than any text carries
     * the value.
     */
    public final CheckBox reportCellMeetingRegisterAddMemberWhatsapp;
    /**
     * The birthday is a Button, not a text field. Slot 9 holds it and slot 10 holds its error
     * text.
     */
    public final Button reportCellMeetingRegisterAddMemberBirthday;
    public final TextView reportCellMeetingRegisterAddMemberBirthdayError;
    public final TextView reportCellMeetingRegisterAddMemberMessage;
    public final Button reportCellMeetingRegisterAddMemberSave;
    public final Button reportCellMeetingRegisterAddMemberSearch;
    public long mDirtyFlags;

    public ReportCellMeetingRegisterAddMemberActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 14 is the root at slot 0 plus the 13 named views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ReportCellMeetingRegisterAddMemberActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportCellMeetingRegisterAddMemberTitle = (TextView) bindings[1];
        this.reportCellMeetingRegisterAddMemberName = (EditText) bindings[2];
        this.reportCellMeetingRegisterAddMemberNameError = (TextView) bindings[3];
        this.reportCellMeetingRegisterAddMemberEmail = (EditText) bindings[4];
        this.reportCellMeetingRegisterAddMemberEmailError = (TextView) bindings[5];
        this.reportCellMeetingRegisterAddMemberCellphone = (EditText) bindings[6];
        this.reportCellMeetingRegisterAddMemberCellphoneError = (TextView) bindings[7];
        this.reportCellMeetingRegisterAddMemberWhatsapp = (CheckBox) bindings[8];
        this.reportCellMeetingRegisterAddMemberBirthday = (Button) bindings[9];
        this.reportCellMeetingRegisterAddMemberBirthdayError = (TextView) bindings[10];
        this.reportCellMeetingRegisterAddMemberMessage = (TextView) bindings[11];
        this.reportCellMeetingRegisterAddMemberSave = (Button) bindings[12];
        // The last named slot is 13, one below the array count.
        this.reportCellMeetingRegisterAddMemberSearch = (Button) bindings[13];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until it runs, hasPendingBindings reports true.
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
            // Resets the flag set by invalidateAll without touching any view.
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
