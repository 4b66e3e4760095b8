/*
 * Binds a list-screen layout that includes one preach_list_item child binding, and attaches a
 * click listener to the root container that calls onContainerClick on the bound model. The parent
 * forwards invalidation, the lifecycle owner and pending checks to the child. Each executeBindings
 * pass ends by running the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;
import callback.ClickHandler;

public class PreachSeriesListBinding extends PreachSeriesListBindingBase implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Layout slot 0 (the root) includes preach_list_item, whose binding lands at bindings
        // index 1; ids at 2 to 4 are plain views.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[] {"preach_list_item"}, new int[] {1}, new int[] {R.layout.preach_list_item});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_container_load, 2);
        viewsWithIds.put(R.id.pgb_load, 3);
        viewsWithIds.put(R.id.txt_load, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.view.View.OnClickListener clickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    public PreachSeriesListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public PreachSeriesListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (PreachListItemBinding) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Registers the child so its rebind requests are routed through this binding rather than
        // run on their own.
        setContainedBinding(preachListItem);
        
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts, so callers checking this binding see unfinished
        // child bindings too.
        if (preachListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is the full-invalidation bit that executeBindings checks to attach the
                // click listener; bit 1 marks a change reported for slot 0.
                mDirtyFlags = 4L;
        }
        preachListItem.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        preachListItem
            .setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((PreachListItemBinding) object), branchFieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(PreachListItemBinding ViewModel, int fieldId) {
        // Only field id 0 marks bit 1. Since executeBindings tests only bit 4, this bit just makes
        // the binding pending and triggers a pass, which then rebinds the child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        // Called on every pass, whatever the flags, so the child is bound after the parent's own
        // views.
        ViewDataBinding.executeBindingsOn(preachListItem);
    }
    // listener callbacks
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Recieves click events
        // localize variables for thread safety
        boolean modelNotNull = false;
        // Only one listener exists, so the source id is not checked; a null mModel makes the click
        // do nothing.
        br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListModel model = mModel;
        modelNotNull = (model) != (null);
        if (modelNotNull) {
            model.onContainerClick();
        }
    }
}
