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
 * summary list and the container of the PaymentFragment. Both view models (EventTicketPurchaseViewModel,
 * PaymentViewModel) are typed Object because those classes do not compile yet.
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
    protected Object mViewModel;
    protected Object mPaymentViewModel;
    public long mDirtyFlags;

    public EventTicketPurchasePaymentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public EventTicketPurchasePaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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

    public Object getViewModel() {
        return mViewModel;
    }

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public Object getPaymentViewModel() {
        return mPaymentViewModel;
    }

    public void setPaymentViewModel(Object paymentViewModel) {
        this.mPaymentViewModel = paymentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.paymentViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
            return true;
        }
        if (BR.paymentViewModel == variableId) {
            setPaymentViewModel((Object) variable);
            return true;
        }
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
