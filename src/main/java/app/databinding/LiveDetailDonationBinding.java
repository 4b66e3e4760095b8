/*
 * Binds a layout whose root LinearLayout holds one FragmentContainerView, found by its view id,
 * and exposes both views to callers. It declares no variables and observes no data, so a binding
 * pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import br.com.velrerix.vndvivendonovodeus.R;

public class LiveDetailDonationBinding extends LiveDetailDonationBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the bindings[1] cast in the three-argument constructor. mapBindings
        // sizes its array from the 2 passed below, and slot 0 holds the root view.
        sViewsWithIds.put(R.id.live_detail_donation_payment, 1);
    }

    public final LinearLayout rootContainer;
    public long mDirtyFlags;

    public LiveDetailDonationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LiveDetailDonationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FragmentContainerView) bindings[1]
        );
        // -1 sets every bit until invalidateAll at the end of the constructor overwrites it with
        // 1.
        this.mDirtyFlags = -1;
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to write into views, so a pass only resets the flag. It takes the same
        // lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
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
