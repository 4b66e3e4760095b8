/*
 * Exposes the status row's root and four child views as typed fields for the adapters to fill,
 * since the layout binds no variables. inflate and bind go through ViewDataBinding with
 * R.layout.status_item and reach the constructors. These map the root into a five-slot array, cast
 * slot 0 to LinearLayout, and cast slots 1 to 4 to ImageView, TextView, TextView and Button.
 * mDirtyFlags alone carries the binding state: 1 after construction and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for status_item.xml: the status row of StatusAdapter and ErrorStateAdapter (both import it as
 * StatusBinding). The root is mainLayout; the icon, the message (statusText for StatusAdapter, messageTxt for
 * ErrorStateAdapter) and the retry button, which starts hidden.
 */
public class StatusItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root is absent from this map because it always takes slot 0; the four ids take slots
        // 1 to 4 in the order the fields are cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_img, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.message_txt, 3);
        sViewsWithIds.put(R.id.retry_btn, 4);
    }

    public final LinearLayout mainLayout;
    public final ImageView statusImg;
    public final TextView statusText;
    public final TextView messageTxt;
    public final Button retryBtn;
    public long mDirtyFlags;

    public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Unlike the other layouts' roots, this root is kept as a field, and the cast requires the
        // layout's root to be a LinearLayout.
        this.mainLayout = (LinearLayout) bindings[0];
        this.statusImg = (ImageView) bindings[1];
        this.statusText = (TextView) bindings[2];
        this.messageTxt = (TextView) bindings[3];
        this.retryBtn = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static StatusItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatusItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed; when a parent is given, attachToRoot decides whether
        // the row is added to it now.
        return ViewDataBinding.<StatusItemBinding>inflateInternal(inflater, R.layout.status_item, root, attachToRoot, null);
    }

    public static StatusItemBinding bind(View view) {
        // Expects a view inflated from status_item, since the result is cast to this class.
        return (StatusItemBinding) ViewDataBinding.bind(null, view, R.layout.status_item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: returns false for every id.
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
