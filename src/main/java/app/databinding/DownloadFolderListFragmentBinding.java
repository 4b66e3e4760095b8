/*
 * Exposes the RecyclerView that lists folders. The layout binds no variables, so whatever fills
 * the list works on the view directly, and binding passes only reset the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for download_folder_list_fragment.xml: the folders of the shown folder.
 */
public class DownloadFolderListFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView becomes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.download_folder_list_recycler, 1);
    }

    public final RecyclerView downloadFolderListRecycler;
    public long mDirtyFlags;

    public DownloadFolderListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DownloadFolderListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are reserved.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.downloadFolderListRecycler = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadFolderListFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DownloadFolderListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params and the root is not
        // added to it.
        return ViewDataBinding.<DownloadFolderListFragmentBinding>inflateInternal(inflater, R.layout.download_folder_list_fragment, root, attachToRoot, null);
    }

    public static DownloadFolderListFragmentBinding bind(View view) {
        // The view must be the root of download_folder_list_fragment for the cast to hold.
        return (DownloadFolderListFragmentBinding) ViewDataBinding.bind(null, view, R.layout.download_folder_list_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects any variable id, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The RecyclerView is not data-bound, so a pass just clears the flag.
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
            // Marks a pass pending; hasPendingBindings reports it until the pass runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
