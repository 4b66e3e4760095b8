/*
 * Gives typed access to the donation value step's TextInputLayout, its TextInputEditText and the
 * confirm button. mapBindings fills four slots, root in 0 and the ids in 1 to 3, and the
 * constructor casts them into fields and tags the root. As the include held by
 * FragmentDonationInfoBinding, it takes no variables or observed fields, and mDirtyFlags only
 * marks a rebind that its parent will run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_donation_value.xml: the donation's value step, the amount field and its
 * confirm button (PaymentValueErrors imports it as InfoValueBinding).
 */
public class FragmentDonationValueBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow this order, and the constructor's casts rely on it: TextInputLayout,
        // then TextInputEditText, then Button.
        sViewsWithIds.put(R.id.layout_other_value, 1);
        sViewsWithIds.put(R.id.donation_value_edit_text, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
    }

    public final TextInputLayout layoutOtherValue;
    public final TextInputEditText donationValueEditText;
    public final Button confirmButton;
    public long mDirtyFlags;

    public FragmentDonationValueBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentDonationValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.layoutOtherValue = (TextInputLayout) bindings[1];
        this.donationValueEditText = (TextInputEditText) bindings[2];
        this.confirmButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, so hasPendingBindings is true until the parent's pass executes
        // this binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, since no view here is bound to data.
            this.mDirtyFlags = 0;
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
