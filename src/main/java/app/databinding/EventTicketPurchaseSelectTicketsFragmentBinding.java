/*
 * Holds the four views of the ticket-selection screen for calling code to fill. The static id
 * table maps each view id to a slot, mapBindings finds those views under the root, and the
 * constructor casts slots 1 to 4 into the public fields. inflate and bind are the two ways to get
 * an instance, and both pass layout id event_ticket_purchase_select_tickets_fragment to the base
 * class. No variables are bound, so executeBindings sets no text and only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_purchase_select_tickets_fragment.xml: the purchase's first step: the event's name, its ticket types, the total and the button that goes on
 */
public class EventTicketPurchaseSelectTicketsFragmentBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers must match the casts in the constructor: title goes to index 1,
        // recycler_view to 2, total to 3 and continue to 4, while index 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_ticket_purchase_select_tickets_title, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.event_ticket_purchase_select_tickets_total, 3);
        sViewsWithIds.put(R.id.event_ticket_purchase_select_tickets_continue, 4);
    }

    public final TextView eventTicketPurchaseSelectTicketsTitle;
    public final RecyclerView recyclerView;
    public final TextView eventTicketPurchaseSelectTicketsTotal;
    public final Button eventTicketPurchaseSelectTicketsContinue;
    public long mDirtyFlags;

    public EventTicketPurchaseSelectTicketsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots, which are the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchaseSelectTicketsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange returns false for any id.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventTicketPurchaseSelectTicketsTitle = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.eventTicketPurchaseSelectTicketsTotal = (TextView) bindings[3];
        this.eventTicketPurchaseSelectTicketsContinue = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        // setRootTag attaches this binding to the root view so that a later lookup by view returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketPurchaseSelectTicketsFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no parent layout params and
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static EventTicketPurchaseSelectTicketsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTicketPurchaseSelectTicketsFragmentBinding>inflateInternal(inflater, R.layout.event_ticket_purchase_select_tickets_fragment, root, attachToRoot, null);
    }

    public static EventTicketPurchaseSelectTicketsFragmentBinding bind(View view) {
        return (EventTicketPurchaseSelectTicketsFragmentBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_purchase_select_tickets_fragment);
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
