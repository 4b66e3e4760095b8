/*
 * Binds event_ticket_purchase_activity, capturing its toolbar and its container view as final
 * fields; no variables are taken. The static inflate and bind helpers build the binding, and the
 * constructor pulls the two views out of the array that mapBindings fills. A dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only other state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_purchase_activity.xml: the ticket purchase (EventTicketPurchaseActivity): its toolbar and the container of its steps
 */
public class EventTicketPurchaseActivityBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the constructor reads: 1 for the toolbar, 2 for
        // the container.
        sViewsWithIds.put(R.id.event_ticket_purchase_toolbar, 1);
        sViewsWithIds.put(R.id.event_ticket_purchase_container, 2);
    }

    public final Toolbar eventTicketPurchaseToolbar;
    public final FrameLayout eventTicketPurchaseContainer;
    public long mDirtyFlags;

    public EventTicketPurchaseActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, toolbar and container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchaseActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.eventTicketPurchaseToolbar = (Toolbar) bindings[1];
        // The cast requires the view with this id to be a FrameLayout; any other view type there
        // fails with ClassCastException at construction.
        this.eventTicketPurchaseContainer = (FrameLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketPurchaseActivityBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and the caller must attach
        // it.
        return inflate(inflater, null, false);
    }

    public static EventTicketPurchaseActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTicketPurchaseActivityBinding>inflateInternal(inflater, R.layout.event_ticket_purchase_activity, root, attachToRoot, null);
    }

    public static EventTicketPurchaseActivityBinding bind(View view) {
        // Binds an existing view of this layout instead of inflating a new one.
        return (EventTicketPurchaseActivityBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_purchase_activity);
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
