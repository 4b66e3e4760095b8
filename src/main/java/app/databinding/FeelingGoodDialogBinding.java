/*
 * Holds the four views of the feeling good dialog: an image, a title, a message and a close
 * button. The constructor reads them from the slots that mapBindings filled using sViewsWithIds
 * and keeps them as final fields, which the caller sets and wires. With no variables and no
 * observed fields, a rebind only clears mDirtyFlags. inflate creates the views, and bind attaches
 * to views that already exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for feeling_good_dialog.xml: the feeling chosen and a word of encouragement.
 */
public class FeelingGoodDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 4 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.feeling_good_image, 1);
        sViewsWithIds.put(R.id.feeling_good_title, 2);
        sViewsWithIds.put(R.id.feeling_good_message, 3);
        sViewsWithIds.put(R.id.feeling_good_close, 4);
    }

    public final ImageView feelingGoodImage;
    public final TextView feelingGoodTitle;
    public final TextView feelingGoodMessage;
    public final Button feelingGoodClose;
    public long mDirtyFlags;

    public FeelingGoodDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FeelingGoodDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since the layout watches nothing.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.feelingGoodImage = (ImageView) bindings[1];
        this.feelingGoodTitle = (TextView) bindings[2];
        this.feelingGoodMessage = (TextView) bindings[3];
        this.feelingGoodClose = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FeelingGoodDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached.
        return inflate(inflater, null, false);
    }

    public static FeelingGoodDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FeelingGoodDialogBinding>inflateInternal(inflater, R.layout.feeling_good_dialog, root, attachToRoot, null);
    }

    public static FeelingGoodDialogBinding bind(View view) {
        // The view must come from feeling_good_dialog; no DataBindingComponent is passed.
        return (FeelingGoodDialogBinding) ViewDataBinding.bind(null, view, R.layout.feeling_good_dialog);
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
        // True between the constructor's invalidateAll and the first executeBindings pass, false
        // after it.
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
