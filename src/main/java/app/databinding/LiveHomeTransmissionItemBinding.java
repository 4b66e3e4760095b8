/*
 * Gives typed access to the views of one transmission row: text views for the date, time, title
 * and description, and a SmallGroupTagComponent for the small group tags. The layout declares no
 * variables, so setVariable refuses every id and executeBindings only clears the dirty flag. Code
 * that holds the binding writes all content into the exposed fields. The static inflate and bind
 * methods create the binding from a new view or an already inflated one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.smallgroup.widgets.tag_component.SmallGroupTagComponent;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for live_home_transmission_item.xml: a scheduled transmission's date, time, title,
 * description and small group tags.
 */
public class LiveHomeTransmissionItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 5 in the array that mapBindings fills, and the
        // constructor casts slot by slot. Adding a view needs a new id entry, a new cast and a
        // larger count than the 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_text, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.description_text, 4);
        sViewsWithIds.put(R.id.live_home_transmission_item_small_groups_component, 5);
    }

    public final TextView dateText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView descriptionText;
    public final SmallGroupTagComponent liveHomeTransmissionItemSmallGroupsComponent;
    public long mDirtyFlags;

    public LiveHomeTransmissionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LiveHomeTransmissionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.dateText = (TextView) bindings[1];
        this.timeText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.descriptionText = (TextView) bindings[4];
        // The cast needs the view with this id to be a SmallGroupTagComponent; any other class
        // throws ClassCastException while the binding is built.
        this.liveHomeTransmissionItemSmallGroupsComponent = (SmallGroupTagComponent) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveHomeTransmissionItemBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root gets no parent layout params until it is added to
        // a container.
        return inflate(inflater, null, false);
    }

    public static LiveHomeTransmissionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveHomeTransmissionItemBinding>inflateInternal(inflater, R.layout.live_home_transmission_item, root, attachToRoot, null);
    }

    public static LiveHomeTransmissionItemBinding bind(View view) {
        // Wraps a view already inflated from live_home_transmission_item; the null selects the
        // default binding component.
        return (LiveHomeTransmissionItemBinding) ViewDataBinding.bind(null, view, R.layout.live_home_transmission_item);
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
