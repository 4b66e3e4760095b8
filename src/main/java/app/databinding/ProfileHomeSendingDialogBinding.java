/*
 * Holds the title, message and progress spinner of the profile home sending dialog, taken from the
 * slots mapBindings fills using sViewsWithIds. Callers set the texts and visibility on these views
 * directly, since setVariable accepts no ids. The static inflate and bind methods create the
 * binding or find an existing one. Construction ends with a requested rebind that only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for profile_home_sending_dialog.xml, the "sending" dialog of the profile home
 * (ProfileHomeDialogFragment imports it as ProfileHomeBinding): a title, a message and a spinner.
 */
public class ProfileHomeSendingDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so title, message and progress get slots 1, 2 and 3, which
        // is why 4 is passed to mapBindings below.
        sViewsWithIds.put(R.id.profile_home_sending_dialog_title, 1);
        sViewsWithIds.put(R.id.profile_home_sending_dialog_message, 2);
        sViewsWithIds.put(R.id.profile_home_sending_dialog_progress, 3);
    }

    public final TextView profileHomeSendingDialogTitle;
    public final TextView profileHomeSendingDialogMessage;
    public final ProgressBar profileHomeSendingDialogProgress;
    public long mDirtyFlags;

    public ProfileHomeSendingDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileHomeSendingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each cast must match the view type under its id: slot 3 must be a ProgressBar, or a
        // ClassCastException is thrown here.
        this.profileHomeSendingDialogTitle = (TextView) bindings[1];
        this.profileHomeSendingDialogMessage = (TextView) bindings[2];
        this.profileHomeSendingDialogProgress = (ProgressBar) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ProfileHomeSendingDialogBinding inflate(LayoutInflater inflater) {
        // The root is returned without a parent, as a dialog body needs before it is set as the
        // dialog's view.
        return inflate(inflater, null, false);
    }

    public static ProfileHomeSendingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed, so the binding is created without a custom component.
        return ViewDataBinding.<ProfileHomeSendingDialogBinding>inflateInternal(inflater, R.layout.profile_home_sending_dialog, root, attachToRoot, null);
    }

    public static ProfileHomeSendingDialogBinding bind(View view) {
        // Throws ClassCastException if the view carries a binding of another class.
        return (ProfileHomeSendingDialogBinding) ViewDataBinding.bind(null, view, R.layout.profile_home_sending_dialog);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false and changes nothing.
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
                // The lock pairs with the writes in invalidateAll and executeBindings, so the flag
                // is read consistently across threads.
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
