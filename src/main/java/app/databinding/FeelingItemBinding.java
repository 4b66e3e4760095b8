/*
 * Holds the icon and name views of one feeling row. The constructor takes both from the bindings
 * array that mapBindings fills through sViewsWithIds and exposes them as final fields for the
 * caller to set. The row has no variables or observed fields, so executeBindings does nothing but
 * clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for feeling_item.xml: one feeling of the list: its icon and its name.
 */
public class FeelingItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1 and the text slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.feeling_item_image, 1);
        sViewsWithIds.put(R.id.feeling_item_text, 2);
    }

    public final ImageView feelingItemImage;
    public final TextView feelingItemText;
    public long mDirtyFlags;

    public FeelingItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the image and the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FeelingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.feelingItemImage = (ImageView) bindings[1];
        this.feelingItemText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FeelingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeelingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params and the row
        // is not added to it.
        return ViewDataBinding.<FeelingItemBinding>inflateInternal(inflater, R.layout.feeling_item, root, attachToRoot, null);
    }

    public static FeelingItemBinding bind(View view) {
        return (FeelingItemBinding) ViewDataBinding.bind(null, view, R.layout.feeling_item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No data to bind, so the pass just marks the binding clean.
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
