/*
 * Carries one ticket item for a transaction's ticket list. setItem, or setVariable with the item
 * id, stores the item, sets dirty bit 1 and requests a rebind. executeBindings only resets
 * mDirtyFlags, so the item stays in mItem for callers of getItem, and no view of the layout is set
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_transaction_ticket_item.xml: one ticket of a transaction (EventTicketAdapter
 * imports it as ItemEventTicketBinding). The item is an EventTicketModel, typed Object because that
 * model does not compile yet.
 */
public class EventTransactionTicketItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is captured beyond the root: sViewsWithIds is null, and the bindings array holds
        // one slot.
        sViewsWithIds = null;
    }

    protected Object mItem;
    public long mDirtyFlags;

    public EventTransactionTicketItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public EventTransactionTicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        // -1 has every bit set until invalidateAll in this constructor resets it to 1 and
        // schedules the first pass.
        this.mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTransactionTicketItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTransactionTicketItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTransactionTicketItemBinding>inflateInternal(inflater, R.layout.event_transaction_ticket_item, root, attachToRoot, null);
    }

    public static EventTransactionTicketItemBinding bind(View view) {
        return (EventTransactionTicketItemBinding) ViewDataBinding.bind(null, view, R.layout.event_transaction_ticket_item);
    }

    public Object getItem() {
        return mItem;
    }

    /**
     * Any Object is accepted, and setting it always marks the binding dirty, even when it is the
     * same item.
     */
    public void setItem(Object item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for any other id tells the caller that the variable does not belong to
        // this layout.
        if (BR.item == variableId) {
            setItem((Object) variable);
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
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any set bit, including the time between setItem and the next
            // executeBindings.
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
