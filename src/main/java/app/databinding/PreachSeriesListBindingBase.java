/*
 * Declares the views of preach_series_list_item.xml and the model variable for
 * PreachSeriesListBinding, leaving dirty tracking and executeBindings to the concrete subclass.
 * setModel and setVariable are the entry points: both store the model, announce BR.model and
 * request a rebind, after which the subclass reads mModel to fill the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.preach.fragments.preach_series_list.PreachSeriesListModel;
import br.com.velrerix.vndvivendonovodeus.BR;

/**
 * Base of PreachSeriesListBinding (preach_series_list_item.xml): a preach_list_item row with a loading
 * view beside it.
 */
public abstract class PreachSeriesListBindingBase extends ViewDataBinding {

    public final ProgressBar pgbLoad;
    public final TextView txtLoad;
    public final LinearLayout viewContainerLoad;
    public final PreachListItemBinding preachListItem;
    protected PreachSeriesListModel mModel;

    /**
     * localFieldCount is passed straight to the base class and sets how many observables the
     * subclass may register.
     */
    protected PreachSeriesListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar pgbLoad, TextView txtLoad, LinearLayout viewContainerLoad, PreachListItemBinding preachListItem) {
        super(bindingComponent, root, localFieldCount);
        this.pgbLoad = pgbLoad;
        this.txtLoad = txtLoad;
        this.viewContainerLoad = viewContainerLoad;
        this.preachListItem = preachListItem;
    }

    public PreachSeriesListModel getModel() {
        return mModel;
    }

    public void setModel(PreachSeriesListModel model) {
        this.mModel = model;
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false; a value of another type for model throws
        // ClassCastException in the cast.
        if (BR.model == variableId) {
            setModel((PreachSeriesListModel) variable);
            return true;
        }
        return false;
    }
}
