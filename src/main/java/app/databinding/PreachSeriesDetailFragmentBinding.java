/*
 * Binds preach_series_detail_fragment.xml: the collapsing app bar with its image and toolbar, a
 * scroll view with the content column, the small group tag component and two FrameLayout
 * containers. Slots 1 to 10 of the array from mapBindings are cast into the final fields.
 * mViewModel is stored through setViewModel but never read when binding, and setting it does not
 * touch the dirty flag. That flag is set on construction and by invalidateAll, cleared by
 * executeBindings, and reported by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.smallgroup.widgets.tag_component.SmallGroupTagComponent;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for preach_series_detail_fragment.xml: the series header (app bar, image, toolbar), its small
 * group tags and the containers of the series' preach list and the related list
 * (PreachSeriesDetailFragment imports it as PreachSeriesDetailBinding).
 */
public class PreachSeriesDetailFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indexes (1 to 10) must match the casts in the constructor, and the count of 11
        // passed to mapBindings must be one more than the highest index.
        sViewsWithIds.put(R.id.preach_series_detail_app_bar, 1);
        sViewsWithIds.put(R.id.preach_series_detail_collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.preach_series_detail_image_background, 3);
        sViewsWithIds.put(R.id.preach_series_detail_image, 4);
        sViewsWithIds.put(R.id.preach_series_detail_toolbar, 5);
        // The scroll view sits below the app bar. Its content column holds the tag component and
        // both list containers.
        sViewsWithIds.put(R.id.preach_series_detail_scroll, 6);
        sViewsWithIds.put(R.id.preach_series_detail_content, 7);
        sViewsWithIds.put(R.id.preach_series_detail_small_groups_component, 8);
        sViewsWithIds.put(R.id.preach_series_detail_preach_list_fragment, 9);
        sViewsWithIds.put(R.id.preach_series_detail_related_list, 10);
    }

    public final AppBarLayout preachSeriesDetailAppBar;
    public final CollapsingToolbarLayout preachSeriesDetailCollapsingToolbar;
    /**
     * Typed as a plain View, so only View methods can be called on this field without a cast.
     */
    public final View preachSeriesDetailImageBackground;
    public final ImageView preachSeriesDetailImage;
    public final Toolbar preachSeriesDetailToolbar;
    public final NestedScrollView preachSeriesDetailScroll;
    public final LinearLayout preachSeriesDetailContent;
    /**
     * A custom view, built while the layout is inflated, before this binding exists.
     */
    public final SmallGroupTagComponent preachSeriesDetailSmallGroupsComponent;
    public final FrameLayout preachSeriesDetailPreachListFragment;
    public final FrameLayout preachSeriesDetailRelatedList;
    public long mDirtyFlags;

    public PreachSeriesDetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 and the ten mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public PreachSeriesDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each cast must match the layout's view type at that id, or the constructor throws
        // ClassCastException.
        this.preachSeriesDetailAppBar = (AppBarLayout) bindings[1];
        this.preachSeriesDetailCollapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.preachSeriesDetailImageBackground = (View) bindings[3];
        this.preachSeriesDetailImage = (ImageView) bindings[4];
        this.preachSeriesDetailToolbar = (Toolbar) bindings[5];
        this.preachSeriesDetailScroll = (NestedScrollView) bindings[6];
        this.preachSeriesDetailContent = (LinearLayout) bindings[7];
        this.preachSeriesDetailSmallGroupsComponent = (SmallGroupTagComponent) bindings[8];
        // These two FrameLayouts are empty containers for the series' preach list and the related
        // list.
        this.preachSeriesDetailPreachListFragment = (FrameLayout) bindings[9];
        this.preachSeriesDetailRelatedList = (FrameLayout) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The constructor requests the first binding pass last, after every field has been set.
        invalidateAll();
    }

    public static PreachSeriesDetailFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller must attach the returned root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static PreachSeriesDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null final argument uses the default DataBindingComponent for the inflated layout.
        return ViewDataBinding.<PreachSeriesDetailFragmentBinding>inflateInternal(inflater, R.layout.preach_series_detail_fragment, root, attachToRoot, null);
    }

    public static PreachSeriesDetailFragmentBinding bind(View view) {
        // This wraps a view that has already been inflated, and the view must come from
        // preach_series_detail_fragment.
        return (PreachSeriesDetailFragmentBinding) ViewDataBinding.bind(null, view, R.layout.preach_series_detail_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Even the view model is not accepted here. Only setViewModel stores it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The series detail's view model (the layout binds no view to it). */
    public Object mViewModel;

    /**
     * Returns the stored object, which is null until setViewModel is called.
     */
    public Object getViewModel() {
        return mViewModel;
    }

    /**
     * The method only assigns the field. It sets no dirty bit and requests no rebind, so no
     * binding pass follows.
     */
    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from mViewModel, so the pass only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This reads the flag under the same lock that executeBindings and invalidateAll use
            // to write it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 and then calling requestRebind ensures that the next frame runs
            // executeBindings, which clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
