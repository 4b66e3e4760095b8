/*
 * Holds references to the flow activity's five views for code to use. The layout has no variables,
 * so executeBindings only clears the dirty flag. The toolbar title, greeting, step counter,
 * progress and container content are whatever is set through the public fields, since the binding
 * itself writes nothing into them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for profile_flow_activity.xml (ProfileFlowActivity): a toolbar with the flow's name, the
 * greeting with the member's first name, which step of how many is shown with its progress bar, and
 * the container where each step's fragment (ProfileGenericStepFragment) is placed.
 */
public class ProfileFlowActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The five ids take indices 1 to 5, with the root at 0, matching the array size of 6
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.greeting_text, 2);
        sViewsWithIds.put(R.id.step_counter_text, 3);
        sViewsWithIds.put(R.id.step_progress, 4);
        sViewsWithIds.put(R.id.flow_container, 5);
    }

    public final Toolbar toolbar;
    public final TextView greetingText;
    public final TextView stepCounterText;
    public final ProgressBar stepProgress;
    public final FrameLayout flowContainer;
    public long mDirtyFlags;

    public ProfileFlowActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProfileFlowActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no data change ever reaches onFieldChange.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.toolbar = (Toolbar) bindings[1];
        this.greetingText = (TextView) bindings[2];
        this.stepCounterText = (TextView) bindings[3];
        this.stepProgress = (ProgressBar) bindings[4];
        this.flowContainer = (FrameLayout) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            // With nothing bound, a pass only resets the flag that hasPendingBindings reports.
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
