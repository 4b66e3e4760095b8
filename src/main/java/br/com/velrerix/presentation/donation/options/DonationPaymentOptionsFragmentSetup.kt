/*
 * Extension functions on the payment options binding set up the credit card list and the
 * installments dropdown. The card list builds an adapter whose add-card action first checks for a
 * logged-in user, and it refreshes from the card LiveData. The installments setup fills an
 * autocomplete field with one hint per payment choice.
 */
package br.com.velrerix.presentation.donation.options

import android.app.Activity
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.velrerix.presentation.creditcard.CreditCardViewModel
import br.com.velrerix.presentation.donation.DonationCreditCardsAdapter
import br.com.velrerix.presentation.donation.DonationOption
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.FragmentDonationPaymentOptionsBinding as PaymentOptionsBinding
import app.ui.AlertDialogFactory

/**
 * run returns its last expression, so the caller receives the adapter that was attached to the
 * RecyclerView.
 */
internal fun PaymentOptionsBinding.setupCreditCardList(
    donationViewModel: DonationViewModel,
    creditCardViewModel: CreditCardViewModel,
    activity: Activity,
    viewLifecycleOwner: LifecycleOwner,
    onAddCardNeeded: () -> Unit,
) = rvCreditCards.run {
    val adapter = DonationCreditCardsAdapter(
        onAddNewCardClickListener = {
            if (donationViewModel.userLiveData.value == null) {
                AlertDialogFactory.showMessage(
                    activity,
                    R.string.payment_options_user_not_logged_in_message,
                )
            } else {
                onAddCardNeeded()
            }
        },
        onRemoveCardClickListener = { creditCard -> creditCardViewModel.removeCreditCard(creditCard.id!!) },
    )

    // The observer is tied to viewLifecycleOwner, so list updates stop once the fragment's view is
    // destroyed.
    creditCardViewModel.getCreditCardsLiveData().observe(viewLifecycleOwner) { adapter.submitList(it) }
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter

    adapter
}

internal fun PaymentOptionsBinding.setupPaymentOptionsView(donationPaymentType: DonationOption) {
    val hints = mutableListOf<String>()

    with(atvInstallments.context) {
        hints.add(getString(R.string.payment_hint_in_cash))

        // The first hint is always the in-cash option, and installment hints start at 2. For
        // installments 4 the hints are in cash, 2, 3 and 4 times, while a value of 1 or less
        // leaves only the in-cash hint.
        for (index in 2..donationPaymentType.paymentOptions.installments) {
            hints.add(getString(R.string.payment_hint_installment_times, index))
        }

        val installmentHintsAdapter = ArrayAdapter(
            this,
            R.layout.item_autocomplete_textview_donnation,
            hints,
        )

        with(atvInstallments) {
            setAdapter(installmentHintsAdapter)
            setListSelection(0)
        }
    }
}
