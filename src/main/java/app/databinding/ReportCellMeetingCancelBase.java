/*
 * Holds the views of the meeting-cancel screen and its one variable, a cancel view model. The
 * views are the reason fields, the back and cancel buttons, the titles and the included toolbar
 * binding. A subclass supplies every view through the constructor and implements setViewModel.
 * setVariable routes the viewModel id to setViewModel and refuses all others. getViewModel reads
 * the protected mViewModel field, which this class never assigns itself, so it returns null until
 * a subclass stores a model.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.cell.management.report.cancel.ReportCellMeetingCancelViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the binding for report_cell_meeting_cancel_activity.xml (cancelling a cell meeting
 * report): the reason fields, the back and cancel buttons, the included toolbar and the viewModel
 * variable.
 */
public abstract class ReportCellMeetingCancelBase extends ViewDataBinding {

    public final TextView backButton;
    public final MaterialButton cancelButton;
    public final TextInputEditText reasonTextEditText;
    public final TextInputLayout reasonInputLayout;
    public final AutoCompleteTextView reasonAutoComplete;
    public final TextInputLayout reasonTextInputLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView reportCellMeetingCancelSubtitle;
    public final TextView reportCellMeetingCancelTitle;
    /**
     * Binding of the included toolbar layout, not a plain view; the toolbar's own views are
     * reached through this object.
     */
    public final ToolbarDefaultBinding toolbar;

    protected ReportCellMeetingCancelViewModel mViewModel;

    /**
     * localFieldCount is handed straight to the base binding and sets how many observable fields
     * the subclass may register.
     */
    protected ReportCellMeetingCancelBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView backButton, MaterialButton cancelButton, TextInputEditText reasonTextEditText,
            TextInputLayout reasonInputLayout, AutoCompleteTextView reasonAutoComplete,
            TextInputLayout reasonTextInputLayout, CoordinatorLayout coordinatorLayout,
            TextView reportCellMeetingCancelSubtitle, TextView reportCellMeetingCancelTitle,
            ToolbarDefaultBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.reasonTextEditText = reasonTextEditText;
        this.reasonInputLayout = reasonInputLayout;
        this.reasonAutoComplete = reasonAutoComplete;
        this.reasonTextInputLayout = reasonTextInputLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.reportCellMeetingCancelSubtitle = reportCellMeetingCancelSubtitle;
        this.reportCellMeetingCancelTitle = reportCellMeetingCancelTitle;
        this.toolbar = toolbar;
    }

    public ReportCellMeetingCancelViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which decides how the model is stored in mViewModel and what
     * gets rebound.
     */
    public abstract void setViewModel(ReportCellMeetingCancelViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object passed under the viewModel id is of
            // another type. A null passes the cast and reaches setViewModel as null.
            setViewModel((ReportCellMeetingCancelViewModel) variable);
            return true;
        }
        // Returning false tells the caller this binding has no variable with that id.
        return false;
    }
}
