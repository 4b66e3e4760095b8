/*
 * Holds one ticket's info block, made of a title, a button and a LinearLayout container. Each is
 * found by id and cast into a public field during construction. The slot table, the mapBindings
 * count of 4 and the casts must agree with one another. No variable or observable is bound, so
 * invalidateAll schedules a rebind whose executeBindings only zeroes mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_type_info_item.xml: one ticket's info at the info step: which ticket ("Ingresso 1 de 2 - Lote 1"), the fill-with-my-data button and its fields
 */
public class EventTicketTypeInfoItemBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots are title 1, fill button 2 and fields container 3, and the root always takes 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_ticket_type_info_item_title, 1);
        sViewsWithIds.put(R.id.event_ticket_type_info_item_fill, 2);
        sViewsWithIds.put(R.id.event_ticket_type_info_item_fields, 3);
    }

    public final TextView eventTicketTypeInfoItemTitle;
    public final Button eventTicketTypeInfoItemFill;
    /**
     * Container for the ticket's input fields; this class adds no children to it.
     */
    public final LinearLayout eventTicketTypeInfoItemFields;
    public long mDirtyFlags;

    public EventTicketTypeInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EventTicketTypeInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange returns false for any id.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventTicketTypeInfoItemTitle = (TextView) bindings[1];
        this.eventTicketTypeInfoItemFill = (Button) bindings[2];
        this.eventTicketTypeInfoItemFields = (LinearLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketTypeInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTicketTypeInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Loads event_ticket_type_info_item, optionally under root; attachToRoot true adds the
        // inflated view to root at once.
        return ViewDataBinding.<EventTicketTypeInfoItemBinding>inflateInternal(inflater, R.layout.event_ticket_type_info_item, root, attachToRoot, null);
    }

    public static EventTicketTypeInfoItemBinding bind(View view) {
        return (EventTicketTypeInfoItemBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_type_info_item);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every setVariable call reports false.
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
        // requestRebind schedules executeBindings instead of running it now;
        // executePendingBindings forces it to run immediately.
        requestRebind();
    }
}
