/*
 * Fills one transaction row from an EventTransactionListModel. setModel, or setVariable with the
 * model id, stores the model, sets dirty bit 1 and requests a rebind. executeBindings then copies
 * the model's texts into the six TextViews, shows or hides the status and the three buttons, and
 * points each button's click at the model. The row observes nothing, so it changes only when a new
 * model is set or invalidateAll runs. mDirtyFlags, read and cleared under the binding's lock, is
 * what hasPendingBindings checks.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.event.model.EventTransactionListModel;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_transaction_item.xml: one of the member's event transactions (event, date, place, price, how it was paid and its status) with its actions: copy the payment code, open the tickets, cancel.
 */
public class EventTransactionItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, 1 to 9; slot 0 is the root.
        sViewsWithIds.put(R.id.event_transaction_item_title, 1);
        sViewsWithIds.put(R.id.event_transaction_item_date, 2);
        sViewsWithIds.put(R.id.event_transaction_item_local, 3);
        sViewsWithIds.put(R.id.event_transaction_item_price, 4);
        sViewsWithIds.put(R.id.event_transaction_item_payment_type, 5);
        sViewsWithIds.put(R.id.event_transaction_item_payment_status, 6);
        sViewsWithIds.put(R.id.event_transaction_item_copy_code, 7);
        sViewsWithIds.put(R.id.event_transaction_item_open_tickets, 8);
        sViewsWithIds.put(R.id.event_transaction_item_cancel, 9);
    }

    public final TextView txtEventTitle;
    public final TextView txtDate;
    public final TextView txtLocal;
    public final TextView txtPrice;
    public final TextView txtPaymentType;
    public final TextView txtPaymentStatus;
    public final Button btnCopyCode;
    public final Button btnOpenTickets;
    public final Button btnCancel;
    protected EventTransactionListModel mModel;
    public long mDirtyFlags;

    public EventTransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root and the nine views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public EventTransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing in this row is watched for changes.
        super(bindingComponent, root, 0);
        // Every bit starts set; invalidateAll below narrows the flags to 1 and schedules the first
        // rebind.
        this.mDirtyFlags = -1;
        this.txtEventTitle = (TextView) bindings[1];
        this.txtDate = (TextView) bindings[2];
        this.txtLocal = (TextView) bindings[3];
        this.txtPrice = (TextView) bindings[4];
        this.txtPaymentType = (TextView) bindings[5];
        this.txtPaymentStatus = (TextView) bindings[6];
        this.btnCopyCode = (Button) bindings[7];
        this.btnOpenTickets = (Button) bindings[8];
        this.btnCancel = (Button) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTransactionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTransactionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTransactionItemBinding>inflateInternal(inflater, R.layout.event_transaction_item, root, attachToRoot, null);
    }

    public static EventTransactionItemBinding bind(View view) {
        return (EventTransactionItemBinding) ViewDataBinding.bind(null, view, R.layout.event_transaction_item);
    }

    public EventTransactionListModel getModel() {
        return mModel;
    }

    public void setModel(EventTransactionListModel model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setModel((EventTransactionListModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under one lock means a setModel that runs during this
        // pass sets a fresh bit, and that bit triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Read once into a local, so every setter and the click lambdas below use the same
            // model even if setModel runs meanwhile; with a null model no view is touched.
            EventTransactionListModel model = mModel;
                    if (model != null) {
                        Context context = getRoot().getContext();
                        txtEventTitle.setText(model.getEventTitle());
                        // The date formatting needs a Context, taken from the root view.
                        txtDate.setText(model.getFormattedDateToShowOnTicket(context));
                        txtLocal.setText(model.getLocal());
                        txtPrice.setText(model.getPrice());
                        txtPaymentType.setText(model.getPaymentTypeNameResource());
                        txtPaymentStatus.setText(model.getPaymentStatus());
                        // Each visibility is set both ways on every pass, so a reused row never
                        // keeps a view shown or hidden for an earlier transaction. GONE also frees
                        // the view's space.
                        txtPaymentStatus.setVisibility(model.showPaymentStatus() ? View.VISIBLE : View.GONE);
                        btnCopyCode.setText(model.getCopyCodeButtonText());
                        // The copy button shows only when the entity's payment status has a
                        // payment code, while its text comes from the model itself.
                        btnCopyCode.setVisibility(model.getEntity().getPaymentStatus().getHasPaymentCode() ? View.VISIBLE : View.GONE);
                        // Listeners are replaced on every pass and capture this pass's model, so a
                        // click acts on the transaction that was last bound.
                        btnCopyCode.setOnClickListener(v -> model.getCopyCode().invoke());
                        btnOpenTickets.setVisibility(model.qrCodeAvailable() ? View.VISIBLE : View.GONE);
                        btnOpenTickets.setOnClickListener(v -> model.openTicketsQrCode());
                        btnCancel.setVisibility(model.showCancelButton() ? View.VISIBLE : View.GONE);
                        btnCancel.setOnClickListener(v -> model.cancelTransaction());
                    }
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
