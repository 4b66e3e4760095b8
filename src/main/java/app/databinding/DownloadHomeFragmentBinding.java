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

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for download_home_fragment.xml: the toolbar and the containers of the download list and
 * folder list fragments (DownloadHomeFragment names it DownloadHomeBinding).
 */
public class DownloadHomeFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{5}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_home_content, 1);
        sViewsWithIds.put(R.id.download_home_containers, 2);
        sViewsWithIds.put(R.id.download_home_list_fragment, 3);
        sViewsWithIds.put(R.id.download_home_folders_fragment, 4);
    }

    public final NestedScrollView downloadHomeContent;
    public final LinearLayout downloadHomeContainers;
    public final FrameLayout downloadHomeListFragment;
    public final FrameLayout downloadHomeFoldersFragment;
    public final ToolbarDefaultBinding toolbarDefault;
    public long mDirtyFlags;

    public DownloadHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DownloadHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.downloadHomeContent = (NestedScrollView) bindings[1];
        this.downloadHomeContainers = (LinearLayout) bindings[2];
        this.downloadHomeListFragment = (FrameLayout) bindings[3];
        this.downloadHomeFoldersFragment = (FrameLayout) bindings[4];
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[5];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarDefault);
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadHomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DownloadHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DownloadHomeFragmentBinding>inflateInternal(inflater, R.layout.download_home_fragment, root, attachToRoot, null);
    }

    public static DownloadHomeFragmentBinding bind(View view) {
        return (DownloadHomeFragmentBinding) ViewDataBinding.bind(null, view, R.layout.download_home_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        ViewDataBinding.executeBindingsOn(this.toolbarDefault);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarDefault.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.toolbarDefault.invalidateAll();
        requestRebind();
    }
}
