/*
 * Gives typed access to the six views of the prayer-request dialog, so callers reach them without
 * findViewById. The two-argument constructor has mapBindings fill an array in slot order, 0 for
 * the root and 1 to 6 from sViewsWithIds. The three-argument constructor casts each slot into its
 * widget field and tags the root with this binding. The layout declares no variables and no
 * observed fields, so mDirtyFlags only records whether a rebind is pending: invalidateAll raises
 * it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for feeling_pray_dialog.xml: the feeling chosen and the prayer request's text.
 */
public class FeelingPrayDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the six ids take slots 1 to 6; for example
        // feeling_pray_send gets 5, the slot the constructor casts to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feeling_pray_image, 1);
        sViewsWithIds.put(R.id.feeling_pray_title, 2);
        sViewsWithIds.put(R.id.feeling_pray_message, 3);
        sViewsWithIds.put(R.id.feeling_pray_text, 4);
        sViewsWithIds.put(R.id.feeling_pray_send, 5);
        sViewsWithIds.put(R.id.feeling_pray_close, 6);
    }

    public final ImageView feelingPrayImage;
    public final TextView feelingPrayTitle;
    public final TextView feelingPrayMessage;
    public final EditText feelingPrayText;
    public final Button feelingPraySend;
    public final Button feelingPrayClose;
    public long mDirtyFlags;

    public FeelingPrayDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 7 is the root plus six mapped views; any smaller size would leave slot 6, the
        // close button, out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FeelingPrayDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below then leaves exactly 1, so a first
        // executeBindings is pending either way.
        this.mDirtyFlags = -1;
        this.feelingPrayImage = (ImageView) bindings[1];
        this.feelingPrayTitle = (TextView) bindings[2];
        this.feelingPrayMessage = (TextView) bindings[3];
        this.feelingPrayText = (EditText) bindings[4];
        this.feelingPraySend = (Button) bindings[5];
        this.feelingPrayClose = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, which is how DataBindingUtil.getBinding finds it from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    public static FeelingPrayDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeelingPrayDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FeelingPrayDialogBinding>inflateInternal(inflater, R.layout.feeling_pray_dialog, root, attachToRoot, null);
    }

    public static FeelingPrayDialogBinding bind(View view) {
        return (FeelingPrayDialogBinding) ViewDataBinding.bind(null, view, R.layout.feeling_pray_dialog);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
