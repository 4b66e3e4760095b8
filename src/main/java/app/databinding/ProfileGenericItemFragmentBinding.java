/*
 * Holds the step container and the next and jump buttons of one profile-flow step, taken from the
 * slots mapBindings fills using the ids in sViewsWithIds. The static inflate and bind methods
 * create the binding or find an existing one. The constructor marks the binding dirty, and the
 * rebind it requests only clears the flag, since no variables or observed fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for profile_generic_item_fragment.xml, one step of the profile flow
 * (ProfileGenericStepFragment imports it as ProfileGenericStepBinding): the container the step view is
 * added to, and the next and jump buttons, whose texts and clicks the fragment sets.
 */
public class ProfileGenericItemFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot in the array mapBindings returns, and slot 0 is kept for the root.
        // The three views therefore take slots 1 to 3, and the array size passed below is 4.
        sViewsWithIds.put(R.id.step_container, 1);
        sViewsWithIds.put(R.id.next_button, 2);
        sViewsWithIds.put(R.id.jump_button, 3);
    }

    public final FrameLayout stepContainer;
    public final Button nextButton;
    public final Button jumpButton;
    public long mDirtyFlags;

    public ProfileGenericItemFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileGenericItemFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The casts follow the slot numbers above: R.id.next_button maps to slot 2, which is cast
        // to Button. A view of another type under that id throws ClassCastException here.
        this.stepContainer = (FrameLayout) bindings[1];
        this.nextButton = (Button) bindings[2];
        this.jumpButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileGenericItemFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the layout is inflated standalone, and the caller adds its
        // root to a container.
        return inflate(inflater, null, false);
    }

    public static ProfileGenericItemFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProfileGenericItemFragmentBinding>inflateInternal(inflater, R.layout.profile_generic_item_fragment, root, attachToRoot, null);
    }

    public static ProfileGenericItemFragmentBinding bind(View view) {
        // The cast throws ClassCastException if the binding attached to the view is of another
        // class.
        return (ProfileGenericItemFragmentBinding) ViewDataBinding.bind(null, view, R.layout.profile_generic_item_fragment);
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
            // The flag is set under the same lock that executeBindings clears it under, before
            // requestRebind schedules that run. The run therefore sees the request.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
