/*
 * Connects one delete-account reason row to an OptionItem. setItem stores the item and marks the
 * binding dirty, and the scheduled pass runs executeBindings. That pass reads the item's reason,
 * selected flag and text, and pushes them into the radio button and the text field. The selected
 * and text LiveData are registered as observed fields 0 and 1, so a change reported with field id
 * 0 re-marks the binding dirty without a new setItem. All dirty state lives in mDirtyFlags and is
 * read and written only while holding the lock on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import bindingadapter.ViewBindings;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;
import model.OptionItem;

/**
 * Binding for delete_account_rv_item_with_input.xml, a reason that takes a typed text (hasUserInput):
 * the reason's radio button as in delete_account_rv_item, and below it a text field, shown while the
 * option is selected, whose text goes two-way into the option's text (sent as the suggestion).
 */
public class DeleteAccountRvItemWithInputBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills: slot 0 is the root, 1
        // the radio button and 2 the text field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_account_rv_item_reason, 1);
        sViewsWithIds.put(R.id.delete_account_rv_item_input, 2);
    }

    public final RadioButton deleteAccountRvItemReason;
    public final EditText deleteAccountRvItemInput;
    protected OptionItem mItem;
    /**
     * Bit 1 means the item or one of its observed values changed. The constructor's -1 marks
     * everything dirty until invalidateAll narrows it to 1.
     */
    public long mDirtyFlags;

    public DeleteAccountRvItemWithInputBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id'd views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DeleteAccountRvItemWithInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields are reserved, matching registrations 0 (selected) and 1
        // (text) made in executeBindings.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.deleteAccountRvItemReason = (RadioButton) bindings[1];
        this.deleteAccountRvItemInput = (EditText) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DeleteAccountRvItemWithInputBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the row is created detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    public static DeleteAccountRvItemWithInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DeleteAccountRvItemWithInputBinding>inflateInternal(inflater, R.layout.delete_account_rv_item_with_input, root, attachToRoot, null);
    }

    public static DeleteAccountRvItemWithInputBinding bind(View view) {
        // The view must be the root of delete_account_rv_item_with_input for the cast to this
        // class to hold.
        return (DeleteAccountRvItemWithInputBinding) ViewDataBinding.bind(null, view, R.layout.delete_account_rv_item_with_input);
    }

    public OptionItem getItem() {
        return mItem;
    }

    public void setItem(OptionItem item) {
        this.mItem = item;
        // The field is written outside the lock but the flag inside it; requestRebind then
        // schedules executeBindings rather than running it at once.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable exists; any other id returns false so the caller learns it was
        // not applied.
        if (BR.item == variableId) {
            setItem((OptionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every view depends on the one item, so a change reported with field id 0 by either
        // observed LiveData sets the same bit 1; other ids return false.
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
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            OptionItem item = mItem;
            String reason = null;
            MutableLiveData<Boolean> selected = null;
            MutableLiveData<String> text = null;
            // With a null item all three values stay null, which blanks the reason, unchecks the
            // button and passes false to setVisible for the field.
            if (item != null) {
                reason = item.getData().getReason();
                selected = item.getSelected();
                text = item.getText();
            }
            // Registering again on each pass replaces observation of a previous item's LiveData,
            // so a recycled row stops reacting to the old option.
            updateLiveDataRegistration(0, selected);
            updateLiveDataRegistration(1, text);
            // Example: a missing selected LiveData, or a value of null or FALSE, each give false;
            // only Boolean.TRUE checks the button and makes the field visible.
            boolean isSelected = selected != null && Boolean.TRUE.equals(selected.getValue());
            TextViewBindingAdapter.setText(this.deleteAccountRvItemReason, reason);
            this.deleteAccountRvItemReason.setChecked(isSelected);
            ViewBindings.setVisible(this.deleteAccountRvItemInput, isSelected);
            // Two-way: what the member types goes back into the option's text. The watcher is set before the
            // text, so a recycled row never writes the new option's text into the previous option.
            final MutableLiveData<String> textField = text;
            // A new watcher is installed on every pass and captures this pass's text LiveData;
            // with no item it captures null, and typed text is written nowhere.
            TextViewBindingAdapter.setTextWatcher(this.deleteAccountRvItemInput, null, null, typed -> {
                if (textField != null) {
                    textField.setValue(typed.toString());
                }
            }, null);
            // A null getValue, as for an option not yet typed into, leaves the field empty.
            TextViewBindingAdapter.setText(this.deleteAccountRvItemInput, text != null ? text.getValue() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from an invalidateAll or setItem until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, the one dirty bit this binding uses, then schedules a pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
