/*
 * Gives the change-email token screen final references to its six views, filled once at
 * construction. mapBindings walks the inflated tree and places each view whose id is in the static
 * table into its slot of a seven-slot array. The constructor then casts slots 1 to 6 to their
 * widget types. Since the layout binds no data, the dirty-flag methods only track whether a
 * pending pass has run.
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
 * Binding for change_email_token_fragment.xml: the six-digit token field with its label and error message,
 * the submit button and the resend button with its countdown (ChangeEmailTokenFragment imports it as
 * FragmentChangeEmailTokenBinding).
 */
public class ChangeEmailTokenFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmation_token_label, 1);
        sViewsWithIds.put(R.id.confirmation_token_edt, 2);
        sViewsWithIds.put(R.id.confirmation_token_error_message, 3);
        sViewsWithIds.put(R.id.confirmation_token_submit_btn, 4);
        sViewsWithIds.put(R.id.resend_token_btn, 5);
        // Slot 6 is the highest, which sets the array size of 7 passed to mapBindings.
        sViewsWithIds.put(R.id.resend_token_timer, 6);
    }

    public final TextView confirmationTokenLabel;
    public final EditText confirmationTokenEdt;
    public final TextView confirmationTokenErrorMessage;
    public final Button confirmationTokenSubmitBtn;
    public final Button resendTokenBtn;
    public final TextView resendTokenTimer;
    /**
     * 1 after invalidateAll and 0 after executeBindings; both read and write it while synchronized
     * on this binding.
     */
    public long mDirtyFlags;

    public ChangeEmailTokenFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ChangeEmailTokenFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Overwritten with 1 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.confirmationTokenLabel = (TextView) bindings[1];
        this.confirmationTokenEdt = (EditText) bindings[2];
        this.confirmationTokenErrorMessage = (TextView) bindings[3];
        this.confirmationTokenSubmitBtn = (Button) bindings[4];
        this.resendTokenBtn = (Button) bindings[5];
        this.resendTokenTimer = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first pass, which will only reset the flag.
        invalidateAll();
    }

    public static ChangeEmailTokenFragmentBinding inflate(LayoutInflater inflater) {
        // Returns an unattached binding; the caller places the root view.
        return inflate(inflater, null, false);
    }

    public static ChangeEmailTokenFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed for this layout.
        return ViewDataBinding.<ChangeEmailTokenFragmentBinding>inflateInternal(inflater, R.layout.change_email_token_fragment, root, attachToRoot, null);
    }

    public static ChangeEmailTokenFragmentBinding bind(View view) {
        return (ChangeEmailTokenFragmentBinding) ViewDataBinding.bind(null, view, R.layout.change_email_token_fragment);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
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
            // Any nonzero value, including the constructor's -1, counts as pending.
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
