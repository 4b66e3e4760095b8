/*
 * Gives typed access to the root and twenty views of the payment step, from the period and
 * recurrence-day radio groups to the card list, installments, CPF and pay button. The constructor
 * takes a 21-slot array filled by mapBindings and casts each slot to its widget type. The root
 * LinearLayout sits in slot 0 and is kept as contentView, and the ids fill slots 1 to 20 in
 * sViewsWithIds order. The class has no inflate or bind helpers; FragmentDonationInfoBinding
 * receives it from its include mapping and drives its rebinds. mDirtyFlags only marks a pending
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

/**
 * Binding for fragment_donation_payment_options.xml: the donation's payment step (recurrence, day of
 * the month, payment method, saved cards and installments, CPF, pay), imported as
 * PaymentOptionsBinding by the options' setup and state functions. DonationInfoFragment reads the CPF
 * field as cpfEditText and the installments field as spinnerInstallments: both name the same views
 * as editTextCpf and atvInstallments.
 */
public class FragmentDonationPaymentOptionsBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so ids count from 1. This order must match the constructor's casts:
        // rv_credit_cards in slot 16 is cast to RecyclerView and atv_installments in slot 17 to
        // AutoCompleteTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.recurrence_group, 2);
        sViewsWithIds.put(R.id.period_type_group, 3);
        sViewsWithIds.put(R.id.uniqueRadioButton, 4);
        sViewsWithIds.put(R.id.monthlyRadioButton, 5);
        sViewsWithIds.put(R.id.recurrence_day_group, 6);
        sViewsWithIds.put(R.id.recurrence_date_type_group, 7);
        sViewsWithIds.put(R.id.recurrenceFirstDayRadioButton, 8);
        sViewsWithIds.put(R.id.recurrenceSecondDayRadioButton, 9);
        sViewsWithIds.put(R.id.recurrenceThirdDayRadioButton, 10);
        sViewsWithIds.put(R.id.recurrenceFourthDayRadioButton, 11);
        sViewsWithIds.put(R.id.payment_method_group, 12);
        sViewsWithIds.put(R.id.btn_credit_card, 13);
        sViewsWithIds.put(R.id.btn_payment_method_billet, 14);
        sViewsWithIds.put(R.id.payment_method_view, 15);
        sViewsWithIds.put(R.id.rv_credit_cards, 16);
        sViewsWithIds.put(R.id.atv_installments, 17);
        sViewsWithIds.put(R.id.group_cpf, 18);
        sViewsWithIds.put(R.id.edit_text_cpf, 19);
        sViewsWithIds.put(R.id.pay_button, 20);
    }

    public final LinearLayout contentView;
    public final Button backButton;
    public final LinearLayout recurrenceGroup;
    public final RadioGroup periodTypeGroup;
    public final RadioButton uniqueRadioButton;
    public final RadioButton monthlyRadioButton;
    public final LinearLayout recurrenceDayGroup;
    public final RadioGroup recurrenceDateTypeGroup;
    public final RadioButton recurrenceFirstDayRadioButton;
    public final RadioButton recurrenceSecondDayRadioButton;
    public final RadioButton recurrenceThirdDayRadioButton;
    public final RadioButton recurrenceFourthDayRadioButton;
    public final LinearLayout paymentMethodGroup;
    public final Button btnCreditCard;
    public final Button btnPaymentMethodBillet;
    public final LinearLayout paymentMethodView;
    public final RecyclerView rvCreditCards;
    public final AutoCompleteTextView atvInstallments;
    /** The installments field under the name DonationInfoFragment reads. */
    public final AutoCompleteTextView spinnerInstallments;
    public final LinearLayout groupCpf;
    public final EditText editTextCpf;
    /** The CPF field under the name DonationInfoFragment reads. */
    public final EditText cpfEditText;
    public final Button payButton;
    public long mDirtyFlags;

    public FragmentDonationPaymentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root plus the twenty ids mapped above, with pay_button last at 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public FragmentDonationPaymentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The root in slot 0 is exposed as contentView, so the cast throws ClassCastException
        // unless the layout's root is a LinearLayout.
        this.contentView = (LinearLayout) bindings[0];
        this.backButton = (Button) bindings[1];
        this.recurrenceGroup = (LinearLayout) bindings[2];
        this.periodTypeGroup = (RadioGroup) bindings[3];
        this.uniqueRadioButton = (RadioButton) bindings[4];
        this.monthlyRadioButton = (RadioButton) bindings[5];
        this.recurrenceDayGroup = (LinearLayout) bindings[6];
        this.recurrenceDateTypeGroup = (RadioGroup) bindings[7];
        this.recurrenceFirstDayRadioButton = (RadioButton) bindings[8];
        this.recurrenceSecondDayRadioButton = (RadioButton) bindings[9];
        this.recurrenceThirdDayRadioButton = (RadioButton) bindings[10];
        this.recurrenceFourthDayRadioButton = (RadioButton) bindings[11];
        this.paymentMethodGroup = (LinearLayout) bindings[12];
        this.btnCreditCard = (Button) bindings[13];
        this.btnPaymentMethodBillet = (Button) bindings[14];
        this.paymentMethodView = (LinearLayout) bindings[15];
        this.rvCreditCards = (RecyclerView) bindings[16];
        this.atvInstallments = (AutoCompleteTextView) bindings[17];
        // Both names hold the same reference, so text, adapters or listeners set through one are
        // seen through the other.
        this.spinnerInstallments = this.atvInstallments;
        this.groupCpf = (LinearLayout) bindings[18];
        this.editTextCpf = (EditText) bindings[19];
        // cpfEditText and editTextCpf are one EditText, so a TextWatcher added under each name
        // ends up added twice to that single view.
        this.cpfEditText = this.editTextCpf;
        this.payButton = (Button) bindings[20];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view expression reads data, so running the bindings only resets the flag; the
            // parent reaches this through executeBindingsOn.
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
        // When this is a contained binding, as in FragmentDonationInfoBinding, requestRebind is
        // forwarded to the parent and the rebind happens in its pass.
        requestRebind();
    }
}
