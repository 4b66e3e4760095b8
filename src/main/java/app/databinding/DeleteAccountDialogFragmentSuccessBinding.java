/*
 * Holds the three views of the delete-account success dialog, looked up once at construction:
 * mapBindings fills a four-slot array using the static id table, and the constructor casts slots 1
 * to 3. Callers get an instance from inflate or bind. No variables are bound, so every pass just
 * clears the dirty flag that invalidateAll raised.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for delete_account_dialog_fragment_success.xml, the dialog shown once the account deletion
 * is accepted (DeleteAccountSuccessDialogFragment): a title, the message and the button that closes it.
 */
public class DeleteAccountDialogFragmentSuccessBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_account_success_title, 1);
        sViewsWithIds.put(R.id.delete_account_success_message, 2);
        // The button takes slot 3, the highest, so the array size is 4.
        sViewsWithIds.put(R.id.delete_account_success_button, 3);
    }

    public final TextView deleteAccountSuccessTitle;
    public final TextView deleteAccountSuccessMessage;
    public final Button deleteAccountSuccessButton;
    public long mDirtyFlags;

    public DeleteAccountDialogFragmentSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and three views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DeleteAccountDialogFragmentSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means this layout registers no observed fields.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.deleteAccountSuccessTitle = (TextView) bindings[1];
        this.deleteAccountSuccessMessage = (TextView) bindings[2];
        this.deleteAccountSuccessButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 1 and queues the first pass.
        invalidateAll();
    }

    public static DeleteAccountDialogFragmentSuccessBinding inflate(LayoutInflater inflater) {
        // No parent view and no attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    public static DeleteAccountDialogFragmentSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the success layout with no DataBindingComponent.
        return ViewDataBinding.<DeleteAccountDialogFragmentSuccessBinding>inflateInternal(inflater, R.layout.delete_account_dialog_fragment_success, root, attachToRoot, null);
    }

    public static DeleteAccountDialogFragmentSuccessBinding bind(View view) {
        // The cast assumes the view came from the delete_account_dialog_fragment_success layout.
        return (DeleteAccountDialogFragmentSuccessBinding) ViewDataBinding.bind(null, view, R.layout.delete_account_dialog_fragment_success);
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
            // Nothing to bind, so only the flag is reset.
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
