package br.com.velrerix.presentation.donation.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.FragmentDonationsBinding

/**
 * The donations screen that DonationsActivity puts in its base layout (fragment_donations: the
 * highlighted donation types, the projects, the bank accounts and the load, empty and error
 * states of DonationViewStates).
 *
 * The payment view model is the activity's (DonationsActivity creates it), so the payment screens
 * opened from here share its result.
 */
class DonationsFragment : Fragment() {

    companion object {
        fun newInstance(): DonationsFragment = DonationsFragment()
    }

    private lateinit var binding: FragmentDonationsBinding

    private val paymentViewModel: PaymentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        PaymentViewModelProvider(this, null, PaymentActivityProvider(this), null, null).invoke()
    }

    /**
     * The activity's payment view model; the callbacks read it through here.
     */
    fun peekPaymentViewModel(): PaymentViewModel = paymentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_donations, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
