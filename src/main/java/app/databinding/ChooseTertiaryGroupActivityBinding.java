/*
 * Holds the six views of the group chooser screen, found once when the binding is built. The
 * constructor receives the slot array that mapBindings fills using the static id table, and it
 * casts each slot to its widget type. No data is bound, so invalidateAll and executeBindings only
 * raise and clear a single dirty flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for choose_tertiary_group_activity.xml: the church (tertiary group) chooser of ChooseTertiaryGroupActivity, with its toolbar, search field, list, progress, message and retry button.
 */
public class ChooseTertiaryGroupActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edt_search, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.txt_message, 4);
        sViewsWithIds.put(R.id.btn_retry, 5);
        // The list sits in the last slot, 6, which makes the array size 7.
        sViewsWithIds.put(R.id.rv_groups, 6);
    }

    public final Toolbar toolbar;
    public final EditText edtSearch;
    public final ProgressBar progressBar;
    public final TextView txtMessage;
    public final Button btnRetry;
    public final RecyclerView rvGroups;
    public long mDirtyFlags;

    public ChooseTertiaryGroupActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 for the root and 1 to 6 for the views in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ChooseTertiaryGroupActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields or LiveData are watched.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.toolbar = (Toolbar) bindings[1];
        this.edtSearch = (EditText) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.txtMessage = (TextView) bindings[4];
        this.btnRetry = (Button) bindings[5];
        this.rvGroups = (RecyclerView) bindings[6];
        ((View) bindings[0]).setTag(null);
        // The layout tag was just removed from the root; tagging it with this binding lets the
        // library map the root back to it.
        setRootTag(root);
        invalidateAll();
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
            // A pass has nothing to set on the views, so it only clears the flag.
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
            // Marks a pass as due; requestRebind then schedules it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
