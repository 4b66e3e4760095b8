/*
 * Binds preach_home_fragment.xml and exposes its toolbar, scroll view, content column and five
 * FrameLayout slots as final fields. The static id map gives each view a slot from 1 to 8.
 * mapBindings fills a nine-entry array with those views and the root at 0, and the constructor
 * casts each slot into its field. The static inflate and bind methods create an instance for this
 * layout. Without variables, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for preach_home_fragment.xml: the preach home's toolbar and, in its scroll, one container for each PreachHomeTab (highlighted, recent played, small group selection, most popular, recent added).
 */
public class PreachHomeFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The indexes 1 to 8 must stay in step with the casts in the constructor and with the
        // count of 9 passed to mapBindings. A new id needs all three changed together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preach_home_toolbar, 1);
        sViewsWithIds.put(R.id.preach_home_scroll, 2);
        sViewsWithIds.put(R.id.preach_home_content, 3);
        sViewsWithIds.put(R.id.preach_home_highlighted_fragment, 4);
        sViewsWithIds.put(R.id.preach_home_recent_played_fragment, 5);
        sViewsWithIds.put(R.id.preach_home_small_group_selection_fragment, 6);
        sViewsWithIds.put(R.id.preach_home_more_popular_fragment, 7);
        sViewsWithIds.put(R.id.preach_home_recent_added_fragment, 8);
    }

    public final Toolbar preachHomeToolbar;
    public final NestedScrollView preachHomeScroll;
    public final LinearLayout preachHomeContent;
    public final FrameLayout preachHomeHighlightedFragment;
    public final FrameLayout preachHomeRecentPlayedFragment;
    public final FrameLayout preachHomeSmallGroupSelectionFragment;
    public final FrameLayout preachHomeMorePopularFragment;
    public final FrameLayout preachHomeRecentAddedFragment;
    public long mDirtyFlags;

    public PreachHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public PreachHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each cast matches the view type the layout uses at that id. Any mismatch fails here,
        // when the binding is created.
        this.preachHomeToolbar = (Toolbar) bindings[1];
        this.preachHomeScroll = (NestedScrollView) bindings[2];
        this.preachHomeContent = (LinearLayout) bindings[3];
        // Slots 4 to 8 are empty FrameLayouts, and the fragment-backed child content is placed
        // into them.
        this.preachHomeHighlightedFragment = (FrameLayout) bindings[4];
        this.preachHomeRecentPlayedFragment = (FrameLayout) bindings[5];
        this.preachHomeSmallGroupSelectionFragment = (FrameLayout) bindings[6];
        this.preachHomeMorePopularFragment = (FrameLayout) bindings[7];
        this.preachHomeRecentAddedFragment = (FrameLayout) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PreachHomeFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root view is created detached, and the caller
        // must add it to a parent.
        return inflate(inflater, null, false);
    }

    public static PreachHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null final argument uses the default DataBindingComponent.
        return ViewDataBinding.<PreachHomeFragmentBinding>inflateInternal(inflater, R.layout.preach_home_fragment, root, attachToRoot, null);
    }

    public static PreachHomeFragmentBinding bind(View view) {
        // This binds a view that already exists. The view must come from preach_home_fragment.
        return (PreachHomeFragmentBinding) ViewDataBinding.bind(null, view, R.layout.preach_home_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared while holding the lock on this binding, the same lock that
            // invalidateAll and hasPendingBindings take.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
