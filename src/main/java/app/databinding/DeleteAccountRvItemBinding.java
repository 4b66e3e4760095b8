/*
 * Binds one reason row to an OptionItem. setItem stores the item and schedules a pass, and
 * executeBindings writes the reason text to the radio button and checks it from the item's
 * selected LiveData. That LiveData is watched in observer slot 0, so when its value changes,
 * onFieldChange marks the row dirty and the next pass redraws the check. A single dirty bit covers
 * both the item and its LiveData, so every pass rebinds the whole row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import model.OptionItem;

/**
 * Binding for delete_account_rv_item.xml, one reason of the delete-account list (ReasonAdapter): the
 * reason's text on a radio button that is checked while the option's selected flag is true. The row
 * itself takes the tap (the adapter hands it to the screen), so the button does not.
 */
public class DeleteAccountRvItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_account_rv_item_reason, 1);
    }

    public final RadioButton deleteAccountRvItemReason;
    /**
     * Null until setItem runs; executeBindings reads it on each pass.
     */
    protected OptionItem mItem;
    public long mDirtyFlags;

    public DeleteAccountRvItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DeleteAccountRvItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, index 0, used for the selected LiveData in executeBindings.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.deleteAccountRvItemReason = (RadioButton) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DeleteAccountRvItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeleteAccountRvItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DeleteAccountRvItemBinding>inflateInternal(inflater, R.layout.delete_account_rv_item, root, attachToRoot, null);
    }

    public static DeleteAccountRvItemBinding bind(View view) {
        return (DeleteAccountRvItemBinding) ViewDataBinding.bind(null, view, R.layout.delete_account_rv_item);
    }

    public OptionItem getItem() {
        return mItem;
    }

    public void setItem(OptionItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses.
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners on this binding that the item changed, before the pass is
        // scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // The cast throws ClassCastException if anything other than an OptionItem is passed
            // for this id.
            setItem((OptionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives with fieldId 0; marking the row dirty and returning true makes
        // the base class schedule a rebind.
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
            // Flags are copied and cleared under the lock, so a change during the pass sets them
            // again for the next one.
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            OptionItem item = mItem;
            String reason = null;
            MutableLiveData<Boolean> selected = null;
            if (item != null) {
                reason = item.getData().getReason();
                selected = item.getSelected();
            }
            // Moves the observer in slot 0 to the new LiveData, or drops it when selected is null;
            // changes arrive only while a lifecycle owner is set on this binding.
            updateLiveDataRegistration(0, selected);
            TextViewBindingAdapter.setText(this.deleteAccountRvItemReason, reason);
            // Checked only for a TRUE value: a null item, a null LiveData, or a value of null or
            // false all leave the button unchecked.
            this.deleteAccountRvItemReason.setChecked(selected != null && Boolean.TRUE.equals(selected.getValue()));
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
