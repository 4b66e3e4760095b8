/*
 * Binds event_ticket_detail_view_pager, exposing its ViewPager2 as viewPager and taking no
 * variables. The static inflate and bind methods produce the binding, and the constructor captures
 * the pager from the id table. The dirty flag is the only other state; it is set on construction
 * and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_detail_view_pager.xml: the pager of a transaction's tickets
 * (TicketPagerDialogFragment imports it as TicketPagerDialogBinding).
 */
public class EventTicketDetailViewPagerBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the pager's id to slot 1; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.view_pager, 1);
    }

    public final ViewPager2 viewPager;
    public long mDirtyFlags;

    public EventTicketDetailViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the pager at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public EventTicketDetailViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.viewPager = (ViewPager2) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketDetailViewPagerBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is detached, and any layout_
        // params it declares are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static EventTicketDetailViewPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTicketDetailViewPagerBinding>inflateInternal(inflater, R.layout.event_ticket_detail_view_pager, root, attachToRoot, null);
    }

    public static EventTicketDetailViewPagerBinding bind(View view) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (EventTicketDetailViewPagerBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_detail_view_pager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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
