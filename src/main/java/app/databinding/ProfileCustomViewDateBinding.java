/*
 * Binds the date step layout to a ProfileStepDateViewModel: the step name goes to the title, and
 * the birthday LiveData's current string goes to the date field. setViewModel sets the one dirty
 * bit and requests a rebind. executeBindings then reads both values, re-registers the birthday
 * LiveData as local field 0 and writes both texts. When that LiveData changes, onFieldChange sets
 * the bit again, and the next pass rewrites both fields together, since there is no separate bit
 * for each view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import br.com.velrerix.presentation.profile.flow.custom_views.date.ProfileStepDateViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for profile_custom_view_date.xml, the date step (ProfileStepDateView imports it as
 * ProfileStepDateViewBinding): the step name as title and the chosen date, dd/MM/yyyy, in a field
 * that opens the picker.
 */
public class ProfileCustomViewDateBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_custom_view_date_title, 1);
        // The title takes slot 1 and the date field takes slot 2, after the root in slot 0, which
        // is why 3 is passed to mapBindings.
        sViewsWithIds.put(R.id.date_edit_text, 2);
    }

    public final TextView profileCustomViewDateTitle;
    public final EditText dateEditText;
    protected ProfileStepDateViewModel mViewModel;
    public long mDirtyFlags;

    public ProfileCustomViewDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, the birthday LiveData, at index 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.profileCustomViewDateTitle = (TextView) bindings[1];
        this.dateEditText = (EditText) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileCustomViewDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileCustomViewDateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileCustomViewDateBinding>inflateInternal(inflater, R.layout.profile_custom_view_date, root, attachToRoot, null);
    }

    public static ProfileCustomViewDateBinding bind(View view) {
        return (ProfileCustomViewDateBinding) ViewDataBinding.bind(null, view, R.layout.profile_custom_view_date);
    }

    public ProfileStepDateViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProfileStepDateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning true tells the caller that the variable belongs to this layout; any other id
        // gets false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileStepDateViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData observer reports fieldId 0. Because birthday is the only registered field,
        // any such report marks the whole binding dirty.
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
            ProfileStepDateViewModel viewModel = mViewModel;
            String stepName = null;
            String birthday = null;
            LiveData<String> birthdayLiveData = null;
            if (viewModel != null) {
                stepName = viewModel.getStepName();
                birthdayLiveData = viewModel.getBirthday();
            }
            // This keeps the observer on the current view model's LiveData. Passing null, as when
            // no model is set, drops the registration left from an earlier model; LiveData is
            // observed only once a lifecycle owner has been set on the binding.
            updateLiveDataRegistration(0, birthdayLiveData);
            if (birthdayLiveData != null) {
                // A LiveData with no value yet gives null here, and the text adapter then shows
                // the field as empty.
                birthday = birthdayLiveData.getValue();
            }
            // With no view model, stepName and birthday both stay null, so both views are cleared
            // instead of keeping text from a previous model.
            TextViewBindingAdapter.setText(this.profileCustomViewDateTitle, stepName);
            TextViewBindingAdapter.setText(this.dateEditText, birthday);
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
