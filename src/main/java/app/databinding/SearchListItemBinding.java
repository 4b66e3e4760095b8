/*
 * Wraps one row of the recent-search list and exposes its single text view as searchItemText.
 * Instances come from the static inflate or bind methods, which reach the constructors through
 * ViewDataBinding with R.layout.search_list_item. The constructors map the root into a two-slot
 * array and take slot 1 as the text view. Nothing is bound from variables, so executeBindings only
 * resets mDirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for search_list_item.xml: one recent search.
 */
public class SearchListItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The single id takes slot 1; slot 0 stays the root.
        sViewsWithIds.put(R.id.search_item_text, 1);
    }

    public final TextView searchItemText;
    public long mDirtyFlags;

    public SearchListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the root plus the one id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SearchListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.searchItemText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SearchListItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static SearchListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null last argument means no DataBindingComponent is used, so no custom binding
        // adapters apply.
        return ViewDataBinding.<SearchListItemBinding>inflateInternal(inflater, R.layout.search_list_item, root, attachToRoot, null);
    }

    public static SearchListItemBinding bind(View view) {
        return (SearchListItemBinding) ViewDataBinding.bind(null, view, R.layout.search_list_item);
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
        // Schedules the rebind instead of calling executeBindings directly, so several
        // invalidations before the next pass lead to a single pass.
        requestRebind();
    }
}
