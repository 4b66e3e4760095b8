/*
 * Exposes one ticket-type row with six views: name, price, availability, the quantity text, and
 * the minus and plus buttons. The id table numbers them 1 to 6, mapBindings collects them under
 * the root in a 7-slot array, and the constructor casts each slot into its field. Nothing is bound
 * from data, so all text and click handling is left to the code holding the binding, and
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_type_item.xml: one ticket type to choose: its name, price and availability, and the quantity with its - and + buttons
 */
public class EventTicketTypeItemBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Index 0 is the root; quantity sits at 5 between minus at 4 and plus at 6, and the
        // constructor reads exactly these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_ticket_type_item_name, 1);
        sViewsWithIds.put(R.id.event_ticket_type_item_price, 2);
        sViewsWithIds.put(R.id.event_ticket_type_item_availability, 3);
        sViewsWithIds.put(R.id.event_ticket_type_item_minus, 4);
        sViewsWithIds.put(R.id.event_ticket_type_item_quantity, 5);
        sViewsWithIds.put(R.id.event_ticket_type_item_plus, 6);
    }

    public final TextView eventTicketTypeItemName;
    public final TextView eventTicketTypeItemPrice;
    public final TextView eventTicketTypeItemAvailability;
    public final Button eventTicketTypeItemMinus;
    public final TextView eventTicketTypeItemQuantity;
    public final Button eventTicketTypeItemPlus;
    public long mDirtyFlags;

    public EventTicketTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots, which are the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public EventTicketTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventTicketTypeItemName = (TextView) bindings[1];
        this.eventTicketTypeItemPrice = (TextView) bindings[2];
        this.eventTicketTypeItemAvailability = (TextView) bindings[3];
        // Minus and plus are Buttons while quantity is a TextView, so changing a view's type in
        // the layout means changing its cast here.
        this.eventTicketTypeItemMinus = (Button) bindings[4];
        this.eventTicketTypeItemQuantity = (TextView) bindings[5];
        this.eventTicketTypeItemPlus = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTicketTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding for a freshly inflated event_ticket_type_item.
        return ViewDataBinding.<EventTicketTypeItemBinding>inflateInternal(inflater, R.layout.event_ticket_type_item, root, attachToRoot, null);
    }

    public static EventTicketTypeItemBinding bind(View view) {
        return (EventTicketTypeItemBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_type_item);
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
        // No views are touched here, so price, quantity and availability keep whatever was last
        // written to them.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and true again after each
        // invalidateAll.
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
