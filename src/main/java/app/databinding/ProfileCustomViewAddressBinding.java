/*
 * Binds the address step layout to a step view model, holding the nine views mapped by id and,
 * while the model is an address step, seven observable text fields. setViewModel and any change to
 * a registered field set dirty bit 1 and request a rebind; executeBindings then takes and clears
 * the flags and rebinds the title and every field at once. bindField registers each field under
 * its own local id, shows its value and adds a watcher that writes edits back, so typing and model
 * updates flow both ways through the same seven slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel;
import br.com.velrerix.presentation.profile.flow.custom_views.address.ProfileStepAddressViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

import com.hbb20.CountryCodePicker;

/**
 * Binding for profile_custom_view_address.xml, the address step (ProfileStepAddressView imports it as
 * ViewProfileStepAddressBinding): the step name, the country picker the view drives, and the CEP
 * and address fields bound both ways to the address step's view model. The view model
 * variable is typed as the step base, BaseStepViewModel.
 */
public class ProfileCustomViewAddressBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_custom_view_address_title, 1);
        sViewsWithIds.put(R.id.country_picker, 2);
        sViewsWithIds.put(R.id.profile_custom_view_address_cep, 3);
        sViewsWithIds.put(R.id.profile_custom_view_address_street, 4);
        sViewsWithIds.put(R.id.profile_custom_view_address_number, 5);
        sViewsWithIds.put(R.id.profile_custom_view_address_complement, 6);
        sViewsWithIds.put(R.id.profile_custom_view_address_neighborhood, 7);
        sViewsWithIds.put(R.id.profile_custom_view_address_city, 8);
        sViewsWithIds.put(R.id.profile_custom_view_address_state, 9);
    }

    public final TextView profileCustomViewAddressTitle;
    public final CountryCodePicker countryPicker;
    public final EditText profileCustomViewAddressCep;
    public final EditText profileCustomViewAddressStreet;
    public final EditText profileCustomViewAddressNumber;
    public final EditText profileCustomViewAddressComplement;
    public final EditText profileCustomViewAddressNeighborhood;
    public final EditText profileCustomViewAddressCity;
    public final EditText profileCustomViewAddressState;
    protected BaseStepViewModel mViewModel;
    /**
     * Only bit 1 is used: setViewModel, a field change and invalidateAll all set it, and
     * executeBindings rebinds everything whenever any bit is set.
     */
    public long mDirtyFlags;

    public ProfileCustomViewAddressBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 is the root, and the nine ids listed in sViewsWithIds fill slots 1 to
        // 9, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, ids 0 to 6, one for each ObservableField that bindField registers; a
        // larger id would fall outside this count.
        super(bindingComponent, root, 7);
        this.mDirtyFlags = -1;
        this.profileCustomViewAddressTitle = (TextView) bindings[1];
        this.countryPicker = (CountryCodePicker) bindings[2];
        this.profileCustomViewAddressCep = (EditText) bindings[3];
        this.profileCustomViewAddressStreet = (EditText) bindings[4];
        this.profileCustomViewAddressNumber = (EditText) bindings[5];
        this.profileCustomViewAddressComplement = (EditText) bindings[6];
        this.profileCustomViewAddressNeighborhood = (EditText) bindings[7];
        this.profileCustomViewAddressCity = (EditText) bindings[8];
        this.profileCustomViewAddressState = (EditText) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileCustomViewAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileCustomViewAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileCustomViewAddressBinding>inflateInternal(inflater, R.layout.profile_custom_view_address, root, attachToRoot, null);
    }

    public static ProfileCustomViewAddressBinding bind(View view) {
        return (ProfileCustomViewAddressBinding) ViewDataBinding.bind(null, view, R.layout.profile_custom_view_address);
    }

    public BaseStepViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(BaseStepViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Set under the lock that executeBindings takes, so a model set during a binding pass
            // is not lost when that pass clears the flags.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Throws ClassCastException if the value given for viewModel is not a
            // BaseStepViewModel.
            setViewModel((BaseStepViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an address field of the view model changed (the CEP lookup fills them).
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            // ObservableField.set reports its change with fieldId 0, so a set on any of the seven
            // registered fields lands here; returning true makes the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that arrives while the views
            // are being set raises the flag again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            BaseStepViewModel viewModel = mViewModel;
            // With no view model the title is set to null.
            TextViewBindingAdapter.setText(this.profileCustomViewAddressTitle, viewModel != null ? viewModel.getStepName() : null);
            // the CEP and the address fields, both ways with the address step's view model
            // (the CEP starts the lookup that fills the street, neighborhood, city and state).
            ProfileStepAddressViewModel address = viewModel instanceof ProfileStepAddressViewModel ? (ProfileStepAddressViewModel) viewModel : null;
            // When the view model is not the address step, address is null and every field is
            // bound to null, which drops its registration and leaves a box whose edits go nowhere.
            bindField(0, this.profileCustomViewAddressCep, address != null ? address.getCepValue() : null);
            bindField(1, this.profileCustomViewAddressStreet, address != null ? address.getStreet() : null);
            bindField(2, this.profileCustomViewAddressNumber, address != null ? address.getNumber() : null);
            bindField(3, this.profileCustomViewAddressComplement, address != null ? address.getDistrict() : null);
            bindField(4, this.profileCustomViewAddressNeighborhood, address != null ? address.getNeighborhood() : null);
            bindField(5, this.profileCustomViewAddressCity, address != null ? address.getCity() : null);
            bindField(6, this.profileCustomViewAddressState, address != null ? address.getState() : null);
        }
    }

    /** Shows the field's value in [view] and sends what the member types back to the field. */
    private void bindField(int localFieldId, EditText view, final ObservableField<String> field) {
        // Replaces whatever was registered under this id, so switching view models stops listening
        // to the old model's field; a null field just unregisters.
        updateRegistration(localFieldId, field);
        TextViewBindingAdapter.setText(view, field != null ? field.get() : null);
        // The watcher runs after each edit and calls set, which comes back through onFieldChange
        // and schedules a rebind of all seven fields with the values just typed.
        TextViewBindingAdapter.setTextWatcher(view, null, null, typed -> {
            if (field != null) {
                field.set(typed.toString());
            }
        }, null);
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
