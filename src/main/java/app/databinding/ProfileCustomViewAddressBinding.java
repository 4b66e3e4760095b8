package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

import com.hbb20.CountryCodePicker;

/**
 * Binding for profile_custom_view_address.xml, the address step (ProfileStepAddressView imports it as
 * ViewProfileStepAddressBinding): the step name and the country picker the view drives. The view
 * model variable is typed as the step base, BaseStepViewModel, since ProfileStepAddressViewModel does
 * not compile yet; its address fields get their views once it does.
 */
public class ProfileCustomViewAddressBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_custom_view_address_title, 1);
        sViewsWithIds.put(R.id.country_picker, 2);
    }

    public final TextView profileCustomViewAddressTitle;
    public final CountryCodePicker countryPicker;
    protected BaseStepViewModel mViewModel;
    public long mDirtyFlags;

    public ProfileCustomViewAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.profileCustomViewAddressTitle = (TextView) bindings[1];
        this.countryPicker = (CountryCodePicker) bindings[2];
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
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BaseStepViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            BaseStepViewModel viewModel = mViewModel;
            TextViewBindingAdapter.setText(this.profileCustomViewAddressTitle, viewModel != null ? viewModel.getStepName() : null);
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
