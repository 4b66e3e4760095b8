/*
 * Maps four text views onto public fields without binding any data to them. A static table assigns
 * each id a slot from 1 to 4, with the root at 0. mapBindings fills a five-slot array, and the
 * constructor casts each slot into its field. Text for these views has to be set by the code that
 * holds the binding, since executeBindings only clears the dirty flag.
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
 * Binding for live_detail_home_fragment.xml: the channel's name and description and its
 * transmission under the player.
 */
public class LiveDetailHomeFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 line up with the casts for name, description, title and subtitle in the
        // constructor; changing one side alone would put the wrong view in a field.
        sViewsWithIds.put(R.id.live_detail_home_channel_name, 1);
        sViewsWithIds.put(R.id.live_detail_home_channel_description, 2);
        sViewsWithIds.put(R.id.live_detail_home_transmission_title, 3);
        sViewsWithIds.put(R.id.live_detail_home_transmission_subtitle, 4);
    }

    public final TextView liveDetailHomeChannelName;
    public final TextView liveDetailHomeChannelDescription;
    public final TextView liveDetailHomeTransmissionTitle;
    public final TextView liveDetailHomeTransmissionSubtitle;
    public long mDirtyFlags;

    public LiveDetailHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LiveDetailHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each of these slots must hold a TextView or a subclass of it, or its cast fails.
        this.liveDetailHomeChannelName = (TextView) bindings[1];
        this.liveDetailHomeChannelDescription = (TextView) bindings[2];
        this.liveDetailHomeTransmissionTitle = (TextView) bindings[3];
        this.liveDetailHomeTransmissionSubtitle = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveDetailHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a null root the attachToRoot flag has no effect, and the view is returned
        // unattached.
        return ViewDataBinding.<LiveDetailHomeFragmentBinding>inflateInternal(inflater, R.layout.live_detail_home_fragment, root, attachToRoot, null);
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
        requestRebind();
    }
}
