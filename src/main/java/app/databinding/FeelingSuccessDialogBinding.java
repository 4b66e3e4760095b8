/*
 * Gives typed access to the title, message and close button of the success dialog. mapBindings
 * fills a four-slot array, root in slot 0 and the three ids in 1 to 3, and the constructor casts
 * those slots into fields before tagging the root. With no layout variables or observed fields,
 * the only state is mDirtyFlags. invalidateAll sets it to 1, requestRebind turns that into a
 * scheduled executeBindings, and executeBindings resets it to 0.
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
 * Binding for feeling_success_dialog.xml: the title and message of what was sent.
 */
public class FeelingSuccessDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feeling_success_title, 1);
        sViewsWithIds.put(R.id.feeling_success_message, 2);
        sViewsWithIds.put(R.id.feeling_success_close, 3);
    }

    public final TextView feelingSuccessTitle;
    public final TextView feelingSuccessMessage;
    public final Button feelingSuccessClose;
    public long mDirtyFlags;

    public FeelingSuccessDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers the root plus the three mapped ids; feeling_success_close lands in slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FeelingSuccessDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.feelingSuccessTitle = (TextView) bindings[1];
        this.feelingSuccessMessage = (TextView) bindings[2];
        this.feelingSuccessClose = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings answers true until the first
        // executeBindings runs.
        invalidateAll();
    }

    public static FeelingSuccessDialogBinding inflate(LayoutInflater inflater) {
        // With no parent passed, the root is inflated detached and without parent layout params,
        // so the caller must attach it.
        return inflate(inflater, null, false);
    }

    public static FeelingSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FeelingSuccessDialogBinding>inflateInternal(inflater, R.layout.feeling_success_dialog, root, attachToRoot, null);
    }

    public static FeelingSuccessDialogBinding bind(View view) {
        return (FeelingSuccessDialogBinding) ViewDataBinding.bind(null, view, R.layout.feeling_success_dialog);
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
            // Nothing in the layout is bound to data, so running the bindings only clears the
            // pending flag.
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
