/*
 * Builds the dialogs and wires the LiveData observers that keep the donation payment options
 * screen in step with the DonationViewModel. The create* functions return configured dialogs and
 * leave showing them to the caller; they pick title, message and icon by whether the payment type
 * is billet or credit card. The bind* functions each register observers tied to
 * viewLifecycleOwner, so they should be called once per view creation, since every call adds
 * another observer. Most of the visibility is driven by paymentTypeLiveData, recurrenceLiveData
 * and donationDomainLiveData, and some functions read another LiveData's current value instead of
 * observing it.
 */
package br.com.velrerix.presentation.donation.options

import android.view.View
import androidx.lifecycle.LifecycleOwner
import br.com.velrerix.presentation.donation.DonationSuccessState
import br.com.velrerix.presentation.donation.PaymentTypeUI
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.FragmentDonationPaymentOptionsBinding as PaymentOptionsBinding
import dialog.BaseDialog
import dialog.BilletSuccessDialog
import dialog.LoadingDialog
import dialog.MessageDialog

fun PaymentOptionsBinding.createPaymentErrorDialog(
    paymentTypeUI: PaymentTypeUI,
    onCloseBtnListener: () -> Unit,
    onTryAgainPressed: () -> Unit,
    errorMessage: String?
): MessageDialog {
    val context = contentView.context

    // The dialog cannot be cancelled by back or outside touch, so the user must pick either the
    // close button or retry; retry dismisses the dialog before calling back, so the caller can
    // safely show a fresh processing dialog.
    val builderDialog = MessageDialog.Builder(context)
        .setCancelable(false)
        .setShowCloseButton(true)
        .setConfirmListener {
            onCloseBtnListener()
        }
        .setPositiveButton(context.getString(R.string.label_try_again)) { dialog, _ ->
            dialog.dismiss()
            onTryAgainPressed()
        }

    // Any type other than BILLET, including credit card, gets the credit card texts; a non-null
    // errorMessage replaces the default message.
    if (paymentTypeUI == PaymentTypeUI.BILLET) {
        builderDialog.setTitleAndMessage(
            context.getString(R.string.payment_billet_failed_title),
            errorMessage ?: context.getString(R.string.payment_billet_failed_title)
        )
    } else {
        builderDialog.setTitleAndMessage(
            context.getString(R.string.payment_credit_card_failed_title),
            errorMessage ?: context.getString(R.string.payment_credit_card_failed_msg)
        )
    }

    return builderDialog.build()
}

fun PaymentOptionsBinding.createProcessingDialog(paymentTypeUI: PaymentTypeUI): LoadingDialog {
    val context = contentView.context

    // Not cancellable, so it stays until the caller dismisses it when processing ends.
    val builder = LoadingDialog.Builder(context)
        .setCancelable(false)

    if (paymentTypeUI == PaymentTypeUI.BILLET) {
        builder.setTitleAndMessageRes(R.string.payment_processing, R.string.payment_processing_billet)
            .setIcon(R.drawable.ic_loading_billet)
    } else {
        builder.setTitleAndMessageRes(R.string.payment_processing, R.string.payment_processing_card)
            .setIcon(R.drawable.ic_loading_credit_card)
    }

    return builder.build()
}

fun PaymentOptionsBinding.createDonationSuccessDialog(
    donationSuccessUI: DonationSuccessState,
    message: String?,
    onDismissListener: () -> Unit
): BaseDialog {
    val context = contentView.context

    // The billet dialog carries a copyable code and the caller's message; otherwise a fixed credit
    // card success message is shown and the message argument is ignored.
    val dialog = if (donationSuccessUI.billetCopyAndPastePopUp) {
        BilletSuccessDialog.Builder(context)
            .setCode(donationSuccessUI.pixCopyAndPasteContent)
            .setConfirmationMessage(message)
            .build()
    } else {
        MessageDialog.Builder(context)
            .setTitleAndMessage(
                context.getString(R.string.payment_credit_card_success_title),
                context.getString(R.string.payment_credit_card_success_msg)
            )
            .setShowCloseButton(true)
            .setPositiveButton(context.getString(R.string.label_got_it)) { dialog, _ ->
                dialog.dismiss()
            }
            .build()
    }

    // Set on whichever dialog was built, so onDismissListener runs however it is closed, including
    // through the "got it" button.
    dialog.setOnDismissListener {
        onDismissListener.invoke()
    }

    return dialog
}

fun PaymentOptionsBinding.bindCpfViewState(
    donationViewModel: DonationViewModel,
    viewLifecycleOwner: LifecycleOwner
) {
    donationViewModel.paymentTypeLiveData.observe(viewLifecycleOwner) { paymentTypeUI ->
        when (paymentTypeUI) {
            PaymentTypeUI.CREDIT_CARD -> {
                groupCpf.visibility = View.GONE
            }
            else -> {
                // Only re-evaluated when the payment type emits, not when the CPF text changes:
                // e.g. switching to billet with an empty field shows the group, and typing
                // afterwards leaves it visible until the type changes again.
                if (editTextCpf.text.toString().isEmpty()) {
                    groupCpf.visibility = View.VISIBLE
                } else {
                    groupCpf.visibility = View.GONE
                }
            }
        }
    }
}

fun PaymentOptionsBinding.bindCreditCardViewState(
    donationViewModel: DonationViewModel,
    viewLifecycleOwner: LifecycleOwner
) {
    donationViewModel.paymentTypeLiveData.observe(viewLifecycleOwner) { paymentTypeUI ->
        when (paymentTypeUI) {
            PaymentTypeUI.CREDIT_CARD -> {
                paymentMethodView.visibility = View.VISIBLE
            }
            else -> {
                paymentMethodView.visibility = View.GONE
            }
        }
    }
}

fun PaymentOptionsBinding.bindPaymentMethodButtonSelectionState(
    donationViewModel: DonationViewModel,
    viewLifecycleOwner: LifecycleOwner
) {
    donationViewModel.paymentTypeLiveData.observe(viewLifecycleOwner) { paymentTypeUI ->
        when (paymentTypeUI) {
            PaymentTypeUI.CREDIT_CARD -> {
                // Both buttons are set each time so exactly one stays selected; any other type
                // leaves the previous selection as it was.
                btnPaymentMethodBillet.isSelected = false
                btnCreditCard.isSelected = true
            }
            PaymentTypeUI.BILLET -> {
                btnCreditCard.isSelected = false
                btnPaymentMethodBillet.isSelected = true
            }
            else -> {}
        }
    }
}

fun PaymentOptionsBinding.bindPaymentMethodViewState(
    donationViewModel: DonationViewModel,
    viewLifecycleOwner: LifecycleOwner
) {
    // Holder shared by both observers below, starting with both values null, so each emission
    // recomputes visibility from the latest option and recurrence together.
    val paymentOptionAndRecurrence = PaymentOptionAndRecurrence(null, null)

    donationViewModel.donationDomainLiveData.observe(viewLifecycleOwner) {
        paymentOptionAndRecurrence.paymentOption = it.paymentOptions
        // Visibility is whatever isOneTimeAndComplete decides from the combined state; until both
        // sources have emitted, one side is still null.
        if (paymentOptionAndRecurrence.isOneTimeAndComplete()) {
            paymentMethodGroup.visibility = View.VISIBLE
        } else {
            paymentMethodGroup.visibility = View.GONE
        }
    }

    donationViewModel.recurrenceLiveData.observe(viewLifecycleOwner) { recurrencePeriod ->
        paymentOptionAndRecurrence.recurrence = recurrencePeriod
        if (paymentOptionAndRecurrence.isOneTimeAndComplete()) {
            paymentMethodGroup.visibility = View.VISIBLE
        } else {
            paymentMethodGroup.visibility = View.GONE
        }
    }
}

fun PaymentOptionsBinding.bindRecurrenceDayViewState(
    donationViewModel: DonationViewModel,
    viewLifecycleOwner: LifecycleOwner
) {
    donationViewModel.recurrenceLiveData.observe(viewLifecycleOwner) { recurrencePeriod ->
        val paymentTypeUI = donationViewModel.paymentTypeLiveData.value

        if (recurrencePeriod == RecurrencePeriod.MONTHLY && paymentTypeUI != null
            && paymentTypeUI == PaymentTypeUI.CREDIT_CARD) {
            // Monthly with credit card presets installments to 5 and shows the day picker; every
            // other combination clears the installments so no stale value survives a switch.
            donationViewModel.setSelectedInstallments(5)
            recurrenceDayGroup.visibility = View.VISIBLE
        } else {
            donationViewModel.clearSelectedInstallments()
            recurrenceDayGroup.visibility = View.GONE
        }
    }
}

fun PaymentOptionsBinding.bindRecurrenceViewState(
    donationViewModel: DonationViewModel,
    viewLifecycleOwner: LifecycleOwner
) {
    val paymentOption = donationViewModel.donationDomainLiveData
    donationViewModel.paymentTypeLiveData.observe(viewLifecycleOwner) { paymentTypeUI ->
        val isFreeRecurrenceOption = paymentOption.value?.paymentOptions?.recurrence ?: null

        when {
            // Visible only for credit card with the recurrence flag true; a false or missing flag
            // hides it, and later domain updates alone do not re-evaluate this.
            paymentTypeUI == PaymentTypeUI.CREDIT_CARD && isFreeRecurrenceOption != null
                    && isFreeRecurrenceOption -> {
                recurrenceGroup.visibility = View.VISIBLE
            }
            else -> {
                recurrenceGroup.visibility = View.GONE
            }
        }
    }
}

fun PaymentOptionsBinding.showCpfInvalidError() {
    val context = editTextCpf.context
    // Setting error on the field shows the framework's inline error indicator on it.
    editTextCpf.error = context.getString(R.string.payment_warn_cpf_invalid)
}

fun PaymentOptionsBinding.showCpfRequiredError() {
    val context = editTextCpf.context
    editTextCpf.error = context.getString(R.string.payment_warn_cpf_required)
}
