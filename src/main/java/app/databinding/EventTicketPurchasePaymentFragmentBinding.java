/*
 * Binds event_ticket_purchase_payment_fragment, exposing its RecyclerView and FrameLayout and
 * holding two view models as variables. Setting either view model raises the dirty flag and
 * schedules a pass. executeBindings then reads the purchase view model's resumeTickets LiveData,
 * observes it in local field slot 0, and pushes its current list into the adapter when the adapter
 * is a DataBindable. A later change of that LiveData comes back through onFieldChange, which marks
 * the binding dirty so the list is pushed again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.BR;
import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for event_ticket_purchase_payment_fragment.xml: the ticket purchase's payment step
 * (EventTicketPurchasePaymentFragment imports it as EventTicketPurchasePaymentBinding): the ticket
 * summary list and the container of the PaymentFragment. The purchase's summary (the view model's
 * resumeTickets) reaches the list's adapter.
 */
public class EventTicketPurchasePaymentFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.event_ticket_purchase_payment_payment_fragment, 2);
    }

    public final RecyclerView recyclerView;
    public final FrameLayout eventTicketPurchasePaymentPaymentFragment;
    protected br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel mViewModel;
    protected br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel mPaymentViewModel;
    public long mDirtyFlags;

    public EventTicketPurchasePaymentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, list and container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchasePaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which executeBindings fills with the
        // resumeTickets LiveData.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.recyclerView = (RecyclerView) bindings[1];
        this.eventTicketPurchasePaymentPaymentFragment = (FrameLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EventTicketPurchasePaymentFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventTicketPurchasePaymentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EventTicketPurchasePaymentFragmentBinding>inflateInternal(inflater, R.layout.event_ticket_purchase_payment_fragment, root, attachToRoot, null);
    }

    public static EventTicketPurchasePaymentFragmentBinding bind(View view) {
        return (EventTicketPurchasePaymentFragmentBinding) ViewDataBinding.bind(null, view, R.layout.event_ticket_purchase_payment_fragment);
    }

    public br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Both setters raise the same bit, so either change triggers a full pass.
            this.mDirtyFlags |= 1;
        }
        // Notifies property-change callbacks registered on the binding itself before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel getPaymentViewModel() {
        return mPaymentViewModel;
    }

    public void setPaymentViewModel(br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel paymentViewModel) {
        this.mPaymentViewModel = paymentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.paymentViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatch by BR id lets generic code set variables; the cast throws ClassCastException if
        // the object has the wrong type.
        if (BR.viewModel == variableId) {
            setViewModel((br.com.velrerix.presentation.event.pages.ticket_purchase.EventTicketPurchaseViewModel) variable);
            return true;
        }
        if (BR.paymentViewModel == variableId) {
            setPaymentViewModel((br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the resumeTickets LiveData, so its change marks the binding dirty; returning
        // true asks the framework to rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the views are read, so a change arriving during the pass
            // sets them again and causes another pass.
            this.mDirtyFlags = 0;
        }
        // the purchase's summary reaches the list's adapter
        androidx.lifecycle.LiveData<java.util.List<br.com.velrerix.presentation.event.model.EventTicketQuantityModel>> resume =
                mViewModel == null ? null : mViewModel.getResumeTickets();
        // Replaces whatever was observed in slot 0; passing null when there is no view model drops
        // the earlier observer. LiveData changes are only delivered once a lifecycle owner has
        // been set on the binding.
        updateLiveDataRegistration(0, resume);
        // With a null list, or an adapter that is not a DataBindable, the adapter keeps its
        // previous data. For example, a view model whose resumeTickets has no value yet leaves the
        // list as it was.
        if (resume != null && resume.getValue() != null && recyclerView.getAdapter() instanceof bindable.DataBindable) {
            ((bindable.DataBindable) recyclerView.getAdapter()).setData(resume.getValue());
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
            // Raises the same single bit the setters use, then schedules a pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
