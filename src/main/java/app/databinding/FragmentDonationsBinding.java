/*
 * Wraps the donations screen so code can reach its four LinearLayout groups and its three included
 * state layouts (load, empty, error) as fields. The constructor maps the view tree into an
 * eight-slot array using the two static tables, casts each slot into a field and registers the
 * included bindings as children of this one. It has no variables or expressions of its own, so its
 * dirty flag only records that a rebind is due. executeBindings, hasPendingBindings, invalidateAll
 * and setLifecycleOwner each pass the call on to all three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for fragment_donations.xml: the donations screen, its main container (highlight, projects
 * and account groups) and its load, empty and error states (DonationViewStates imports it as
 * DonationLayoutBinding).
 */
public class FragmentDonationsBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three arrays are parallel: view_load goes to slot 5, view_empty to 6 and view_error
        // to 7, and those slots must match the casts in the constructor.
        sIncludes.setIncludes(0, new String[]{"view_load", "view_empty", "view_error"}, new int[]{5, 6, 7}, new int[]{R.layout.view_load, R.layout.view_empty, R.layout.view_error});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4, in the order the constructor casts them.
        sViewsWithIds.put(R.id.donation_view_container_main, 1);
        sViewsWithIds.put(R.id.donation_grp_highlight, 2);
        sViewsWithIds.put(R.id.donation_grp_projects, 3);
        sViewsWithIds.put(R.id.donation_grp_account, 4);
    }

    public final LinearLayout donationViewContainerMain;
    public final LinearLayout donationGrpHighlight;
    public final LinearLayout donationGrpProjects;
    public final LinearLayout donationGrpAccount;
    public final ViewLoadBinding viewLoad;
    public final ViewEmptyBinding viewEmpty;
    public final ViewErrorBinding viewError;
    public long mDirtyFlags;

    public FragmentDonationsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 8 covers slot 0 for the root plus slots 1 to 7 named in the two tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentDonationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        // Every bit is set here, but invalidateAll at the end of this constructor replaces it with
        // 1.
        this.mDirtyFlags = -1;
        this.donationViewContainerMain = (LinearLayout) bindings[1];
        this.donationGrpHighlight = (LinearLayout) bindings[2];
        this.donationGrpProjects = (LinearLayout) bindings[3];
        this.donationGrpAccount = (LinearLayout) bindings[4];
        this.viewLoad = (ViewLoadBinding) bindings[5];
        this.viewEmpty = (ViewEmptyBinding) bindings[6];
        this.viewError = (ViewErrorBinding) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Registers each include as a child binding of this one.
        setContainedBinding(this.viewLoad);
        setContainedBinding(this.viewEmpty);
        setContainedBinding(this.viewError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.viewLoad.setLifecycleOwner(lifecycleOwner);
        this.viewEmpty.setLifecycleOwner(lifecycleOwner);
        this.viewError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 matters: it sets dirty bit 1 and returns true whatever localFieldId is,
        // and any other id returns false.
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
        ViewDataBinding.executeBindingsOn(this.viewLoad);
        ViewDataBinding.executeBindingsOn(this.viewEmpty);
        ViewDataBinding.executeBindingsOn(this.viewError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flag first, then each include in turn; the result is false only when
            // all four are clean.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewLoad.hasPendingBindings()) {
            return true;
        }
        if (this.viewEmpty.hasPendingBindings()) {
            return true;
        }
        if (this.viewError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.viewLoad.invalidateAll();
        this.viewEmpty.invalidateAll();
        this.viewError.invalidateAll();
        requestRebind();
    }
}
