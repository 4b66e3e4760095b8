/*
 * Gives the home tab typed access to its loading, highlight and news groups, the menu grid, the
 * banners, the frame for the radios, the news list, the "see more" text and the included error
 * view. The constructor maps a ten-slot array, with the root in 0, the id'd views in 1 to 8 and
 * the view_error include in 9, then casts each slot into a field and registers the error binding
 * as a child. Its methods act only on its own dirty flag: invalidateAll sets it, executeBindings
 * clears it, and there are no variables. One static inflate helper creates it with no parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.presentation.home.HomeBannersView;
import br.com.velrerix.vndvivendonovodeus.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for home_main_fragment.xml: the home tab of the home with drawer (HomeMainFragment):
 * its loading, the error view (view_error), the menu grid, the banners, the radios' place,
 * the news and "see more".
 */
public class HomeMainFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // view_error goes to slot 9, matching the cast to ViewErrorBinding in the constructor.
        sIncludes.setIncludes(0, new String[]{"view_error"}, new int[]{9}, new int[]{R.layout.view_error});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8, in the order the constructor casts them.
        sViewsWithIds.put(R.id.home_main_grp_loading_group, 1);
        sViewsWithIds.put(R.id.home_menu_list, 2);
        sViewsWithIds.put(R.id.home_main_grp_highlight_group, 3);
        sViewsWithIds.put(R.id.home_banners, 4);
        sViewsWithIds.put(R.id.home_radio_fragment_view, 5);
        sViewsWithIds.put(R.id.home_main_grp_news_group, 6);
        sViewsWithIds.put(R.id.home_news_recycler, 7);
        sViewsWithIds.put(R.id.home_btn_see_more, 8);
    }

    public final View homeMainGrpLoadingGroup;
    public final GridView homeMenuList;
    public final View homeMainGrpHighlightGroup;
    public final HomeBannersView homeBanners;
    public final FrameLayout homeRadioFragmentView;
    public final View homeMainGrpNewsGroup;
    public final RecyclerView homeNewsRecycler;
    public final TextView homeBtnSeeMore;
    public final ViewErrorBinding homeViewError;
    public long mDirtyFlags;

    public HomeMainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the root plus eight mapped views and the one include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public HomeMainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The group slots are cast only to View, so any view class fits them.
        this.homeMainGrpLoadingGroup = (View) bindings[1];
        this.homeMenuList = (GridView) bindings[2];
        this.homeMainGrpHighlightGroup = (View) bindings[3];
        this.homeBanners = (HomeBannersView) bindings[4];
        this.homeRadioFragmentView = (FrameLayout) bindings[5];
        this.homeMainGrpNewsGroup = (View) bindings[6];
        this.homeNewsRecycler = (RecyclerView) bindings[7];
        this.homeBtnSeeMore = (TextView) bindings[8];
        this.homeViewError = (ViewErrorBinding) bindings[9];
        ((View) bindings[0]).setTag(null);
        // Registers the error binding as a child of this one.
        setContainedBinding(this.homeViewError);
        setRootTag(root);
        invalidateAll();
    }

    public static HomeMainFragmentBinding inflate(LayoutInflater inflater) {
        // No parent, no attaching, and no DataBindingComponent.
        return ViewDataBinding.<HomeMainFragmentBinding>inflateInternal(inflater, R.layout.home_main_fragment, null, false, null);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, whatever the ids.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only this flag is reset, and nothing else is evaluated.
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
            // hasPendingBindings reports true from here until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
