/*
 * Ties the donation sheet's flipper to the bindings of its two included steps and keeps them in
 * step with it. Guided by sIncludes, mapBindings puts the root in slot 0, the flipper in slot 1
 * and the value and payment-options bindings in slots 2 and 3. The constructor then registers both
 * as contained bindings. From then on this binding drives them: invalidateAll, setLifecycleOwner
 * and executeBindings reach each include, and hasPendingBindings is true if this binding or either
 * include has work left.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for fragment_donation_info.xml: the donation bottom sheet, a flipper whose child 0 asks the
 * value and child 1 the payment options. The view model is the DonationViewModel, typed Object
 * because that class does not compile yet.
 */
public class FragmentDonationInfoBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all: the root, the flipper and one per include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 1 places the includes inside the view in slot 1; names, slots and layout ids line
        // up by position, so the value step's binding lands in slot 2 and the payment options'
        // binding in slot 3.
        sIncludes.setIncludes(1, new String[]{"fragment_donation_value", "fragment_donation_payment_options"}, new int[]{2, 3}, new int[]{R.layout.fragment_donation_value, R.layout.fragment_donation_payment_options});
        // The flipper holds the two includes, so it is found by its binding_1 tag, not by its id.
        sViewsWithIds = null;
    }

    public final ViewFlipper containerPayment;
    public final FragmentDonationValueBinding infoValueFragment;
    public final FragmentDonationPaymentOptionsBinding paymentOptionsFragment;
    protected Object mViewModel;
    public long mDirtyFlags;

    public FragmentDonationInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentDonationInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable-field slots whose changes reach onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.containerPayment = (ViewFlipper) bindings[1];
        this.infoValueFragment = (FragmentDonationValueBinding) bindings[2];
        this.paymentOptionsFragment = (FragmentDonationPaymentOptionsBinding) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.containerPayment.setTag(null);
        // Makes this the containing binding of each include, so a rebind requested on an include
        // is forwarded here and carried out in this binding's pass.
        setContainedBinding(this.infoValueFragment);
        setContainedBinding(this.paymentOptionsFragment);
        setRootTag(root);
        invalidateAll();
    }

    public Object getViewModel() {
        return mViewModel;
    }

    public void setViewModel(Object viewModel) {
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
            setViewModel((Object) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Includes do not inherit the owner, so it is handed to each of them explicitly.
        this.infoValueFragment.setLifecycleOwner(lifecycleOwner);
        this.paymentOptionsFragment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the data binding id for all properties changed; it marks this binding dirty
        // and returns true, while any named property id is ignored.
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The flags are cleared first; each include then runs its own bindings only if it has some
        // pending.
        ViewDataBinding.executeBindingsOn(this.infoValueFragment);
        ViewDataBinding.executeBindingsOn(this.paymentOptionsFragment);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.infoValueFragment.hasPendingBindings()) {
            return true;
        }
        if (this.paymentOptionsFragment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Each include is invalidated before this binding schedules its own rebind, and that
        // rebind then executes both includes as well.
        this.infoValueFragment.invalidateAll();
        this.paymentOptionsFragment.invalidateAll();
        requestRebind();
    }
}
