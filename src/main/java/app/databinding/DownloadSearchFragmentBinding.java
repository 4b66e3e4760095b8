/*
 * Binds the download search screen. It finds a scroll view, a container, two fragment holders and
 * an included toolbar binding, and chooses which holder is visible from the search query LiveData
 * of a DownloadListViewModel. setViewModel, a query change or invalidateAll sets bit 1 and
 * requests a rebind. executeBindings then clears the flags, registers the query again and sets the
 * two visibilities as opposites. The toolbar binding is run, invalidated, checked for pending work
 * and given the lifecycle owner together with this one.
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
import androidx.lifecycle.MutableLiveData;

import br.com.velrerix.presentation.download.fragments.download_list.DownloadListViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for download_search_fragment.xml: the toolbar, the recent searches and the search results (DownloadSearchFragment names it DownloadSearchBinding); the list view model's query switches between the two.
 */
public class DownloadSearchFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots; the toolbar_default include under the root goes to index 5, which the
        // constructor reads into includeToolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{5}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.download_search_containers, 2);
        sViewsWithIds.put(R.id.search_fragment, 3);
        sViewsWithIds.put(R.id.download_search_download_list_fragment, 4);
    }

    public final NestedScrollView scrollView;
    public final LinearLayout downloadSearchContainers;
    public final FrameLayout searchFragment;
    public final FrameLayout downloadSearchDownloadListFragment;
    public final ToolbarDefaultBinding includeToolbar;
    protected DownloadListViewModel mViewModel;
    public long mDirtyFlags;

    public DownloadSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, four views with ids at 1 to 4 and the toolbar binding at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DownloadSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots are reserved; only slot 0, which holds the query, is
        // registered.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.scrollView = (NestedScrollView) bindings[1];
        this.downloadSearchContainers = (LinearLayout) bindings[2];
        this.searchFragment = (FrameLayout) bindings[3];
        this.downloadSearchDownloadListFragment = (FrameLayout) bindings[4];
        this.includeToolbar = (ToolbarDefaultBinding) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Links the toolbar binding to this one so that rebind requests from the toolbar go
        // through this binding.
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadSearchFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DownloadSearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DownloadSearchFragmentBinding>inflateInternal(inflater, R.layout.download_search_fragment, root, attachToRoot, null);
    }

    public static DownloadSearchFragmentBinding bind(View view) {
        return (DownloadSearchFragmentBinding) ViewDataBinding.bind(null, view, R.layout.download_search_fragment);
    }

    public DownloadListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Marks bit 1 and requests a rebind so the next pass registers the new model's query; with
     * null, the query is null and the recent searches show.
     */
    public void setViewModel(DownloadListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DownloadListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the toolbar too; the query registered in slot 0 is observed
        // through the owner set here.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 marks bit 1 so a query change reruns the pass; other field ids are ignored.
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
        // Takes and clears the flags in one locked step, so a query change that arrives during the
        // pass triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            MutableLiveData<String> query = mViewModel != null ? mViewModel.getSearchQuery() : null;
            // Registering again on each pass stops observing the old model's query once the model
            // is replaced or set to null.
            updateLiveDataRegistration(0, query);
            String text = query != null ? query.getValue() : null;
            // The recent searches show while nothing is searched; the results once a query is set.
            boolean searching = text != null && !text.isEmpty();
            // For example, a null query or "" shows the search fragment and hides the results,
            // while " " is not empty, so even a single space shows the results.
            searchFragment.setVisibility(searching ? View.GONE : View.VISIBLE);
            downloadSearchDownloadListFragment.setVisibility(searching ? View.VISIBLE : View.GONE);
        }
        // Runs on every call, outside the dirty check, because the toolbar tracks its own pending
        // state.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's flags are
        // zero.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 1 instead of ORing, and invalidates the toolbar so both rebind
            // together.
            this.mDirtyFlags = 1;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }
}
