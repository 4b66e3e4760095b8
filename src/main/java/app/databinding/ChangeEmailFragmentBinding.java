/*
 * Keeps final references to the five views of the change-email screen so callers skip view
 * lookups. The static table maps each view id to a slot, mapBindings fills a six-slot array from
 * the view tree, and the constructor copies slots 1 to 5 into the fields. No variables are bound,
 * so a binding pass only clears the dirty flag that invalidateAll raises.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for change_email_fragment.xml: the current e-mail, the new e-mail field with its error message
 * and the continue button (ChangeEmailFragment imports it as ChangeEmailBinding).
 */
public class ChangeEmailFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the second constructor; slot 0 is kept for the root
        // view, so mapped views start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.current_email_label, 1);
        sViewsWithIds.put(R.id.current_email, 2);
        sViewsWithIds.put(R.id.new_email_content, 3);
        sViewsWithIds.put(R.id.new_email_error_message, 4);
        sViewsWithIds.put(R.id.continue_change_email, 5);
    }

    public final TextView currentEmailLabel;
    public final TextView currentEmail;
    public final EditText newEmailContent;
    public final TextView newEmailErrorMessage;
    public final Button continueChangeEmail;
    public long mDirtyFlags;

    public ChangeEmailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ChangeEmailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing in this layout is bound.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.currentEmailLabel = (TextView) bindings[1];
        this.currentEmail = (TextView) bindings[2];
        this.newEmailContent = (EditText) bindings[3];
        this.newEmailErrorMessage = (TextView) bindings[4];
        this.continueChangeEmail = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        // The line above cleared the root's layout tag; the root is now tagged with this binding
        // so the library can find it from that view later.
        setRootTag(root);
        // Replaces the -1 above with 1 and schedules the first binding pass.
        invalidateAll();
    }

    public static ChangeEmailFragmentBinding inflate(LayoutInflater inflater) {
        // Null parent and no attaching, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ChangeEmailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ChangeEmailFragmentBinding>inflateInternal(inflater, R.layout.change_email_fragment, root, attachToRoot, null);
    }

    public static ChangeEmailFragmentBinding bind(View view) {
        return (ChangeEmailFragmentBinding) ViewDataBinding.bind(null, view, R.layout.change_email_fragment);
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
            // Nothing to bind; clearing the flag makes hasPendingBindings return false.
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
