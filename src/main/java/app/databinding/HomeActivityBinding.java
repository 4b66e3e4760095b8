/*
 * Wraps the home activity's drawer: the drawer layout is the root and holds a navigation view and
 * the included home content, whose binding is kept as the child homeViewContent. The static tables
 * give a three-slot array with the root in 0, the navigation view in 1 and the include in 2, and
 * the constructor casts each slot into a field. It has no variables, so executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner each also pass the call to the content
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Binding for home_activity.xml: the home with drawer (HomeStarterActivity). The root is the drawer layout;
 * it holds the included home_content and the navigation view whose menu the activity fills, with the
 * user header home_navigation_header.
 */
public class HomeActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 2 must match the cast to HomeContentBinding in the constructor.
        sIncludes.setIncludes(0, new String[]{"home_content"}, new int[]{2}, new int[]{R.layout.home_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_navigation_drawer_options, 1);
    }

    public final DrawerLayout homeNavigationDrawer;
    public final NavigationView homeNavigationDrawerOptions;
    public final HomeContentBinding homeViewContent;
    public long mDirtyFlags;

    public HomeActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Slot 0 is the root itself, so this field and getRoot() name the same view.
        this.homeNavigationDrawer = (DrawerLayout) bindings[0];
        this.homeNavigationDrawerOptions = (NavigationView) bindings[1];
        this.homeViewContent = (HomeContentBinding) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Registers the content binding as a child of this one.
        setContainedBinding(this.homeViewContent);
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
        // The content binding gets the same owner.
        this.homeViewContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 sets dirty bit 1 and returns true whatever localFieldId is; other ids return
        // false.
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
        ViewDataBinding.executeBindingsOn(this.homeViewContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this flag or the content binding still has work.
        if (this.homeViewContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The content binding is invalidated first, then one rebind is scheduled for both.
        this.homeViewContent.invalidateAll();
        requestRebind();
    }
}
