package br.com.velrerix.presentation.donation.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import br.com.velrerix.presentation.base.components.BlockedUserComponent
import dialog.BaseDialog
import kotlinx.coroutines.launch
import app.databinding.FragmentDonationsBinding
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.presentation.donation.options.info.DonationInfoFragment
import br.com.velrerix.presentation.paymentnew.fragments.PaymentViewModel
import br.com.velrerix.vndvivendonovodeus.R

/**
 * The donations screen that DonationsActivity puts in its base layout (fragment_donations): the
 * highlighted donation types, the other donation types (projects) and the bank accounts group,
 * with the load, empty and error states of DonationViewStates.
 *
 * The options view model is the fragment's own; the payment and donation view models are the
 * activity's (DonationsActivity creates the first), so the screens opened from here share them. A
 * tap on a donation type opens the donation sheet (DonationInfoFragment) for it.
 */
class DonationsFragment : Fragment() {

    companion object {
        fun newInstance(): DonationsFragment = DonationsFragment()
    }

    private lateinit var binding: FragmentDonationsBinding

    /**
     * Unsynchronized lazy: the first read must come from a single thread.
     */
    private val donationOptionsViewModel: DonationOptionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DonationOptionsViewModelProvider(this, null, FragmentOwnerProvider(this), null, null).invoke()
    }

    private val paymentViewModel: PaymentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        PaymentViewModelProvider(this, null, PaymentActivityProvider(this), null, null).invoke()
    }

    /**
     * The activity's payment view model; the callbacks read it through here.
     */
    fun peekPaymentViewModel(): PaymentViewModel = paymentViewModel

    /**
     * The activity's donation view model, which the donation sheet (DonationInfoFragment) shares.
     */
    private val donationViewModel: DonationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DonationViewModelProvider(this, null, DonationActivityProvider(this), null, null).invoke()
    }

    fun peekDonationViewModel(): DonationViewModel = donationViewModel

    private var blockedUserComponent: BlockedUserComponent? = null
    private var currentDialog: BaseDialog? = null

    /** The dialogs of unlocking a member blocked from paying (DonationStateCollector shows them). */
    fun getBlockedUserComponent(): BlockedUserComponent =
        blockedUserComponent ?: BlockedUserComponent(requireContext()).also { blockedUserComponent = it }

    /**
     * Only holds the reference. Showing and dismissing the dialog are up to the caller.
     */
    fun getLoadingDialog(): BaseDialog? = currentDialog

    fun setLoadingDialog(dialog: BaseDialog?) {
        currentDialog = dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_donations, container, false)
        // Bound LiveData follows the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData hands its last value to each new observer, so a recreated view is filled again
        // without a reload.
        donationOptionsViewModel.screenStateLiveData.observe(viewLifecycleOwner) { showScreenState(it) }
        donationOptionsViewModel.donationTypesLiveData.observe(viewLifecycleOwner) { showDonationTypes(it) }

        // Unlocking a blocked member reports through the donation view model's flow.
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancelled with the view and started again with each new view.
            peekDonationViewModel().donationStateFlow.collect(DonationStateCollector(this@DonationsFragment))
        }

        // The view model outlives the view: the types are asked for once, and a recreated view
        // shows what was already loaded.
        if (donationOptionsViewModel.screenStateLiveData.value == null) {
            donationOptionsViewModel.retrieveDonationTypes()
        }
    }

    private fun showScreenState(state: ScreenState) {
        // A new ScreenState value needs its own branch here.
        when (state) {
            ScreenState.LOADING -> binding.showLoadingState()
            ScreenState.LOADED -> binding.showContentOnly()
            ScreenState.EMPTY -> binding.showEmptyState()
            ScreenState.HTTP_ERROR -> binding.showErrorState(getString(R.string.donation_types_http_error))
            ScreenState.NETWORK_ERROR -> binding.showErrorState(getString(R.string.donation_types_network_error))
        }
    }

    /**
     * Each group is shown only when it has something to list; the bank accounts group follows the
     * view model's flag.
     */
    private fun showDonationTypes(data: DonationTypesData) {
        fillGroup(binding.donationGrpHighlight, data.highlightedDonationTypes)
        if (data.highlightedDonationTypes.isEmpty()) binding.hideHighlightGroup() else binding.showHighlightGroup()

        fillGroup(binding.donationGrpProjects, data.donationTypes)
        if (data.donationTypes.isEmpty()) binding.hideProjectsGroup() else binding.showProjectsGroup()

        if (data.showBankAccounts) binding.showAccountGroup() else binding.hideAccountGroup()
        // Filled even while the group is hidden, so its rows are ready when it is shown.
        fillAccountGroup(binding.donationGrpAccount, donationOptionsViewModel.buildBankAccountKeys())
    }

    /** The church's bank accounts, one line a key, each the text of the string resource of that name. */
    private fun fillAccountGroup(group: LinearLayout, keys: List<String>) =
        fillRows(group, keys.map { getString(resources.getIdentifier(it, "string", requireContext().packageName)) }, null)

    // A type opens the donation sheet, which reads it under DONATION_TYPE_ARGUMENT.
    private fun fillGroup(group: LinearLayout, donationTypes: List<DonationType>) =
        fillRows(group, donationTypes.map { it.name }) { openDonationSheet(donationTypes[it]) }

    /** One padded line a text, in order; a tap on line i calls [onClick] with i. */
    private fun fillRows(group: LinearLayout, texts: List<String>, onClick: ((Int) -> Unit)?) {
        // Cleared first, so a repeated LiveData delivery never duplicates rows.
        group.removeAllViews()
        group.orientation = LinearLayout.VERTICAL
        // Converts 16 dp to pixels, e.g. 32 px at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        texts.forEachIndexed { index, line ->
            group.addView(TextView(group.context).apply {
                text = line
                setPadding(padding, padding, padding, padding)
                // Rows without a handler, such as the bank accounts, get no click listener.
                if (onClick != null) setOnClickListener { onClick(index) }
            })
        }
    }

    private fun openDonationSheet(donationType: DonationType) {
        // Reading it creates the lazy donation view model before the sheet opens.
        peekDonationViewModel()
        DonationInfoFragment().apply {
            // The key must match what DonationInfoFragment reads. putSerializable requires
            // DonationType to be Serializable.
            arguments = Bundle().apply { putSerializable("DONATION_TYPE_ARGUMENT", donationType) }
        }.show(childFragmentManager, "donation_info")
    }
}
