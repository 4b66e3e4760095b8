/*
 * Holds direct references to the player view and the content frame of one inflated layout, plus a
 * view model variable that no view expression reads. The two-argument constructor lets
 * ViewDataBinding.mapBindings collect the views into a three-slot array, and the other constructor
 * reads them back from that array. A single dirty flag, guarded by the object's lock, marks a
 * rebind as pending from invalidateAll until executeBindings clears it.
 */
package br.com.velrerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.live.detail.LiveDetailViewModel;
import br.com.velrerix.presentation.live.detail.VelreRixPlayerView;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for live_detail_activity.xml: the player area (the YouTube player view, where a streamed
 * channel's VideoView is added) and the container LiveDetailActivity puts its fragments in; its
 * variable is the screen's view model.
 */
public class LiveDetailActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array: slot 0 is the root, and
        // slots 1 and 2 come from here, which is why mapBindings is asked for three slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.velrerix_player_view, 1);
        sViewsWithIds.put(R.id.viewContainerContent, 2);
    }

    public final VelreRixPlayerView velrerixPlayerView;
    public final FrameLayout viewContainerContent;
    protected LiveDetailViewModel mViewModel;
    public long mDirtyFlags;

    public LiveDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LiveDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, so onFieldChange never
        // has a change to handle.
        super(bindingComponent, root, 0);
        // -1 sets every flag bit until invalidateAll below replaces the flags with the single bit
        // 1.
        this.mDirtyFlags = -1;
        this.velrerixPlayerView = (VelreRixPlayerView) bindings[1];
        this.viewContainerContent = (FrameLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LiveDetailViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LiveDetailViewModel viewModel) {
        // Unlike invalidateAll, this sets no dirty bit, and executeBindings writes nothing to the
        // views, so the view model changes nothing on screen.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, and a value of another type
        // makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((LiveDetailViewModel) variable);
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is nonzero from invalidateAll until executeBindings resets it to 0.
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
