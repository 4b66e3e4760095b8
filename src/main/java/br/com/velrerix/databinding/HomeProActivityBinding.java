/*
 * Gives HomeProActivity typed references to its views and binds no data to them. There are no
 * variables and no observed fields, and executeBindings only clears the dirty flag.
 */
package br.com.velrerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for home_pro_activity.xml: the container the home tabs' fragments are added to and the bottom
 * navigation (menu home_pro_bottom_navigation) whose items HomeProActivity selects.
 */
public class HomeProActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_fragment_container, 1);
        sViewsWithIds.put(R.id.bottom_navigation, 2);
    }

    public final FrameLayout homeFragmentContainer;
    public final BottomNavigationView bottomNavigation;
    public long mDirtyFlags;

    public HomeProActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 is home_fragment_container and 2 is bottom_navigation,
        // matching the ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HomeProActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll then sets the single bit and schedules the
        // first pass, which clears it.
        this.mDirtyFlags = -1;
        this.homeFragmentContainer = (FrameLayout) bindings[1];
        this.bottomNavigation = (BottomNavigationView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is declined with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only between invalidateAll and the next pass, as there are no included
            // bindings to ask.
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
