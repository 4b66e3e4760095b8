/*
 * Abstract base that holds the container view for the donation payment fragment and lets
 * subclasses choose how many local fields they observe.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Base of LiveDetailDonationBinding (live_detail_donation_fragment.xml): the container the
 * donation payment fragment is placed in.
 */
public abstract class LiveDetailDonationBindingBase extends ViewDataBinding {

    public final FragmentContainerView liveDetailDonationPayment;

    protected LiveDetailDonationBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FragmentContainerView liveDetailDonationPayment) {
        super(bindingComponent, root, localFieldCount);
        this.liveDetailDonationPayment = liveDetailDonationPayment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared at this level, so every id is refused unless a subclass
        // overrides this.
        return false;
    }
}
