/*
 * Keeps one large menu-grid cell's image, title and live marker in step with two variables: the
 * menu item and a loading indicator whose LiveData turns the live marker on. Both setters, and
 * each emission of the observed LiveData, set one shared dirty bit and request a rebind.
 * executeBindings then reads both variables together and rewrites every view. The flags are taken
 * and cleared under the binding's lock, so a change that arrives during a pass sets the bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.progress.LoadingIndicator;
import br.com.velrerix.presentation.home.model.MenuItemModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for home_menu_grid_large_item.xml: the large cell of the menu grid (HomeMenuAdapter imports it as
 * MenuItemBinding): the item's icon and title, the live marker while isLiveActiveListener reports live, and a
 * tap calling the item's click.
 */
public class HomeMenuGridLargeItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills: image 1, title 2, live
     * marker 3. The root takes slot 0 without an entry here, which is why the constructor asks for
     * 4 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_image, 1);
        sViewsWithIds.put(R.id.item_text, 2);
        sViewsWithIds.put(R.id.item_live_check, 3);
    }

    public final ImageView itemImage;
    public final TextView itemText;
    public final TextView itemLiveCheck;
    protected MenuItemModel mItem;
    protected LoadingIndicator mIsLiveActiveListener;
    /**
     * Any nonzero value means the views are stale; the constructor's -1 and the 1 from
     * invalidateAll both force a full pass.
     */
    public long mDirtyFlags;

    public HomeMenuGridLargeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public HomeMenuGridLargeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.itemImage = (ImageView) bindings[1];
        this.itemText = (TextView) bindings[2];
        this.itemLiveCheck = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static HomeMenuGridLargeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeMenuGridLargeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeMenuGridLargeItemBinding>inflateInternal(inflater, R.layout.home_menu_grid_large_item, root, attachToRoot, null);
    }

    public static HomeMenuGridLargeItemBinding bind(View view) {
        return (HomeMenuGridLargeItemBinding) ViewDataBinding.bind(null, view, R.layout.home_menu_grid_large_item);
    }

    public MenuItemModel getItem() {
        return mItem;
    }

    public void setItem(MenuItemModel item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public LoadingIndicator getIsLiveActiveListener() {
        return mIsLiveActiveListener;
    }

    public void setIsLiveActiveListener(LoadingIndicator isLiveActiveListener) {
        this.mIsLiveActiveListener = isLiveActiveListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isLiveActiveListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids this layout declares; any other id is reported back as
        // not handled.
        if (BR.item == variableId) {
            setItem((MenuItemModel) variable);
            return true;
        }
        if (BR.isLiveActiveListener == variableId) {
            setIsLiveActiveListener((LoadingIndicator) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached when the LiveData registered at field 0 emits. Marking the views stale and
        // returning true makes the base class schedule a rebind, so the marker follows the
        // LiveData without a setter call.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            final MenuItemModel item = mItem;
            final LoadingIndicator isLiveActiveListener = mIsLiveActiveListener;
            // Read again on every pass so that a swapped indicator is observed; with no indicator
            // the registration receives null and the marker stays hidden.
            final LiveData<?> liveActive = isLiveActiveListener == null ? null : isLiveActiveListener.observeLoading();
            updateLiveDataRegistration(0, liveActive);
            // Only an exact Boolean.TRUE counts. Example: isLive() true and value true gives
            // VISIBLE; when the value turns false, onFieldChange fires and the next pass gives
            // GONE. A null or non-Boolean value also gives GONE.
            final boolean active = liveActive != null && Boolean.TRUE.equals(liveActive.getValue());
            // With no item the title and icon are cleared, so a reused cell never shows the
            // previous item.
            itemText.setText(item == null ? null : item.getTitle());
            itemImage.setImageDrawable(item == null ? null : item.getIcon());
            // The live marker shows on the live entry while the screen reports a live transmission.
            itemLiveCheck.setVisibility(active && item != null && item.isLive() ? View.VISIBLE : View.GONE);
            // No item removes the tap handler; otherwise the lambda captures the item read at the
            // start of this pass.
            getRoot().setOnClickListener(item == null ? null : v -> item.onClick());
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
