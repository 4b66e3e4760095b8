/*
 * Maps the six views of the payment form into typed fields and offers an inflate entry point. The
 * static id table tells mapBindings which slot each view id fills; the second constructor reads
 * those slots into final fields, clears the root's tag and schedules a rebind. There are no
 * variables or observed fields, so rebinding only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for paymentnew_payment_fragment.xml, the payment form (PaymentFragment): the amount, the
 * methods, the CPF, the saved cards, the error and the pay button.
 */
public class PaymentnewPaymentFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array: payment_amount goes to slot
        // 1 and so on up to payment_submit at 6, with slot 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_amount, 1);
        sViewsWithIds.put(R.id.payment_methods, 2);
        sViewsWithIds.put(R.id.payment_cpf, 3);
        sViewsWithIds.put(R.id.payment_cards, 4);
        sViewsWithIds.put(R.id.payment_error, 5);
        sViewsWithIds.put(R.id.payment_submit, 6);
    }

    public final EditText paymentAmount;
    public final RadioGroup paymentMethods;
    public final EditText paymentCpf;
    public final RadioGroup paymentCards;
    public final TextView paymentError;
    public final Button paymentSubmit;
    public long mDirtyFlags;

    public PaymentnewPaymentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: one for the root plus six id-mapped views; this count must grow with any
        // new entry in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PaymentnewPaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The casts follow the slot numbers in sViewsWithIds; a view whose type in the layout
        // differs from the field type raises ClassCastException here.
        this.paymentAmount = (EditText) bindings[1];
        this.paymentMethods = (RadioGroup) bindings[2];
        this.paymentCpf = (EditText) bindings[3];
        this.paymentCards = (RadioGroup) bindings[4];
        this.paymentError = (TextView) bindings[5];
        this.paymentSubmit = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PaymentnewPaymentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates paymentnew_payment_fragment into the given parent, attached only when
        // attachToRoot is true.
        return ViewDataBinding.<PaymentnewPaymentFragmentBinding>inflateInternal(inflater, R.layout.paymentnew_payment_fragment, root, attachToRoot, null);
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
            // No view is written here; only the pending flag is cleared.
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
