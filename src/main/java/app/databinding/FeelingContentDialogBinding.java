/*
 * Holds the views of the feeling content dialog. The constructor takes them from the bindings
 * array that mapBindings fills from the ids in sViewsWithIds, and exposes them as final fields for
 * the caller to fill and wire. The layout has no variables and nothing observed, so
 * executeBindings only clears mDirtyFlags. inflate and bind are the two ways to get an instance:
 * from a new inflation, or from a view already inflated.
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
 * Binding for feeling_content_dialog.xml: the feeling chosen and the way to the preachings.
 */
public class FeelingContentDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 5 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.feeling_content_image, 1);
        sViewsWithIds.put(R.id.feeling_content_title, 2);
        sViewsWithIds.put(R.id.feeling_content_message, 3);
        sViewsWithIds.put(R.id.feeling_content_open, 4);
        sViewsWithIds.put(R.id.feeling_content_close, 5);
    }

    public final ImageView feelingContentImage;
    public final TextView feelingContentTitle;
    public final TextView feelingContentMessage;
    public final Button feelingContentOpen;
    public final Button feelingContentClose;
    public long mDirtyFlags;

    public FeelingContentDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FeelingContentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, as nothing in this layout is watched.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.feelingContentImage = (ImageView) bindings[1];
        this.feelingContentTitle = (TextView) bindings[2];
        this.feelingContentMessage = (TextView) bindings[3];
        this.feelingContentOpen = (Button) bindings[4];
        this.feelingContentClose = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FeelingContentDialogBinding inflate(LayoutInflater inflater) {
        // The root is not attached to any parent, so the caller adds it itself.
        return inflate(inflater, null, false);
    }

    public static FeelingContentDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FeelingContentDialogBinding>inflateInternal(inflater, R.layout.feeling_content_dialog, root, attachToRoot, null);
    }

    public static FeelingContentDialogBinding bind(View view) {
        // Binds a view already inflated from feeling_content_dialog, with no DataBindingComponent.
        return (FeelingContentDialogBinding) ViewDataBinding.bind(null, view, R.layout.feeling_content_dialog);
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
            // Nothing is bound from data, so a pass only marks the binding clean.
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
