/*
 * Top-level helpers that set up donation form widgets. They can fill a CPF field from the stored
 * user and attach a CPF input mask. They also show or hide a view group based on the payment
 * choice and pick the payment method label.
 */
package br.com.velrerix.presentation.donation.options

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import br.com.velrerix.presentation.donation.PaymentTypeUI
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.material.textfield.TextInputLayout
import app.mask.CpfMaskWatcher
import app.util.AppPreferences

fun prefillCpf(inputLayout: TextInputLayout, prefill: Boolean) {
    if (prefill) {
        AppPreferences.init(inputLayout.context)
        // AppPreferences.init runs before getInstance on every call. If no user or no CPF is
        // stored, the function returns and leaves the field as it was.
        val cpf = AppPreferences.getInstance().getUser()?.cpf ?: return
        inputLayout.editText?.setText(cpf)
    }
}

fun addCpfMask(editText: EditText, mask: Boolean) {
    if (mask) {
        val cpfMaskWatcher = CpfMaskWatcher("###.###.###-##", editText)
        // Each call adds another watcher, so calling twice on one field stacks two masks.
        editText.addTextChangedListener(cpfMaskWatcher)
    }
}

fun setGroupVisibility(group: Group, valuesCurrencySize: Int, paymentType: PaymentTypeUI?, recurrence: RecurrencePeriod?) {
    if (paymentType == null || recurrence == null) {
        group.visibility = View.GONE
    } else if (valuesCurrencySize > 1 && paymentType == PaymentTypeUI.CREDIT_CARD && recurrence == RecurrencePeriod.UNIQUE) {
        group.visibility = View.VISIBLE
    } else {
        group.visibility = View.GONE
    }
}

fun setPaymentMethodText(view: TextView, paymentType: PaymentTypeUI?) {
    // Any other type, null included, gets the billet text.
    view.text = if (paymentType == PaymentTypeUI.CREDIT_CARD) view.context.getString(R.string.donation_type_credit_card_method) else view.context.getString(R.string.donation_type_billet_method)
}
