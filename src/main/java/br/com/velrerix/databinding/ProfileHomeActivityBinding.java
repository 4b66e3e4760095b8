/*
 * Holds the profile home layout's list, its button and the included toolbar's own binding, and
 * keeps that child binding in step with this one. mapBindings fills four slots: 0 is the root, 1
 * and 2 are the ids in sViewsWithIds, and 3 is the toolbar_default include described in sIncludes.
 * Rebinding, pending checks, invalidation and the lifecycle owner are all passed on to the toolbar
 * binding. This binding's own state is one dirty bit held under the object's lock.
 */
package br.com.velrerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarDefaultBinding;
import br.com.velrerix.presentation.common.RetryClickListener;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for profile_home_activity.xml, the profile home (ProfileHomeActivity): the default toolbar,
 * the list of profile flows and the button that opens the chat with the church office. The view model
 * variable is typed as RetryClickListener, which ProfileHomeViewModel implements, since that view model
 * does not compile yet.
 */
public class ProfileHomeActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that the view in slot 0, the root, holds one include named toolbar_default,
        // inflated from R.layout.toolbar_default and stored in slot 3.
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{3}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.chat_button, 2);
    }

    public final RecyclerView recycler;
    public final Button chatButton;
    public final ToolbarDefaultBinding toolbarDefault;
    protected RetryClickListener mViewModel;
    public long mDirtyFlags;

    public ProfileHomeActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileHomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot for this binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.recycler = (RecyclerView) bindings[1];
        this.chatButton = (Button) bindings[2];
        this.toolbarDefault = (ToolbarDefaultBinding) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Makes the toolbar binding report to this one, so a rebind the toolbar asks for is
        // scheduled through this binding rather than on its own.
        setContainedBinding(this.toolbarDefault);
        setRootTag(root);
        invalidateAll();
    }

    public RetryClickListener getViewModel() {
        return mViewModel;
    }

    public void setViewModel(RetryClickListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is the only flag bit this binding uses; executeBindings clears it without
            // writing the view model to any view.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((RetryClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that any lifecycle-aware expression in the toolbar follows the same owner
        // as this layout.
        this.toolbarDefault.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 counts: it sets dirty bit 1 and returns true so a rebind follows, while
        // any other id returns false and changes nothing.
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
        // Runs after the flags are cleared, so the toolbar's pending bindings execute in the same
        // pass as this binding's.
        ViewDataBinding.executeBindingsOn(this.toolbarDefault);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked second, so the method returns true when either this binding or the toolbar still
        // has work left.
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
        // Invalidates the toolbar before the single rebind request, so both are rebound together.
        this.toolbarDefault.invalidateAll();
        requestRebind();
    }
}
