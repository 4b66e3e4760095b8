/*
 * Hosts the donation flow: it creates the shared PaymentViewModel, sets up the toolbar and adds
 * DonationsFragment on first launch.
 */
package br.com.velrerix.presentation.donation.options

import android.os.Bundle
import br.com.velrerix.presentation.base.activity.BaseOldActivity
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.presentation.paymentnew.fragments.PaymentParams as PaymentViewModelParams
import br.com.velrerix.vndvivendonovodeus.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import payment.PaymentMethodFlavor as PaymentDataSource
import util.FragmentUtils

class DonationsActivity : BaseOldActivity() {
    /**
     * Koin builds the view model with a null first parameter and params wrapping a new
     * PaymentDataSource.
     */
    val paymentViewModel: PaymentViewModel by viewModel { parametersOf(null, PaymentViewModelParams(PaymentDataSource())) }

    override fun getLayoutId(): Int = R.layout.base_layout

    override fun getToolbarTitle(): String =
        if (intent.hasExtra("EXTRA_TITLE")) intent.getStringExtra("EXTRA_TITLE")!! else getString(R.string.option_donation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forces creation of the view model
        paymentViewModel
        setupToolbar()

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(supportFragmentManager, DonationsFragment.newInstance(), "tag")
        }
    }
}
