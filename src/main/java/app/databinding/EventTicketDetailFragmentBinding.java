/*
 * Shows one ticket of a transaction from an EventTransactionListModel. The text views and the
 * owner-name and QR-code visibility come straight from the model, while the buyer answers list is
 * fed through two chained LiveData sources. executeBindings observes the model's selected ticket
 * as field 0 and, from that ticket's value, its buyer info LiveData as field 1. When either source
 * changes, onFieldChange marks the binding dirty and the next pass re-reads the whole chain, so
 * switching the selected ticket also switches which buyer info is observed; setModel starts the
 * same pass for a new model.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import bindings.BindingAdapters;
import br.com.velrerix.presentation.event.model.EventTicketModel;
import br.com.velrerix.presentation.event.model.EventTransactionListModel;
import br.com.velrerix.presentation.model.Resource;
import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_detail_fragment.xml: one ticket of a transaction (EventTransactionListActivity imports it as EventTicketDialogBinding): its position among the transaction's tickets, the event, date, place, ticket type, owner, its QR code and code, over the buyer's answers, which reach the list's adapter from the selected ticket's buyer info Resource.
 */
public class EventTicketDetailFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_ticket_detail_position, 1);
        sViewsWithIds.put(R.id.event_ticket_detail_event_title, 2);
        sViewsWithIds.put(R.id.event_ticket_detail_date, 3);
        sViewsWithIds.put(R.id.event_ticket_detail_local, 4);
        sViewsWithIds.put(R.id.event_ticket_detail_ticket_type, 5);
        sViewsWithIds.put(R.id.event_ticket_detail_owner_name, 6);
        sViewsWithIds.put(R.id.img_qr_code, 7);
        sViewsWithIds.put(R.id.event_ticket_detail_code, 8);
        // Slots 1 to 9 follow this order, and the constructor casts them in the same order. A new
        // view therefore needs its own slot here, a matching cast, and a count larger than 10 in
        // the first constructor.
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    public final TextView txtTicketPosition;
    public final TextView txtEventTitle;
    public final TextView txtDate;
    public final TextView txtLocal;
    public final TextView txtTicketType;
    public final TextView txtOwnerName;
    public final ImageView imgQrCode;
    public final TextView txtCode;
    public final RecyclerView recyclerView;
    protected EventTransactionListModel mModel;
    public long mDirtyFlags;

    public EventTicketDetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public EventTicketDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed field slots: 0 for the selected ticket LiveData and 1 for its buyer info
        // LiveData.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.txtTicketPosition = (TextView) bindings[1];
        this.txtEventTitle = (TextView) bindings[2];
        this.txtDate = (TextView) bindings[3];
        this.txtLocal = (TextView) bindings[4];
        this.txtTicketType = (TextView) bindings[5];
        this.txtOwnerName = (TextView) bindings[6];
        this.imgQrCode = (ImageView) bindings[7];
        this.txtCode = (TextView) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTicketDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTicketDetailFragmentBinding>inflateInternal(inflater, R.layout.event_ticket_detail_fragment, root, attachToRoot, null);
    }

    public static EventTicketDetailFragmentBinding bind(View view) {
        return (EventTicketDetailFragmentBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_detail_fragment);
    }

    public EventTransactionListModel getModel() {
        return mModel;
    }

    public void setModel(EventTransactionListModel model) {
        this.mModel = model;
        synchronized (this) {
            // Raised before requestRebind so the scheduled pass, which skips all work when the
            // flags are 0, sees the change.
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
        // Both registered sources report changes with field id 0, so a new selected ticket or new
        // buyer info each marks the whole binding dirty, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a change that lands during the pass
            // sets the flag again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            EventTransactionListModel model = mModel;
                    MutableLiveData<EventTicketModel> selectedTicketLiveData = null;
                    MutableLiveData<Object> buyerInfoLiveData = null;
                    // With a null model every text view keeps its previous content, and both
                    // registrations below are cleared because their sources stay null.
                    if (model != null) {
                        Context context = getRoot().getContext();
                        txtTicketPosition.setText(model.getTicketPositionLabel(context));
                        txtEventTitle.setText(model.getEventTitle());
                        txtDate.setText(model.getFormattedDateToShowOnTicket(context));
                        txtLocal.setText(model.getLocal());
                        txtTicketType.setText(model.getTicketType());
                        txtOwnerName.setText(model.getTicketOwnerName());
                        // A false from showTicketOwnerName hides the owner line with GONE, freeing
                        // its space, while its text is still set.
                        txtOwnerName.setVisibility(model.showTicketOwnerName() ? View.VISIBLE : View.GONE);
                        txtCode.setText(model.getCode());
                        imgQrCode.setVisibility(model.showQrCode() ? View.VISIBLE : View.GONE);
                        selectedTicketLiveData = model.getSelectedTicketModel();
                    }
                    // Registering the current model's selected ticket LiveData replaces any
                    // earlier one in slot 0, so after setModel only the new model's selection
                    // triggers rebinds.
                    updateLiveDataRegistration(0, selectedTicketLiveData);
                    EventTicketModel ticket = selectedTicketLiveData != null ? selectedTicketLiveData.getValue() : null;
                    if (ticket != null) {
                        // The buyer info source depends on which ticket is selected. When the
                        // selection changes, the next pass registers the new ticket's LiveData in
                        // slot 1 and the old one stops being observed; with no ticket, slot 1 is
                        // cleared.
                        buyerInfoLiveData = ticket.getBuyerInfoListResponse();
                    }
                    updateLiveDataRegistration(1, buyerInfoLiveData);
                    Object buyerInfo = buyerInfoLiveData != null ? buyerInfoLiveData.getValue() : null;
                    // Only a Resource value reaches BindingAdapters.setResource; null or any other
                    // value leaves the list as it is.
                    if (buyerInfo instanceof Resource) {
                        BindingAdapters.setResource(recyclerView, (Resource<?>) buyerInfo);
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
