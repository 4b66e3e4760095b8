/*
 * Maps eighteen view ids to slots 1 to 18 for the base class, then binds only the preachItem
 * variable. setPreachItem marks the binding dirty and requests a rebind. executeBindings then
 * copies the preach's title and author into the last-preach card and links a tap on the card to
 * the item's click. No LiveData or observable field is registered, so the card changes only when
 * the variable is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.domain.model.preach.Preach;
import br.com.velrerix.presentation.preach.PreachItem;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for home_pro_fragment.xml (the class the mapper makes for the layout; HomeProFragment
 * reads it as {@link HomeProBinding}): binds the preachItem variable to the last-preach card
 * (title, author, a tap opens the preach).
 */
public class HomeProFragmentBinding extends HomeProBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These slot numbers are the indexes HomeProBinding's constructor casts from. Adding a view
     * means a new slot here, a new field there, and a larger count in mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.home_toolbar_photo, 2);
        sViewsWithIds.put(R.id.home_content_image_logo, 3);
        sViewsWithIds.put(R.id.home_view_notification_badge, 4);
        sViewsWithIds.put(R.id.home_container_btn_live, 5);
        sViewsWithIds.put(R.id.home_container_scroll, 6);
        sViewsWithIds.put(R.id.home_container_live_card, 7);
        sViewsWithIds.put(R.id.home_banners, 8);
        sViewsWithIds.put(R.id.home_group_banner, 9);
        sViewsWithIds.put(R.id.home_group_news, 10);
        sViewsWithIds.put(R.id.navigation_news, 11);
        sViewsWithIds.put(R.id.home_news_list, 12);
        sViewsWithIds.put(R.id.home_pro_preach_list, 13);
        sViewsWithIds.put(R.id.home_radio_fragment_view, 14);
        sViewsWithIds.put(R.id.home_container_last_preach, 15);
        sViewsWithIds.put(R.id.home_view_loading, 16);
        sViewsWithIds.put(R.id.home_view_empty, 17);
        sViewsWithIds.put(R.id.home_view_error, 18);
    }

    public long mDirtyFlags;

    public HomeProFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the 18 mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public HomeProFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings);
        this.mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPreachItem(@Nullable PreachItem preachItem) {
        this.mPreachItem = preachItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.preachItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A non-null value that is not a PreachItem throws ClassCastException at the cast; null
        // clears the card.
        if (BR.preachItem == variableId) {
            setPreachItem((PreachItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being checked, so every pass rewrites the card.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        final PreachItem item = mPreachItem;
        // A null item, or an item with a null preach, leaves both the title and the author empty.
        Preach preach = item == null ? null : item.getPreach();
        homeContainerLastPreach.homeLastPreachTitle.setText(preach == null ? null : preach.getTitle());
        homeContainerLastPreach.homeLastPreachAuthor.setText(preach == null ? null : preach.getAuthor());
        // The listener depends only on the item: an item whose preach is null still gets a tap
        // handler, and only a missing item removes it. The lambda keeps the item read above.
        homeContainerLastPreach.getRoot().setOnClickListener(item == null ? null : v -> item.onClick());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes a pass pending; executeBindings does not look at which bit
            // is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
