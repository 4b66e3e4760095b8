/*
 * Ties the download detail screen's views to fields and nests the included toolbar's binding
 * inside this one. setLifecycleOwner, executeBindings, hasPendingBindings and invalidateAll each
 * handle this binding's own flag and then pass through to the toolbar. The layout itself binds no
 * variables, so this binding's own pass only clears its flag; any binding work for the toolbar
 * happens in executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for download_detail_activity.xml: the toolbar, the loading and message views, and the
 * download's title, categories, description and its download/open button.
 */
public class DownloadDetailActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes toolbar_default, and mapBindings places that layout's binding
        // in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{9}, new int[]{R.layout.toolbar_default});
        // Slots 1 to 7 hold the progress bar, message, content container, title, categories,
        // description and button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_detail_progress, 1);
        sViewsWithIds.put(R.id.download_detail_message, 2);
        sViewsWithIds.put(R.id.download_detail_content, 3);
        sViewsWithIds.put(R.id.download_detail_title, 4);
        sViewsWithIds.put(R.id.download_detail_categories, 5);
        sViewsWithIds.put(R.id.download_detail_description, 6);
        sViewsWithIds.put(R.id.download_detail_button, 7);
    }

    public final ToolbarDefaultBinding downloadDetailToolbar;
    public final ProgressBar downloadDetailProgress;
    public final TextView downloadDetailMessage;
    public final LinearLayout downloadDetailContent;
    public final TextView downloadDetailTitle;
    public final TextView downloadDetailCategories;
    public final TextView downloadDetailDescription;
    public final Button downloadDetailButton;
    public long mDirtyFlags;

    public DownloadDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 10 matches the IncludedLayouts size, so slot 9 is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DownloadDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.downloadDetailProgress = (ProgressBar) bindings[1];
        this.downloadDetailMessage = (TextView) bindings[2];
        this.downloadDetailContent = (LinearLayout) bindings[3];
        this.downloadDetailTitle = (TextView) bindings[4];
        this.downloadDetailCategories = (TextView) bindings[5];
        this.downloadDetailDescription = (TextView) bindings[6];
        this.downloadDetailButton = (Button) bindings[7];
        // The included layout arrives as its own binding object, not as a View.
        this.downloadDetailToolbar = (ToolbarDefaultBinding) bindings[9];
        ((View) bindings[0]).setTag(null);
        // Registers the toolbar as a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.downloadDetailToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that a lifecycle owner given to this binding also reaches the toolbar
        // binding for its LiveData observation.
        this.downloadDetailToolbar.setLifecycleOwner(lifecycleOwner);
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
            this.mDirtyFlags = 0;
        }
        // The toolbar's pass runs even when this binding had nothing dirty, since the two track
        // their flags separately.
        executeBindingsOn(this.downloadDetailToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the toolbar still needs a pass.
        return this.downloadDetailToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the toolbar before scheduling lets the one requested pass rebind both.
        this.downloadDetailToolbar.invalidateAll();
        requestRebind();
    }
}
