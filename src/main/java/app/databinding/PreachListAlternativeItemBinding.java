/*
 * Binds preach_list_alternative_item.xml, a row with image, title, description, a progress column
 * and the finished and total bars. It keeps one variable, model, typed Object. setModel and
 * setVariable(BR.model) store it, set the dirty bit, notify observers of BR.model and request a
 * rebind. executeBindings then clears the flag without reading mModel, so the row's views show
 * only what callers set on them directly.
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
 * Binding for preach_list_alternative_item.xml: the preach row of a series (PreachListAdapter's
 * series layout, imported there as PreachListSeriesItemBinding) with the two progress bars.
 * model is typed Object like preach_list_item's, so the two rows take the same models.
 */
public class PreachListAlternativeItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow these ids. The last two use the preach_list_item_ ids, so this
        // binding and PreachListItemBinding both expose the bars as preachListItemFinishedBar and
        // preachListItemTotalBar.
        sViewsWithIds.put(R.id.preach_list_alternative_item_image, 1);
        sViewsWithIds.put(R.id.preach_list_alternative_item_title, 2);
        sViewsWithIds.put(R.id.preach_list_alternative_item_description, 3);
        sViewsWithIds.put(R.id.preach_list_alternative_item_progress, 4);
        sViewsWithIds.put(R.id.preach_list_item_finished_bar, 5);
        sViewsWithIds.put(R.id.preach_list_item_total_bar, 6);
    }

    /**
     * The container is the root in slot 0, so it needs no entry in sViewsWithIds.
     */
    public final LinearLayout preachListItemContainer;
    public final AppCompatImageView preachListAlternativeItemImage;
    public final TextView preachListAlternativeItemTitle;
    public final TextView preachListAlternativeItemDescription;
    public final LinearLayout preachListAlternativeItemProgress;
    public final RoundCornerImageView preachListItemFinishedBar;
    public final RoundCornerImageView preachListItemTotalBar;
    protected Object mModel;
    public long mDirtyFlags;

    public PreachListAlternativeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root and the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PreachListAlternativeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // bindings[0] is the root, so the container field and the root view are the same object.
        this.preachListItemContainer = (LinearLayout) bindings[0];
        this.preachListAlternativeItemImage = (AppCompatImageView) bindings[1];
        this.preachListAlternativeItemTitle = (TextView) bindings[2];
        this.preachListAlternativeItemDescription = (TextView) bindings[3];
        this.preachListAlternativeItemProgress = (LinearLayout) bindings[4];
        this.preachListItemFinishedBar = (RoundCornerImageView) bindings[5];
        this.preachListItemTotalBar = (RoundCornerImageView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PreachListAlternativeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreachListAlternativeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PreachListAlternativeItemBinding>inflateInternal(inflater, R.layout.preach_list_alternative_item, root, attachToRoot, null);
    }

    public static PreachListAlternativeItemBinding bind(View view) {
        return (PreachListAlternativeItemBinding) ViewDataBinding.bind(null, view, R.layout.preach_list_alternative_item);
    }

    public Object getModel() {
        return mModel;
    }

    /**
     * Any object, or null, is accepted without a type check. The model is stored first, so
     * observers notified below and the requested rebind both see the new value.
     */
    public void setModel(Object model) {
        this.mModel = model;
        synchronized (this) {
            // OR keeps any other bits already set. Bit 1 marks the model as changed.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.model is the only variable id this binding accepts. For it the method returns true,
        // and for any other id it returns false.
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
        synchronized (this) {
            // The flag is cleared, and mModel is not read during the pass.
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
            // Setting 1 marks the model bit dirty, the only bit setModel uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
