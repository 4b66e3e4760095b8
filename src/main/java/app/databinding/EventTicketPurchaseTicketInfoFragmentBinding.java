/*
 * Gives access to the ticket-info screen's container of per-ticket rows and to its continue
 * button. sViewsWithIds assigns the two ids to slots 1 and 2, mapBindings collects them from the
 * root, and the constructor casts them into the fields. Instances come from inflate or bind.
 * Nothing is bound from data, so executeBindings only resets the dirty flag that the constructor
 * and invalidateAll raise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_purchase_ticket_info_fragment.xml: the purchase's info step: each ticket's info fields and the button that goes on to the payment
 */
public class EventTicketPurchaseTicketInfoFragmentBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Index 0 is the root, the ticket container must stay at 1 as a LinearLayout and the
        // button at 2, as the constructor's casts expect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_ticket_purchase_ticket_info_tickets, 1);
        sViewsWithIds.put(R.id.event_ticket_purchase_ticket_info_continue, 2);
    }

    public final LinearLayout eventTicketPurchaseTicketInfoTickets;
    public final Button eventTicketPurchaseTicketInfoContinue;
    public long mDirtyFlags;

    public EventTicketPurchaseTicketInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: root, tickets container and continue button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchaseTicketInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below lowers the value to 1, which still counts
        // as pending until executeBindings runs.
        this.mDirtyFlags = -1;
        this.eventTicketPurchaseTicketInfoTickets = (LinearLayout) bindings[1];
        this.eventTicketPurchaseTicketInfoContinue = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketPurchaseTicketInfoFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTicketPurchaseTicketInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed; with no bound expressions, none is needed.
        return ViewDataBinding.<EventTicketPurchaseTicketInfoFragmentBinding>inflateInternal(inflater, R.layout.event_ticket_purchase_ticket_info_fragment, root, attachToRoot, null);
    }

    public static EventTicketPurchaseTicketInfoFragmentBinding bind(View view) {
        // bind wraps a view already inflated from this layout instead of inflating a new one.
        return (EventTicketPurchaseTicketInfoFragmentBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_purchase_ticket_info_fragment);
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
        // The flag is read under the same lock that executeBindings and invalidateAll use when
        // they write it, so a value set on another thread is seen here.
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
