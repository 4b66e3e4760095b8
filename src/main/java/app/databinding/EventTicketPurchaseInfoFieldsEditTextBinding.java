/*
 * Binds event_ticket_purchase_info_fields_edit_text, exposing its label, EditText input and error
 * views as final fields, with no variables. The id table sends the three views to slots 1 to 3 of
 * the array that mapBindings fills, and the constructor casts each into its field. inflate or bind
 * create the binding. The dirty flag is raised by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_purchase_info_fields_edit_text.xml: a text info field (name, e-mail, CPF, date, phone, other): its title, the input and the field's error
 */
public class EventTicketPurchaseInfoFieldsEditTextBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_ticket_purchase_info_fields_edit_text_label, 1);
        // The input's slot, 2, is the index the constructor casts to EditText.
        sViewsWithIds.put(R.id.event_ticket_purchase_info_fields_edit_text_input, 2);
        sViewsWithIds.put(R.id.event_ticket_purchase_info_fields_edit_text_error, 3);
    }

    public final TextView eventTicketPurchaseInfoFieldsEditTextLabel;
    public final EditText eventTicketPurchaseInfoFieldsEditTextInput;
    public final TextView eventTicketPurchaseInfoFieldsEditTextError;
    public long mDirtyFlags;

    public EventTicketPurchaseInfoFieldsEditTextBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers the root plus the three views mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchaseInfoFieldsEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventTicketPurchaseInfoFieldsEditTextLabel = (TextView) bindings[1];
        this.eventTicketPurchaseInfoFieldsEditTextInput = (EditText) bindings[2];
        // If the view at an id does not match its cast type, construction fails here with
        // ClassCastException.
        this.eventTicketPurchaseInfoFieldsEditTextError = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketPurchaseInfoFieldsEditTextBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    public static EventTicketPurchaseInfoFieldsEditTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<EventTicketPurchaseInfoFieldsEditTextBinding>inflateInternal(inflater, R.layout.event_ticket_purchase_info_fields_edit_text, root, attachToRoot, null);
    }

    public static EventTicketPurchaseInfoFieldsEditTextBinding bind(View view) {
        return (EventTicketPurchaseInfoFieldsEditTextBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_purchase_info_fields_edit_text);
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
            // Nothing is bound from data, so the pass only resets the flag; the text in the input
            // is not touched.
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
            // Marks all bindings dirty before requestRebind, so the scheduled pass sees pending
            // work.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
