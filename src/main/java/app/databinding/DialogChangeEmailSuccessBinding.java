/*
 * Holds the views of the e-mail-change success dialog so code can reach them by field. The layout
 * declares no variables or observed values, so a binding pass does nothing but clear the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_change_email_success.xml: the message shown once the new e-mail is confirmed and the
 * button (success_dialog_success_btn) that ChangeEmailTokenFragment finds to close the screen.
 */
public class DialogChangeEmailSuccessBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These become slots 1 to 3 of the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(R.id.success_dialog_title, 1);
        sViewsWithIds.put(R.id.success_dialog_message, 2);
        sViewsWithIds.put(R.id.success_dialog_success_btn, 3);
    }

    public final TextView successDialogTitle;
    public final TextView successDialogMessage;
    public final MaterialButton successDialogSuccessBtn;
    public long mDirtyFlags;

    public DialogChangeEmailSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the title, message and button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DialogChangeEmailSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // -1 marks everything dirty during construction; invalidateAll then sets it to 1.
        this.mDirtyFlags = -1;
        this.successDialogTitle = (TextView) bindings[1];
        this.successDialogMessage = (TextView) bindings[2];
        this.successDialogSuccessBtn = (MaterialButton) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is no change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; the views keep whatever text the layout or callers gave them.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only between an invalidateAll and the next pass.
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
