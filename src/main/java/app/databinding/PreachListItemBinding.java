/*
 * Binds preach_list_item.xml, a row with image, title, description, a progress column and two
 * bars. It keeps one Object variable, model. setModel or setVariable(BR.model) stores the model,
 * marks it dirty and requests a rebind. executeBindings then fills the title, description,
 * visibilities and click listener from whichever of the two model types it finds. Under the same
 * lock, hasPendingBindings reports work until that pass has cleared the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.base.components.RoundCornerImageView;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for preach_list_item.xml: a preach row with image, title, description and the two progress
 * bars that PreachListAdapter.setProgress sizes. model is typed Object: PreachListAdapter sets a PreachListModel and
 * PreachSeriesHighlightedListAdapter a PreachSeriesHighlightedModel, which share no type.
 */
public class PreachListItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 6. Slot 0 is the root container, so mapBindings is called with
        // 7.
        sViewsWithIds.put(R.id.preach_list_item_image, 1);
        sViewsWithIds.put(R.id.preach_list_item_title, 2);
        sViewsWithIds.put(R.id.preach_list_item_description, 3);
        sViewsWithIds.put(R.id.preach_list_item_progress, 4);
        sViewsWithIds.put(R.id.preach_list_item_finished_bar, 5);
        sViewsWithIds.put(R.id.preach_list_item_total_bar, 6);
    }

    /**
     * This is the root view in slot 0, and the click listener is attached to it.
     */
    public final LinearLayout preachListItemContainer;
    public final AppCompatImageView preachListItemImage;
    public final TextView preachListItemTitle;
    public final TextView preachListItemDescription;
    public final LinearLayout preachListItemProgress;
    public final RoundCornerImageView preachListItemFinishedBar;
    public final RoundCornerImageView preachListItemTotalBar;
    protected Object mModel;
    public long mDirtyFlags;

    public PreachListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root and six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PreachListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The container and the root are the same view object, taken from slot 0.
        this.preachListItemContainer = (LinearLayout) bindings[0];
        this.preachListItemImage = (AppCompatImageView) bindings[1];
        this.preachListItemTitle = (TextView) bindings[2];
        this.preachListItemDescription = (TextView) bindings[3];
        this.preachListItemProgress = (LinearLayout) bindings[4];
        this.preachListItemFinishedBar = (RoundCornerImageView) bindings[5];
        this.preachListItemTotalBar = (RoundCornerImageView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PreachListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreachListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PreachListItemBinding>inflateInternal(inflater, R.layout.preach_list_item, root, attachToRoot, null);
    }

    public static PreachListItemBinding bind(View view) {
        return (PreachListItemBinding) ViewDataBinding.bind(null, view, R.layout.preach_list_item);
    }

    public Object getModel() {
        return mModel;
    }

    /**
     * Storing the model before marking it dirty means the pass requested below reads the new
     * value. Null is accepted, and then the next pass writes no view.
     */
    public void setModel(Object model) {
        this.mModel = model;
        synchronized (this) {
            // OR leaves other bits intact. Bit 1 is the model bit that invalidateAll also sets.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted: it is forwarded to setModel and returns true. Every other id
        // returns false and stores nothing.
        if (BR.model == variableId) {
            setModel((Object) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before mModel is read. If setModel runs after the clear, it sets the
        // bit again and requests another pass, so the newer model is not lost.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The card shows its model's title and categories (a preach row: its description); a tap
        // goes to the model.
        Object model = mModel;
        // PreachSeriesHighlightedModel is tested first. A model that matches this branch never
        // reaches the PreachListModel branch.
        if (model instanceof br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list.PreachSeriesHighlightedModel) {
            br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list.PreachSeriesHighlightedModel item =
                    (br.com.velrerix.presentation.preach.fragments.preach_series_highlighted_list.PreachSeriesHighlightedModel) model;
            preachListItemTitle.setText(item.getTitle());
            preachListItemDescription.setText(item.getCategories());
            // GONE removes the image from the layout, so the text takes its space. INVISIBLE would
            // keep the gap.
            preachListItemImage.setVisibility(item.getHasImage() ? View.VISIBLE : View.GONE);
            // Only this branch sets the progress column's visibility. In the PreachListModel
            // branch it keeps whatever value an earlier pass left.
            preachListItemProgress.setVisibility(item.getHasProgress() ? View.VISIBLE : View.GONE);
            // The lambda captures this pass's model. A new model replaces the listener only on the
            // next pass.
            preachListItemContainer.setOnClickListener(v -> item.onItemClick());
        } else if (model instanceof br.com.velrerix.presentation.preach.fragments.preach_list.PreachListModel) {
            br.com.velrerix.presentation.preach.fragments.preach_list.PreachListModel item =
                    (br.com.velrerix.presentation.preach.fragments.preach_list.PreachListModel) model;
            preachListItemTitle.setText(item.getTitle());
            preachListItemDescription.setText(item.getDescription());
            // This branch calls hasImage(), where the other branch calls getHasImage().
            preachListItemImage.setVisibility(item.hasImage() ? View.VISIBLE : View.GONE);
            // A tap on the row calls openPreach on the captured model.
            preachListItemContainer.setOnClickListener(v -> item.openPreach());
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
            // Setting 1 marks the model bit, so the next pass re-reads mModel and rebuilds the
            // row.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
