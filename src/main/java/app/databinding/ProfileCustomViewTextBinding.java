/*
 * Builds and refreshes the free-text profile step from a ProfileStepTextViewModel. setViewModel or
 * setVariable stores the model, marks the binding dirty and asks for a rebind. executeBindings
 * then reads the step name, the observable text, the LiveData error id and the optional selection,
 * and pushes them into the four views. It also installs listeners that write typed text and
 * checkbox ticks back into the model. Observers registered in slots 0 to 2 call onFieldChange,
 * which marks the binding dirty again. mDirtyFlags is shared by every setter and by
 * executeBindings, and is only touched under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import bindingadapter.ViewBindings;
import br.com.velrerix.presentation.profile.flow.custom_views.text.ProfileStepTextViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import profilestep.ProfileStepSelection;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for profile_custom_view_text.xml, the free-text step (ProfileStepTextView imports it as
 * ProfileStepTextBinding): the step name, the text field (two-way with the view model's text) whose
 * layout shows the validator's error, and the step's optional checkbox.
 */
public class ProfileCustomViewTextBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. Index 0 is kept for
        // the root, so these views take 1 to 4 and the array size passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_custom_view_text_title, 1);
        sViewsWithIds.put(R.id.profile_custom_view_text_layout, 2);
        sViewsWithIds.put(R.id.profile_custom_view_text, 3);
        sViewsWithIds.put(R.id.profile_custom_view_text_checkbox, 4);
    }

    public final TextView profileCustomViewTextTitle;
    public final TextInputLayout profileCustomViewTextLayout;
    public final TextInputEditText profileCustomViewText;
    public final CheckBox profileCustomViewTextCheckbox;
    /**
     * Stays null until setViewModel runs. executeBindings then treats every value as null and
     * clears the views.
     */
    protected ProfileStepTextViewModel mViewModel;
    /**
     * Only bit 1 is ever set, and any non-zero value means a rebind is pending. It starts at -1,
     * all bits set, so the first executeBindings always refreshes.
     */
    public long mDirtyFlags;

    public ProfileCustomViewTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is how many observable slots this binding may register: the text, the error
        // LiveData and the checkbox flag, slots 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        this.profileCustomViewTextTitle = (TextView) bindings[1];
        this.profileCustomViewTextLayout = (TextInputLayout) bindings[2];
        this.profileCustomViewText = (TextInputEditText) bindings[3];
        this.profileCustomViewTextCheckbox = (CheckBox) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Ties the root view to this binding after mapBindings has found its children.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass, so the views are filled even if no
        // view model is ever set.
        invalidateAll();
    }

    public static ProfileCustomViewTextBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ProfileCustomViewTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileCustomViewTextBinding>inflateInternal(inflater, R.layout.profile_custom_view_text, root, attachToRoot, null);
    }

    public static ProfileCustomViewTextBinding bind(View view) {
        // A null component means the default DataBindingComponent is used. The cast fails if the
        // view was not inflated from this layout.
        return (ProfileCustomViewTextBinding) ViewDataBinding.bind(null, view, R.layout.profile_custom_view_text);
    }

    public ProfileStepTextViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProfileStepTextViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The flag must be set before requestRebind. Otherwise executeBindings finds zero and
            // skips the update, which happens on a later frame, not inside this call.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here. Any other variable id
            // returns false and the value is ignored.
            setViewModel((ProfileStepTextViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole observable changed. Any registered slot reporting that sets
        // the dirty bit, and returning true lets the base class schedule the rebind. Other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock means a change that arrives while the views are being
            // updated sets the flag again and gets its own pass, instead of being lost.
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            ProfileStepTextViewModel viewModel = mViewModel;
            String stepName = null;
            ObservableField<Object> text = null;
            MutableLiveData<Integer> errorResId = null;
            if (viewModel != null) {
                stepName = viewModel.getStepName();
                text = viewModel.getText();
                errorResId = viewModel.getErrorResId();
            }
            // updateRegistration swaps the observer in a slot. A new object replaces the old one
            // and null drops it, so a replaced view model stops driving this binding.
            updateRegistration(0, text);
            updateLiveDataRegistration(1, errorResId);
            TextViewBindingAdapter.setText(this.profileCustomViewTextTitle, stepName);
            // The field holds Object, so toString is used; for example an Integer 42 shows as
            // "42". setText skips the update when the content is unchanged, which keeps the echo
            // from the watcher below from resetting the cursor.
            Object textValue = text != null ? text.get() : null;
            TextViewBindingAdapter.setText(this.profileCustomViewText, textValue != null ? textValue.toString() : null);
            // A null LiveData value means no error.
            ViewBindings.setError(this.profileCustomViewTextLayout, errorResId != null ? errorResId.getValue() : null);
            // Two-way: what the member types goes back into the view model's text, and clears a shown error.
            final ObservableField<Object> textField = text;
            final MutableLiveData<Integer> errorField = errorResId;
            final ProfileStepTextViewModel model = viewModel;
            // The watcher is replaced on each pass, capturing this pass's text, error and model.
            // typed is the editable content after every change.
            TextViewBindingAdapter.setTextWatcher(this.profileCustomViewText, null, null, typed -> {
                if (textField != null) {
                    textField.set(typed.toString());
                }
                if (model != null && errorField != null) {
                    model.clearError(errorField);
                }
            }, null);
            // The step's extra option (a checkbox such as "I have no CPF") shows only when the step has one;
            // ticking it sets the selection's checked flag.
            ProfileStepSelection selection = viewModel != null ? viewModel.getCpf() : null;
            // A null checked field is treated as unchecked, and registering null simply drops slot
            // 2.
            ObservableField<Boolean> checked = selection != null ? selection.getChecked() : null;
            updateRegistration(2, checked);
            ViewBindings.setVisible(this.profileCustomViewTextCheckbox, selection != null);
            if (selection != null) {
                TextViewBindingAdapter.setText(this.profileCustomViewTextCheckbox, selection.getOption().getLabel());
                boolean isChecked = checked != null && Boolean.TRUE.equals(checked.get());
                // The check is only changed when it differs, so the previous pass's listener is
                // not fired with a value the field already holds.
                if (this.profileCustomViewTextCheckbox.isChecked() != isChecked) {
                    this.profileCustomViewTextCheckbox.setChecked(isChecked);
                }
                final ObservableField<Boolean> checkedField = checked;
                // The listener is set after setChecked, so the programmatic check above is not
                // written back through this pass's listener.
                this.profileCustomViewTextCheckbox.setOnCheckedChangeListener((button, value) -> {
                    if (checkedField != null) {
                        checkedField.set(value);
                    }
                });
            } else {
                // Removing the listener keeps a hidden checkbox from writing into a selection left
                // over from an earlier view model.
                this.profileCustomViewTextCheckbox.setOnCheckedChangeListener(null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any flag bit is set. This binding has no child bindings to
        // ask.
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
            // Assigns 1 rather than OR-ing it, since bit 1 is the only flag executeBindings needs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
