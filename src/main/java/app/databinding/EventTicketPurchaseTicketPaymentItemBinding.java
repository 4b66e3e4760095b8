/*
 * Exposes the three text views of a summary row, which are title, quantity and price. Each is
 * found by id under the row's root and stored in a field for the caller to fill. The id table
 * gives them slots 1 to 3, mapBindings fills those slots, and the constructor casts each one to
 * TextView. There are no data variables, so a rebind does nothing but clear mDirtyFlags.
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
 * Binding for event_ticket_purchase_ticket_payment_item.xml: one line of the purchase's summary at the payment step (EventTicketResumeAdapter): the ticket type, how many and its price
 */
public class EventTicketPurchaseTicketPaymentItemBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Example: event_ticket_purchase_ticket_payment_item_quantity maps to 2, so bindings[2]
        // becomes eventTicketPurchaseTicketPaymentItemQuantity in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_ticket_purchase_ticket_payment_item_title, 1);
        sViewsWithIds.put(R.id.event_ticket_purchase_ticket_payment_item_quantity, 2);
        sViewsWithIds.put(R.id.event_ticket_purchase_ticket_payment_item_price, 3);
    }

    public final TextView eventTicketPurchaseTicketPaymentItemTitle;
    public final TextView eventTicketPurchaseTicketPaymentItemQuantity;
    public final TextView eventTicketPurchaseTicketPaymentItemPrice;
    public long mDirtyFlags;

    public EventTicketPurchaseTicketPaymentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots, which are the root plus the three mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchaseTicketPaymentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventTicketPurchaseTicketPaymentItemTitle = (TextView) bindings[1];
        this.eventTicketPurchaseTicketPaymentItemQuantity = (TextView) bindings[2];
        this.eventTicketPurchaseTicketPaymentItemPrice = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    public static EventTicketPurchaseTicketPaymentItemBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    public static EventTicketPurchaseTicketPaymentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTicketPurchaseTicketPaymentItemBinding>inflateInternal(inflater, R.layout.event_ticket_purchase_ticket_payment_item, root, attachToRoot, null);
    }

    public static EventTicketPurchaseTicketPaymentItemBinding bind(View view) {
        return (EventTicketPurchaseTicketPaymentItemBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_purchase_ticket_payment_item);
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
        // Clearing the flag is the whole rebind, since no variables exist to copy into the views.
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
