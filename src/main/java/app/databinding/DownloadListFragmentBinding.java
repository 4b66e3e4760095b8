/*
 * Binds the download list layout by finding its title, progress bar, message text and recycler
 * once at construction and exposing them as final fields. It has no variables and observes
 * nothing, so callers set text, visibility and adapters on those fields directly. The dirty flag
 * only records whether a pass is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for download_list_fragment.xml: the list's title, its loading bar, the empty or error message and the downloads.
 */
public class DownloadListFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Indices 1 to 4 match the order in which the constructor casts the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_list_title, 1);
        sViewsWithIds.put(R.id.download_list_progress, 2);
        sViewsWithIds.put(R.id.download_list_message, 3);
        sViewsWithIds.put(R.id.download_list_recycler, 4);
    }

    public final TextView downloadListTitle;
    public final ProgressBar downloadListProgress;
    public final TextView downloadListMessage;
    public final RecyclerView downloadListRecycler;
    public long mDirtyFlags;

    public DownloadListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DownloadListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed-field slots, because no LiveData or observable is registered.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.downloadListTitle = (TextView) bindings[1];
        this.downloadListProgress = (ProgressBar) bindings[2];
        this.downloadListMessage = (TextView) bindings[3];
        this.downloadListRecycler = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DownloadListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DownloadListFragmentBinding>inflateInternal(inflater, R.layout.download_list_fragment, root, attachToRoot, null);
    }

    public static DownloadListFragmentBinding bind(View view) {
        return (DownloadListFragmentBinding) ViewDataBinding.bind(null, view, R.layout.download_list_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so setting a layout variable on this binding returns
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass only clears the flag that invalidateAll set.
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
        requestRebind();
    }
}
