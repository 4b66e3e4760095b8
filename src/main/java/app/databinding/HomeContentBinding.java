/*
 * Gives the home screen's content typed access to its toolbar, the logo image, the unread count
 * text, the tabs and the pager. The constructor maps a six-slot array, with the root in 0 and the
 * five views in 1 to 5 from the id table, then casts each slot into a final field. With no
 * variables or includes, only the dirty flag changes: invalidateAll sets it and executeBindings
 * clears it. HomeActivityBinding holds this binding as its included homeViewContent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for home_content.xml: the content of the home with drawer (HomeStarterActivity): the toolbar with
 * the church logo and the unread count, the tabs and the pager of the home's pages.
 */
public class HomeContentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Nothing is included here; slots 1 to 5 must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_activity, 1);
        sViewsWithIds.put(R.id.iv_church_logo, 2);
        sViewsWithIds.put(R.id.tv_count_notification, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.home_content_pager_content, 5);
    }

    public final Toolbar tbActivity;
    public final ImageView ivChurchLogo;
    public final TextView tvCountNotification;
    public final TabLayout tabs;
    public final ViewPager homeContentPagerContent;
    public long mDirtyFlags;

    public HomeContentBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public HomeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each cast throws ClassCastException if the layout's view is of another type.
        this.tbActivity = (Toolbar) bindings[1];
        this.ivChurchLogo = (ImageView) bindings[2];
        this.tvCountNotification = (TextView) bindings[3];
        this.tabs = (TabLayout) bindings[4];
        this.homeContentPagerContent = (ViewPager) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no fields are observed.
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
        // Schedules a pass that, in executeBindings, only clears the flag.
        requestRebind();
    }
}
