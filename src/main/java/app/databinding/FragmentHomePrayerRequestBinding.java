/*
 * Wraps the prayer request home tab: a toolbar above an included prayer request form, kept as the
 * child binding askForPrayerLayout. The static tables give a three-slot array with the root in
 * slot 0, the toolbar in 1 and the form in 2, and the constructor casts these into fields. Static
 * inflate and bind helpers create or attach the binding for R.layout.fragment_home_prayer_request.
 * There are no variables here, so executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner each also pass the call to the form binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for fragment_home_prayer_request.xml: the prayer request home tab, a toolbar over the included
 * live_detail_ask_for_prayer_fragment form (HomeProPrayerRequestFragment imports it as
 * HomeProPrayerRequestBinding and hands the form its view model).
 */
public class FragmentHomePrayerRequestBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 2 must match the cast to LiveDetailAskForPrayerFragmentBinding in the constructor.
        sIncludes.setIncludes(0, new String[]{"live_detail_ask_for_prayer_fragment"}, new int[]{2}, new int[]{R.layout.live_detail_ask_for_prayer_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public final Toolbar toolbar;
    public final LiveDetailAskForPrayerFragmentBinding askForPrayerLayout;
    public long mDirtyFlags;

    public FragmentHomePrayerRequestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentHomePrayerRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.toolbar = (Toolbar) bindings[1];
        this.askForPrayerLayout = (LiveDetailAskForPrayerFragmentBinding) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Registers the form as a child binding of this one.
        setContainedBinding(this.askForPrayerLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentHomePrayerRequestBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static FragmentHomePrayerRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The last argument passes no DataBindingComponent.
        return ViewDataBinding.<FragmentHomePrayerRequestBinding>inflateInternal(inflater, R.layout.fragment_home_prayer_request, root, attachToRoot, null);
    }

    public static FragmentHomePrayerRequestBinding bind(View view) {
        // Binds an already inflated view of this layout, again with no DataBindingComponent.
        return (FragmentHomePrayerRequestBinding) ViewDataBinding.bind(null, view, R.layout.fragment_home_prayer_request);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The form gets the same owner as this binding.
        this.askForPrayerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 sets dirty bit 1 and returns true regardless of localFieldId; other ids
        // return false.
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
        // Runs after the flag is cleared, since this binding has no expressions of its own.
        ViewDataBinding.executeBindingsOn(this.askForPrayerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.askForPrayerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The form is invalidated before requestRebind schedules the pass.
        this.askForPrayerLayout.invalidateAll();
        requestRebind();
    }
}
