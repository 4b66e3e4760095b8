/*
 * Binds the phone step layout to a ProfileStepPhoneNumberViewModel. The step name becomes the
 * title, and the phoneNumber ObservableField fills the number field and is updated from the
 * field's edits. The model's optional selection controls the checkbox label and its checked state.
 * setViewModel raises the single dirty bit and requests a rebind. executeBindings then registers
 * phoneNumber as local field 0 and the selection's checked field as local field 1, writes every
 * view, and installs new listeners that capture the current fields. A change to either field
 * reaches onFieldChange, sets the same bit and leads to another full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.ViewBindings;
import br.com.velrerix.presentation.profile.flow.custom_views.number.ProfileStepPhoneNumberViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import profilestep.ProfileStepSelection;

import com.hbb20.CountryCodePicker;

/**
 * Binding for profile_custom_view_number.xml, the phone step (ProfileStepPhoneNumberView imports it as
 * ProfileStepPhoneNumberViewBinding): the step name, a country code picker beside the number field
 * (two-way with the view model's phoneNumber) and the step's optional checkbox.
 */
public class ProfileCustomViewNumberBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_custom_view_number_title, 1);
        sViewsWithIds.put(R.id.profile_custom_view_number_row, 2);
        sViewsWithIds.put(R.id.country_code_picker, 3);
        sViewsWithIds.put(R.id.phone_number_edit_text, 4);
        // The five ids take slots 1 to 5 after the root, which is why 6 is passed to mapBindings.
        sViewsWithIds.put(R.id.profile_custom_view_number_checkbox, 5);
    }

    public final TextView profileCustomViewNumberTitle;
    public final LinearLayout profileCustomViewNumberRow;
    public final CountryCodePicker countryCodePicker;
    public final EditText phoneNumberEditText;
    public final CheckBox profileCustomViewNumberCheckbox;
    protected ProfileStepPhoneNumberViewModel mViewModel;
    public long mDirtyFlags;

    public ProfileCustomViewNumberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable local fields: phoneNumber at index 0 and the selection's
        // checked flag at index 1.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.profileCustomViewNumberTitle = (TextView) bindings[1];
        this.profileCustomViewNumberRow = (LinearLayout) bindings[2];
        this.countryCodePicker = (CountryCodePicker) bindings[3];
        this.phoneNumberEditText = (EditText) bindings[4];
        this.profileCustomViewNumberCheckbox = (CheckBox) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileCustomViewNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileCustomViewNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileCustomViewNumberBinding>inflateInternal(inflater, R.layout.profile_custom_view_number, root, attachToRoot, null);
    }

    public static ProfileCustomViewNumberBinding bind(View view) {
        return (ProfileCustomViewNumberBinding) ViewDataBinding.bind(null, view, R.layout.profile_custom_view_number);
    }

    public ProfileStepPhoneNumberViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProfileStepPhoneNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProfileStepPhoneNumberViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both registered fields report fieldId 0 when set, and localFieldId is ignored, so either
        // one marks the whole binding dirty through the single bit.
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
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            ProfileStepPhoneNumberViewModel viewModel = mViewModel;
            String stepName = null;
            ObservableField<String> phoneNumber = null;
            if (viewModel != null) {
                stepName = viewModel.getStepName();
                phoneNumber = viewModel.getPhoneNumber();
            }
            // Registering again follows the current model's field. A null model passes null, which
            // drops the listener on the previous model's field.
            updateRegistration(0, phoneNumber);
            TextViewBindingAdapter.setText(this.profileCustomViewNumberTitle, stepName);
            // Typing makes a round trip: the watcher sets phoneNumber, the field reports a change,
            // and the next pass writes the same string back. The adapter's setText leaves text
            // that is already equal untouched, so the cursor position is kept.
            TextViewBindingAdapter.setText(this.phoneNumberEditText, phoneNumber != null ? phoneNumber.get() : null);
            // Two-way: what the member types goes back into the view model's phoneNumber.
            final ObservableField<String> phoneNumberField = phoneNumber;
            // The watcher is replaced on every pass, and the adapter removes the previous one, so
            // edits are not sent to an earlier model's field.
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, null, null, text -> {
                if (phoneNumberField != null) {
                    // An emptied field stores the empty string here, not null.
                    phoneNumberField.set(text.toString());
                }
            }, null);
            // The step's extra option (a checkbox such as "I have no CPF") shows only when the step has one;
            // ticking it sets the selection's checked flag.
            ProfileStepSelection selection = viewModel != null ? viewModel.getCpf() : null;
            ObservableField<Boolean> checked = selection != null ? selection.getChecked() : null;
            // Index 1 keeps the checked flag observed separately from phoneNumber. When there is
            // no selection, null is passed and the earlier registration is released.
            updateRegistration(1, checked);
            ViewBindings.setVisible(this.profileCustomViewNumberCheckbox, selection != null);
            if (selection != null) {
                TextViewBindingAdapter.setText(this.profileCustomViewNumberCheckbox, selection.getOption().getLabel());
                boolean isChecked = checked != null && Boolean.TRUE.equals(checked.get());
                // setChecked is called only when the state really differs, so a rebind caused by
                // the checkbox's own listener does not fire that listener again with the same
                // value.
                if (this.profileCustomViewNumberCheckbox.isChecked() != isChecked) {
                    this.profileCustomViewNumberCheckbox.setChecked(isChecked);
                }
                final ObservableField<Boolean> checkedField = checked;
                // The listener is set after the state is synced, so each pass's listener captures
                // that pass's checked field. A tap then writes the new value into that field, and
                // the change comes back as local field 1.
                this.profileCustomViewNumberCheckbox.setOnCheckedChangeListener((button, value) -> {
                    if (checkedField != null) {
                        checkedField.set(value);
                    }
                });
            } else {
                // Without a selection the listener is cleared, so later taps no longer write into
                // a field from an earlier model.
                this.profileCustomViewNumberCheckbox.setOnCheckedChangeListener(null);
            }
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
