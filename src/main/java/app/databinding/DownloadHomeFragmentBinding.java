/*
 * Binds the download home screen layout. It looks up the category group, the scrolling content,
 * two fragment containers and an included toolbar binding, then shows or hides three of those
 * views from three Boolean LiveData of a DownloadHomeViewModel. setViewModel, a LiveData change or
 * invalidateAll sets bit 1 of mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags under the lock, re-registers the view model's LiveData and sets the
 * visibilities. The toolbar binding is carried along in every pass, invalidation, pending check
 * and lifecycle owner change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import br.com.velrerix.presentation.base.components.CategoryButtonGroupView;
import br.com.velrerix.presentation.download.fragments.download_home.DownloadHomeViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for download_home_fragment.xml: the toolbar, the category filter and the containers of the download list and folder list fragments (DownloadHomeFragment names it DownloadHomeBinding); the view model's flags show or hide the content, the folders and the list.
 */
public class DownloadHomeFragmentBinding extends ViewDataBinding {

    /**
     * Sized 7 to match the bindings array; the toolbar_default include sits under the root view at
     * index 0 and is given index 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; indices 1 to 5 follow the order in
     * which the constructor casts them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{6}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_list_categories, 1);
        sViewsWithIds.put(R.id.download_home_content, 2);
        sViewsWithIds.put(R.id.download_home_containers, 3);
        sViewsWithIds.put(R.id.download_home_list_fragment, 4);
        sViewsWithIds.put(R.id.download_home_folders_fragment, 5);
    }

    public final CategoryButtonGroupView downloadListCategories;
    public final NestedScrollView downloadHomeContent;
    public final LinearLayout downloadHomeContainers;
    public final FrameLayout downloadHomeListFragment;
    public final FrameLayout downloadHomeFoldersFragment;
    public final ToolbarDefaultBinding toolbarDefault;
    protected DownloadHomeViewModel mViewModel;
    /**
     * Bit 1 is the only bit the methods here set; zero means the views already match the view
     * model.
     */
    public long mDirtyFlags;

    public DownloadHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the five views with ids at 1 to 5 and the toolbar binding at
        // 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DownloadHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base is given four observed-field slots; executeBindings registers LiveData in slots
        // 0 to 2.
        super(bindingComponent, root, 4);
        // -1 marks everything dirty until invalidateAll below replaces it with 1; both values are
        // nonzero, so the first pass sets the visibilities.
        this.mDirtyFlags = -1;
        this.downloadListCategories = (CategoryButtonGroupView) bindings[1];
        this.downloadHomeContent = (NestedScrollView) bindings[2];
        this.downloadHomeContainers = (LinearLayout) bindings[3];
        this.downloadHomeListFragment = (FrameLayout) bindings[4];
        this.downloadHomeFoldersFragment = (FrameLayout) bindings[5];
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Links the toolbar binding to this one so that rebind requests from the toolbar go
        // through this binding.
        setContainedBinding(this.toolbarDefault);
        // Tags the root with this binding so a later bind on the same view finds it; the root's
        // own layout tag was cleared just before.
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadHomeFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the caller adds the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    public static DownloadHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DownloadHomeFragmentBinding>inflateInternal(inflater, R.layout.download_home_fragment, root, attachToRoot, null);
    }

    public static DownloadHomeFragmentBinding bind(View view) {
        // A null component means the default one is used; the cast holds only for a view inflated
        // from download_home_fragment.
        return (DownloadHomeFragmentBinding) ViewDataBinding.bind(null, view, R.layout.download_home_fragment);
    }

    public DownloadHomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the model, then marks bit 1 under the lock and asks for a rebind, so the next pass
     * reads the new model's LiveData; passing null makes that pass show all three views.
     */
    public void setViewModel(DownloadHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((DownloadHomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the toolbar as well; the LiveData slots registered in
        // executeBindings are observed through the owner set here.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 from any slot marks bit 1, so a change in any of the three LiveData reruns
        // the whole pass; other field ids are ignored.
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
        // Reads and clears the flags in one locked step; a change that arrives during the pass
        // sets bit 1 again and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            LiveData<Boolean> content = mViewModel != null ? mViewModel.getContentLiveData() : null;
            LiveData<Boolean> hasItems = mViewModel != null ? mViewModel.getHasItemsLiveData() : null;
            LiveData<Boolean> hasMore = mViewModel != null ? mViewModel.getHasMoreLiveData() : null;
            // Registering again on each pass drops the old model's LiveData when the model is
            // replaced or set to null.
            updateLiveDataRegistration(0, content);
            updateLiveDataRegistration(1, hasItems);
            updateLiveDataRegistration(2, hasMore);
            // Content shown unless the view model hid it; the folders while the page has folders; the list
            // while the page has downloads.
            downloadHomeContent.setVisibility(content != null && Boolean.FALSE.equals(content.getValue()) ? View.GONE : View.VISIBLE);
            // Only an explicit FALSE hides a view, and a null model, LiveData or value leaves it
            // VISIBLE; for example, if hasItems holds null or TRUE, the folders container stays
            // shown.
            downloadHomeFoldersFragment.setVisibility(hasItems != null && Boolean.FALSE.equals(hasItems.getValue()) ? View.GONE : View.VISIBLE);
            downloadHomeListFragment.setVisibility(hasMore != null && Boolean.FALSE.equals(hasMore.getValue()) ? View.GONE : View.VISIBLE);
        }
        // Runs outside the dirty check because the toolbar keeps its own flags and may have work
        // pending while this binding is clean.
        ViewDataBinding.executeBindingsOn(this.toolbarDefault);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the toolbar has any, even when this binding's own flags are
        // zero.
        if (this.toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them, then invalidates the toolbar so both
            // rebind on the next pass.
            this.mDirtyFlags = 1;
        }
        this.toolbarDefault.invalidateAll();
        requestRebind();
    }
}
