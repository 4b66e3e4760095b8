/*
 * Gives the news list screen typed access to five views: the action button shown for an empty
 * list, the category filter, its error text, the progress bar and the list. The constructor maps a
 * six-slot array, with the root in slot 0 and the views in slots 1 to 5 from the id table, then
 * casts each slot into a final field. With no variables or includes, the dirty flag is its only
 * state and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.flima.powerfulrecyclerview.PowerfulRecyclerView;
import br.com.velrerix.presentation.base.components.CategoryButtonGroupView;
import br.com.velrerix.vndvivendonovodeus.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_news.xml: the news list screen: the category filter (filterNews), the
 * filter's error line, the loading bar, the list (powerfulRecycler) and the "clear filters"
 * button shown with an empty list.
 */
public class FragmentNewsBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Nothing is included, so only ids are mapped; each slot here must match its cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_action_button, 1);
        sViewsWithIds.put(R.id.filter_news, 2);
        sViewsWithIds.put(R.id.news_filter_error, 3);
        sViewsWithIds.put(R.id.news_progress, 4);
        sViewsWithIds.put(R.id.powerful_recycler, 5);
    }

    public final MaterialButton emptyActionButton;
    public final CategoryButtonGroupView filterNews;
    public final TextView newsFilterError;
    public final ProgressBar newsProgress;
    public final PowerfulRecyclerView powerfulRecycler;
    public long mDirtyFlags;

    public FragmentNewsBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // If a slot's view is not of the cast type, the constructor throws ClassCastException.
        this.emptyActionButton = (MaterialButton) bindings[1];
        this.filterNews = (CategoryButtonGroupView) bindings[2];
        this.newsFilterError = (TextView) bindings[3];
        this.newsProgress = (ProgressBar) bindings[4];
        this.powerfulRecycler = (PowerfulRecyclerView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no fields are observed.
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
            // Set to 1, so hasPendingBindings reports true until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
