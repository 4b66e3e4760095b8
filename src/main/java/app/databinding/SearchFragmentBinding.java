/*
 * Binds the recent-search screen: a title, a clear button and a RecyclerView, reachable as fields
 * once the layout is inflated or bound. The static inflate and bind methods both go through
 * ViewDataBinding with R.layout.search_fragment and a null DataBindingComponent. They end in the
 * constructors, which map the root into a four-slot array and cast slots 1 to 3. There are no
 * variables, so the only binding state is mDirtyFlags: 1 after construction and 0 once
 * executeBindings has run.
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
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for search_fragment.xml: the recent searches of one kind of content and the button that forgets them.
 */
public class SearchFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_recent_title, 1);
        sViewsWithIds.put(R.id.search_clear, 2);
        // The RecyclerView takes slot 3, the last one, so bindings[3] is cast to RecyclerView in
        // the constructor.
        sViewsWithIds.put(R.id.search_recycler, 3);
    }

    public final TextView searchRecentTitle;
    public final Button searchClear;
    public final RecyclerView searchRecycler;
    public long mDirtyFlags;

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.searchRecentTitle = (TextView) bindings[1];
        this.searchClear = (Button) bindings[2];
        this.searchRecycler = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the view is inflated unattached and the caller must
        // add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, null);
    }

    public static SearchFragmentBinding bind(View view) {
        // Expects a view already inflated from search_fragment; the result is cast to this class.
        return (SearchFragmentBinding) ViewDataBinding.bind(null, view, R.layout.search_fragment);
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
                // True from construction until the first executeBindings, because invalidateAll
                // leaves the flags at 1.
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
