/*
 * This abstract base holds the fragment container of the series detail activity layout. A subclass
 * passes the container it found, along with its own local field count, to the constructor.
 * setVariable rejects every id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Base of PreachSeriesDetailBinding (preach_series_detail_activity.xml): the container the series
 * detail fragment is placed in.
 */
public abstract class PreachSeriesDetailBindingBase extends ViewDataBinding {

    public final FragmentContainerView preachSeriesDetailFragment;

    protected PreachSeriesDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FragmentContainerView preachSeriesDetailFragment) {
        // localFieldCount is passed straight to ViewDataBinding and sets how many observable
        // fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.preachSeriesDetailFragment = preachSeriesDetailFragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A subclass that declares variables must override this method.
        return false;
    }
}
