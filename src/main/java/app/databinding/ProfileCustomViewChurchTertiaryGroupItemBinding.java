/*
 * Binds one row of a tertiary group list to a ProfileStepTertiaryGroupItemModel. The item's code
 * and name fill two text views, and its selected LiveData drives both the check icon and the
 * root's selected state. Callers inflate or bind the row and then call setItem, or setVariable
 * with BR.item, which marks the single dirty bit and requests a rebind. executeBindings reads the
 * item, registers the selected LiveData as local field 0 and pushes all values at once. A change
 * to that LiveData comes back through onFieldChange, sets the same bit and leads to another full
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import bindingadapter.ViewBindings;
import br.com.velrerix.presentation.profile.flow.custom_views.church.ProfileStepTertiaryGroupItemModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for profile_custom_view_church_tertiary_group_item.xml, one tertiary group in the church step's
 * list (ProfileStepChurchViewAdapter imports it as ProfileStepTertiaryGroupItemBinding): code and name,
 * with a check shown while the item is selected.
 */
public class ProfileCustomViewChurchTertiaryGroupItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so mapBindings is
        // asked for 4 slots.
        sViewsWithIds.put(R.id.tertiary_group_item_code, 1);
        sViewsWithIds.put(R.id.tertiary_group_item_name, 2);
        sViewsWithIds.put(R.id.tertiary_group_item_check, 3);
    }

    public final TextView tertiaryGroupItemCode;
    public final TextView tertiaryGroupItemName;
    public final ImageView tertiaryGroupItemCheck;
    protected ProfileStepTertiaryGroupItemModel mItem;
    public long mDirtyFlags;

    public ProfileCustomViewChurchTertiaryGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileCustomViewChurchTertiaryGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field: the item's selected LiveData, registered under
        // index 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.tertiaryGroupItemCode = (TextView) bindings[1];
        this.tertiaryGroupItemName = (TextView) bindings[2];
        this.tertiaryGroupItemCheck = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileCustomViewChurchTertiaryGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileCustomViewChurchTertiaryGroupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileCustomViewChurchTertiaryGroupItemBinding>inflateInternal(inflater, R.layout.profile_custom_view_church_tertiary_group_item, root, attachToRoot, null);
    }

    public static ProfileCustomViewChurchTertiaryGroupItemBinding bind(View view) {
        return (ProfileCustomViewChurchTertiaryGroupItemBinding) ViewDataBinding.bind(null, view, R.layout.profile_custom_view_church_tertiary_group_item);
    }

    public ProfileStepTertiaryGroupItemModel getItem() {
        return mItem;
    }

    public void setItem(ProfileStepTertiaryGroupItemModel item) {
        this.mItem = item;
        synchronized (this) {
            // Setting the bit before requestRebind ensures that executeBindings finds work to do;
            // without it the scheduled pass would skip every update.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((ProfileStepTertiaryGroupItemModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData observer reports fieldId 0. localFieldId is not checked because selected is
        // the only registered field.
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
            // The flag is copied and cleared under the lock, so a change that arrives during the
            // pass sets the flag again and causes one more rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            ProfileStepTertiaryGroupItemModel item = mItem;
            String code = null;
            String name = null;
            MutableLiveData<Boolean> selected = null;
            if (item != null) {
                code = item.getCode();
                name = item.getName();
                selected = item.getSelected();
            }
            // Registering on each pass moves the observer to the current item's selected LiveData,
            // or removes it when the item is null. LiveData is observed only once a lifecycle
            // owner has been set on the binding.
            updateLiveDataRegistration(0, selected);
            // Only an explicit TRUE counts: a null item, a null LiveData or a null value all give
            // false. For example, a value of null makes Boolean.TRUE.equals(null) return false.
            boolean isSelected = selected != null && Boolean.TRUE.equals(selected.getValue());
            TextViewBindingAdapter.setText(this.tertiaryGroupItemCode, code);
            TextViewBindingAdapter.setText(this.tertiaryGroupItemName, name);
            ViewBindings.setVisible(this.tertiaryGroupItemCheck, isSelected);
            // The whole row is marked selected as well, so state-based styling on the root follows
            // the same value as the check.
            getRoot().setSelected(isSelected);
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
