/*
 * Binds event_ticket_purchase_info_fields_choices_view, exposing its label, RadioGroup and error
 * views as final fields and taking no variables. mapBindings collects the three views by id into
 * slots 1 to 3, and the constructor casts them into the fields. The static inflate and bind
 * helpers are the entry points. mDirtyFlags is set by invalidateAll and cleared by
 * executeBindings, and no view is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_purchase_info_fields_choices_view.xml: a multiple-choice info field: its title, its choices and the field's error
 */
public class EventTicketPurchaseInfoFieldsChoicesViewBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot is the index the constructor casts from; renumbering one side without the
        // other binds the wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.event_ticket_purchase_info_fields_choices_view_label, 1);
        sViewsWithIds.put(R.id.event_ticket_purchase_info_fields_choices_view_group, 2);
        sViewsWithIds.put(R.id.event_ticket_purchase_info_fields_choices_view_error, 3);
    }

    public final TextView eventTicketPurchaseInfoFieldsChoicesViewLabel;
    public final RadioGroup eventTicketPurchaseInfoFieldsChoicesViewGroup;
    public final TextView eventTicketPurchaseInfoFieldsChoicesViewError;
    public long mDirtyFlags;

    public EventTicketPurchaseInfoFieldsChoicesViewBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchaseInfoFieldsChoicesViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventTicketPurchaseInfoFieldsChoicesViewLabel = (TextView) bindings[1];
        // The choices are held by a RadioGroup, so the layout's view at this id must be one.
        this.eventTicketPurchaseInfoFieldsChoicesViewGroup = (RadioGroup) bindings[2];
        this.eventTicketPurchaseInfoFieldsChoicesViewError = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketPurchaseInfoFieldsChoicesViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTicketPurchaseInfoFieldsChoicesViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to the given parent; false only uses the parent
        // for layout params; a null parent gives neither.
        return ViewDataBinding.<EventTicketPurchaseInfoFieldsChoicesViewBinding>inflateInternal(inflater, R.layout.event_ticket_purchase_info_fields_choices_view, root, attachToRoot, null);
    }

    public static EventTicketPurchaseInfoFieldsChoicesViewBinding bind(View view) {
        // Binds a view already inflated from this layout rather than creating one.
        return (EventTicketPurchaseInfoFieldsChoicesViewBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_purchase_info_fields_choices_view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never reports a change.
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
