/*
 * Exposes the folder-name TextView of one folder row. The layout declares no variables, so the
 * binding never writes to that view itself, and its passes only clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for download_folder_item.xml: one folder's name.
 */
public class DownloadFolderItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped array; slot 0 is the root.
        sViewsWithIds.put(R.id.download_folder_name, 1);
    }

    public final TextView downloadFolderName;
    public long mDirtyFlags;

    public DownloadFolderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the name view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DownloadFolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.downloadFolderName = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadFolderItemBinding inflate(LayoutInflater inflater) {
        // Creates the row detached, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    public static DownloadFolderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params and the row is not added
        // to it.
        return ViewDataBinding.<DownloadFolderItemBinding>inflateInternal(inflater, R.layout.download_folder_item, root, attachToRoot, null);
    }

    public static DownloadFolderItemBinding bind(View view) {
        // The view must come from download_folder_item for the cast to this class to hold.
        return (DownloadFolderItemBinding) ViewDataBinding.bind(null, view, R.layout.download_folder_item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The name view is not bound to data, so the pass only clears the flag.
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
            // Keeps hasPendingBindings true until the scheduled pass clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
