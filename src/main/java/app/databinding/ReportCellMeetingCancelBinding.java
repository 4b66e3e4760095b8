/*
 * Binds a ReportCellMeetingCancelViewModel to a cancel-meeting form: a reason picker, a free-text
 * reason box shown or hidden by a LiveData flag, and per-field errors from a LiveData EnumMap.
 * Back and cancel buttons call viewModel.navigate. Each model observable has its own dirty bit,
 * and executeBindings snapshots the bits, re-registers the current model's observables, writes
 * text, errors and visibility, and finally runs the included toolbar binding. Two
 * InverseBindingListener fields copy user edits back into the model's ObservableFields. Bit map:
 * 0x1 getReason, 0x2 getReasonText, 0x4 getFieldErrors, 0x8 getReasonTextVisible, 0x10 toolbar,
 * 0x20 viewModel, 0x40 invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.BooleanBindingAdapter;
import br.com.velrerix.presentation.cell.management.report.cancel.ReportCellMeetingCancelModel;
import br.com.velrerix.presentation.cell.management.report.cancel.ReportCellMeetingCancelNavigationOption;
import br.com.velrerix.presentation.cell.management.report.cancel.ReportCellMeetingCancelViewModel;
import callback.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.EnumMap;

public class ReportCellMeetingCancelBinding extends ReportCellMeetingCancelBase implements ClickHandler.ClickCallback {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Feeds reasonTextEditText back into model.getReasonText(); a null viewModel, model or field
     * drops the edit. The write fires local id 1 (bit 0x2), which re-sets the same box.
     */
    public InverseBindingListener reasonInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reasonTextEditText);
            ReportCellMeetingCancelViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ReportCellMeetingCancelModel model = viewModel.getModel();
                if (model != null) {
                    ObservableField reasonTextField = model.getReasonText();
                    if (reasonTextField != null) {
                        reasonTextField.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Feeds reasonAutoComplete into model.getReason(), which is registered at local id 0, so a
     * chosen reason sets bit 0x1 and re-runs the 0x61 block.
     */
    public InverseBindingListener reasonTextInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reasonAutoComplete);
            ReportCellMeetingCancelViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ReportCellMeetingCancelModel model = viewModel.getModel();
                if (model != null) {
                    ObservableField reasonField = model.getReason();
                    if (reasonField != null) {
                        reasonField.set(callbackArg_0);
                    }
                }
            }
        }
    };
    public long mDirtyFlags = -1L;
    /**
     * The LinearLayout at slot 1, which also holds the included toolbar; the root passed to super
     * is the CoordinatorLayout at slot 0.
     */
    public final LinearLayout rootLayout;
    /**
     * mCallback13 carries source id 2 (cancel request) and mCallback14 source id 1 (back); both
     * reach onClick.
     */
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback14;

    static {
        // 11 slots; the toolbar include inside slot 1 takes slot 8, and the two title views take
        // slots 9 and 10 with no expressions.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"toolbar_default"}, new int[]{8},
                new int[]{br.com.velrerix.vndvivendonovodeus.R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.velrerix.vndvivendonovodeus.R.id.report_cell_meeting_cancel_title, 9);
        sViewsWithIds.put(br.com.velrerix.vndvivendonovodeus.R.id.report_cell_meeting_cancel_subtitle, 10);
    }

    public ReportCellMeetingCancelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration slots used in executeBindings: 0 is the getReason field, 1
        // the getReasonText field, 2 the error map LiveData and 3 the getReasonTextVisible
        // LiveData; 4 is the toolbar include.
        switch (localFieldId) {
            case 0 :
                return onChangeNoteField((ObservableField) object, fieldId);
            case 1 :
                return onChangeReasonTextField((ObservableField) object, fieldId);
            case 2 :
                return onChangeFieldMap((LiveData) object, fieldId);
            case 3 :
                return onChangeSubmitLoading((LiveData) object, fieldId);
            case 4 :
                return onChangeToolbar((ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ReportCellMeetingCancelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in mask 0x6f and each of its sub-masks, so a new viewModel re-reads and
            // re-registers every field.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public final boolean onChangeToolbar(ToolbarDefaultBinding Toolbar, int fieldId) {
        // fieldId 0 is the all-properties id. No mask here reads bit 0x10; it only leaves work
        // pending so the next pass reaches executeBindingsOn(toolbar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeReasonTextField(ObservableField ReasonTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 re-runs only the 0x62 block: the reason text is read again and put
                    // into reasonTextEditText.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubmitLoading(LiveData SubmitLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 re-reads getReasonTextVisible and updates the visibility of
                    // reasonTextInputLayout.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldMap(LiveData FieldMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 re-reads the error map and re-applies the errors on both input
                    // layouts.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNoteField(ObservableField NoteField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 re-reads getReason and re-sets reasonAutoComplete.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatch for the two ClickHandler instances: the int given at construction comes back as
     * sourceId. With no viewModel bound a click is ignored, and a sourceId other than 1 or 2
     * matches no case.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull1 = false;
        ReportCellMeetingCancelViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.navigate(ReportCellMeetingCancelNavigationOption.BACK);
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigate(ReportCellMeetingCancelNavigationOption.CANCEL_REQUEST_PROCESSING);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReportCellMeetingCancelViewModel viewModel = mViewModel;
        String reasonFieldGet;
        String noteFieldGet;
        Integer viewModelFieldMapValuesReason;
        Integer viewModelFieldMapValuesReasonText;
        boolean submitLoading;
        // 0x6f covers every model bit plus the viewModel and full-invalidate bits; a toolbar-only
        // change (0x10) skips all reads and uses the null and false defaults.
        if ((dirtyFlags & 0x6fL) != 0L) {
            ReportCellMeetingCancelModel model;
            if (viewModel != null) {
                // A null viewModel or model yields null fields, so each slot is unregistered and
                // both texts are set to null.
                model = viewModel.getModel();
            } else {
                model = null;
            }
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableField reasonField;
                if (model != null) {
                    reasonField = model.getReason();
                } else {
                    reasonField = null;
                }
                // Slot 0 now tracks the current model's reason field, and a field from an earlier
                // model stops notifying.
                updateRegistration(0, reasonField);
                if (reasonField != null) {
                    reasonFieldGet = (String) reasonField.get();
                } else {
                    reasonFieldGet = null;
                }
            } else {
                reasonFieldGet = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableField reasonTextField;
                if (model != null) {
                    reasonTextField = model.getReasonText();
                } else {
                    reasonTextField = null;
                }
                updateRegistration(1, reasonTextField);
                if (reasonTextField != null) {
                    noteFieldGet = (String) reasonTextField.get();
                } else {
                    noteFieldGet = null;
                }
            } else {
                noteFieldGet = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData noteFieldError;
                if (model != null) {
                    noteFieldError = model.getFieldErrors();
                } else {
                    noteFieldError = null;
                }
                updateLiveDataRegistration(2, noteFieldError);
                EnumMap liveDataRefValue;
                if (noteFieldError != null) {
                    liveDataRefValue = (EnumMap) noteFieldError.getValue();
                } else {
                    liveDataRefValue = null;
                }
                if (liveDataRefValue != null) {
                    // A missing key or map gives null, which setError receives for that layout.
                    // Example: a map holding only REASON passes its value to reasonInputLayout and
                    // null to reasonTextInputLayout.
                    viewModelFieldMapValuesReason = (Integer) liveDataRefValue.get(ReportCellMeetingCancelModel.FieldType.REASON);
                    viewModelFieldMapValuesReasonText = (Integer) liveDataRefValue.get(ReportCellMeetingCancelModel.FieldType.REASON_TEXT);
                } else {
                    viewModelFieldMapValuesReasonText = null;
                    viewModelFieldMapValuesReason = null;
                }
            } else {
                viewModelFieldMapValuesReasonText = null;
                viewModelFieldMapValuesReason = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData liveDataRef;
                if (model != null) {
                    liveDataRef = model.getReasonTextVisible();
                } else {
                    liveDataRef = null;
                }
                updateLiveDataRegistration(3, liveDataRef);
                // safeUnbox turns a null or unset LiveData value into false, so
                // reasonTextInputLayout stays hidden until the LiveData holds true.
                submitLoading = ViewDataBinding.safeUnbox(liveDataRef != null ? (Boolean) liveDataRef.getValue() : null);
            } else {
                submitLoading = false;
            }
        } else {
            reasonFieldGet = null;
            noteFieldGet = null;
            viewModelFieldMapValuesReasonText = null;
            viewModelFieldMapValuesReason = null;
            submitLoading = false;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // Click listeners and text watchers are attached only on a full invalidate, once after
            // construction; later rebinds leave them in place.
            this.backButton.setOnClickListener(mCallback14);
            this.cancelButton.setOnClickListener(mCallback13);
            TextViewBindingAdapter.setTextWatcher(this.reasonTextEditText, null, null, null, reasonInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.reasonAutoComplete, null, null, null, reasonTextInverseListener);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The two-way loop stops here because the adapter's setText skips text equal to what
            // the view already shows.
            TextViewBindingAdapter.setText(this.reasonTextEditText, noteFieldGet);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            BooleanBindingAdapter.setError(this.reasonInputLayout, viewModelFieldMapValuesReason);
            BooleanBindingAdapter.setError(this.reasonTextInputLayout, viewModelFieldMapValuesReasonText);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.reasonAutoComplete, reasonFieldGet);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            BooleanBindingAdapter.setVisible(this.reasonTextInputLayout, submitLoading);
        }
        // The toolbar include binds last, after this binding's own views.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than OR-ing them; 0x40 lies in every mask, so the next
                // pass rebinds everything.
                mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public ReportCellMeetingCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[6]
            , (MaterialButton) bindings[7]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[2]
            , (AutoCompleteTextView) bindings[3]
            , (TextInputLayout) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ToolbarDefaultBinding) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.backButton.setTag(null);
        this.cancelButton.setTag(null);
        this.reasonTextEditText.setTag(null);
        this.reasonInputLayout.setTag(null);
        this.reasonAutoComplete.setTag(null);
        this.reasonTextInputLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Attaches the toolbar binding as a child so executeBindingsOn and hasPendingBindings can
        // reach it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // The callbacks exist before the rebind queued by invalidateAll attaches them: id 2 goes
        // to cancelButton and id 1 to backButton.
        mCallback13 = new ClickHandler(this, 2);
        mCallback14 = new ClickHandler(this, 1);
        invalidateAll();
    }
}
