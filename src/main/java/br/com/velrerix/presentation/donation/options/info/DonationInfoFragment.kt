/*
 * Runs a two-page donation bottom sheet: the first page (displayed child 0 of containerPayment)
 * takes an amount, and the second (child 1) takes the payment method, recurrence, installments and
 * CPF, then sends the gift. The donation type comes in as a fragment argument and becomes a
 * DonationOption, which the shared DonationViewModel loads. LiveData from that view model then
 * preselects the method, feeds the bound views and drives the progress, success and error dialogs.
 * Paying needs a signed-in user and a reCAPTCHA token, and a 423 error starts the unlock flow
 * instead of the error dialog.
 */
package br.com.velrerix.presentation.donation.options.info

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.FragmentDonationInfoBinding
import app.ui.AlertDialogFactory
import app.ui.KeyboardHelper
import app.ui.TextUnmasker
import app.util.InputValidator
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.models.CreditCard
import br.com.velrerix.presentation.creditcard.AddCreditCardActivity
import br.com.velrerix.presentation.creditcard.CreditCardViewModel
import br.com.velrerix.presentation.donation.DonationCreditCardsAdapter
import br.com.velrerix.presentation.donation.DonationOption
import br.com.velrerix.presentation.donation.DonationSuccessState
import br.com.velrerix.presentation.donation.PaymentTypeUI
import br.com.velrerix.presentation.donation.options.DonationViewModel
import br.com.velrerix.presentation.donation.options.RecurrencePeriod
import br.com.velrerix.presentation.donation.options.UnlockUserViewModelCallback
import br.com.velrerix.presentation.donation.options.bindCpfViewState
import br.com.velrerix.presentation.donation.options.bindCreditCardViewState
import br.com.velrerix.presentation.donation.options.bindPaymentMethodButtonSelectionState
import br.com.velrerix.presentation.donation.options.bindPaymentMethodViewState
import br.com.velrerix.presentation.donation.options.bindRecurrenceDayViewState
import br.com.velrerix.presentation.donation.options.bindRecurrenceViewState
import br.com.velrerix.presentation.donation.options.createDonationSuccessDialog
import br.com.velrerix.presentation.donation.options.createPaymentErrorDialog
import br.com.velrerix.presentation.donation.options.createProcessingDialog
import br.com.velrerix.presentation.donation.options.setupCreditCardList
import br.com.velrerix.presentation.donation.options.setupPaymentOptionsView
import br.com.velrerix.presentation.donation.options.info.showEnterValueError
import br.com.velrerix.presentation.donation.options.info.showValueOverMaximumError
import br.com.velrerix.presentation.donation.options.info.showValueUnderMinimumError
import br.com.velrerix.presentation.donation.options.showCpfInvalidError
import br.com.velrerix.presentation.donation.options.showCpfRequiredError
import br.com.velrerix.presentation.paymentnew.model.RecurrenceDay
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.gms.safetynet.SafetyNet
import dialog.BaseDialog
import org.apache.commons.lang.StringUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import payment.PaymentOptions
import payment.model.PaymentData
import state.DonationState
import ui.status.BaseBottomSheetFragment

/**
 * Holds no donation state of its own beyond the selected page, the view binding and the open
 * dialog; everything the gift is built from is read back from DonationViewModel or the sheet's
 * fields at the moment of paying.
 */
class DonationInfoFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView. onBackPressed and every listener read it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: FragmentDonationInfoBinding

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other screens of the same
     * activity see the same donation state, including a state left over from a previous sheet.
     */
    private val donationViewModel: DonationViewModel by sharedViewModel()

    /**
     * Also activity-scoped; refreshCreditCards and addCreditCardForSingleUse act on the card list
     * the adapter shows.
     */
    private val creditCardViewModel: CreditCardViewModel by sharedViewModel()

    /**
     * Built from the arguments in onCreateView; later it supplies the resourceUri every donation
     * call is sent with.
     */
    private lateinit var donationPaymentType: DonationOption

    /**
     * Assigned only in setupPaymentOptions, which runs only when the loaded donation allows credit
     * cards.
     */
    private lateinit var creditCardAdapter: DonationCreditCardsAdapter

    /**
     * At most one processing, success or error dialog is kept here; every new state dismisses the
     * previous one before replacing it, so dialogs never stack.
     */
    private var paymentDialog: BaseDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets vector drawables be inflated from resources through AppCompat on platform versions
        // without native vector support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overrides back so that on the payment page it returns to the amount page instead of
        // closing the whole sheet.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                if (binding.containerPayment.displayedChild == 1) {
                    showFirstPage()
                } else {
                    super.onBackPressed()
                }
            }
        }.apply {
            // The sheet's internal view only exists once the dialog is shown, so expanding has to
            // wait for the show listener.
            setOnShowListener { dialog ->
                expandBottomSheet(dialog)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The data-bound layout holds both pages as included bindings, infoValueFragment and
        // paymentOptionsFragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_donation_info, container, false)

        // requireArguments throws if the fragment was created without arguments.
        donationPaymentType = buildDonationOption(requireArguments())

        // Setting the lifecycle owner lets the layout's expressions on the view model's LiveData
        // update themselves.
        binding.viewModel = donationViewModel
        binding.lifecycleOwner = this

        // All observers are registered before loadDonationDomain, so the first domain emission
        // already reaches configurePaymentOptionsScreen.
        setupListeners()
        observeDonationState()
        observeStates()
        configurePaymentOptionsScreen()
        donationViewModel.loadDonationDomain(donationPaymentType)

        return binding.root
    }

    /**
     * The `!!` throws if DONATION_TYPE_ARGUMENT is absent. The cast maps DonationType's payment
     * flags into PaymentOptions, taking pixAvailable as pix and isRecurrenceEnabled as recurrence.
     */
    private fun buildDonationOption(arguments: Bundle) = arguments.getSerializable("DONATION_TYPE_ARGUMENT")!!
        .let { it as DonationType }.run {
            DonationOption(
                id = id,
                name = name,
                paymentOptions = PaymentOptions(
                    billet = paymentOptions.billet,
                    creditCard = paymentOptions.creditCard,
                    pix = paymentOptions.pixAvailable,
                    installments = paymentOptions.installments,
                    recurrence = isRecurrenceEnabled,
                    showPixWarning = paymentOptions.showPixWarning
                ),
                resourceUri = resourceUri,
                currency = currency ?: Money.PARSER.defaultCurrency
            )
        }

    private fun expandBottomSheet(dialog: DialogInterface) {
        val view =
            (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (view != null) {
            val behavior = BottomSheetBehavior.from(view)
            // Starting expanded, with hiding disabled, keeps the sheet from being dragged down and
            // dismissed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = false
            behavior.isHideable = false
        }
    }

    private fun setupListeners() {
        binding.paymentOptionsFragment.backButton.setOnClickListener { onCloseClicked(it) }

        binding.paymentOptionsFragment.payButton.setOnClickListener { onPayClicked(it) }
        binding.paymentOptionsFragment.btnPaymentMethodBillet.setOnClickListener {
            donationViewModel.selectPaymentType(PaymentTypeUI.BILLET)
        }
        binding.paymentOptionsFragment.btnCreditCard.setOnClickListener {
            donationViewModel.selectPaymentType(PaymentTypeUI.CREDIT_CARD)
        }
        binding.infoValueFragment.confirmButton.setOnClickListener { onConfirmClicked(it) }

        binding.paymentOptionsFragment.periodTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            onRecurrenceTypeChanged(group, checkedId)
        }
        binding.paymentOptionsFragment.recurrenceDateTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            onRecurrenceDayChanged(group, checkedId)
        }
        // The installment list reports a zero-based position, which onInstallmentSelected turns
        // into a count.
        binding.paymentOptionsFragment.spinnerInstallments.onItemClickListener = AdapterView.OnItemClickListener {
                parent, view, position, id -> onInstallmentSelected(parent, view, position, id)
        }
    }

    private fun onConfirmClicked(view: View) {
        // Checks run in order: empty, then under 10.0, then over 1000000.0. Both limits are
        // inclusive, so 10.00 passes and 9.99 shows the minimum error. Only a valid amount hides
        // the keyboard, moves to page 1 and stores the value in the view model.
        when {
            isAmountEmpty() -> {
                binding.infoValueFragment.showEnterValueError()
            }
            getAmount() < 10.0 -> {
                binding.infoValueFragment.showValueUnderMinimumError()
            }
            getAmount() > 1000000.0 -> {
                // The maximum is shown in the donation's own currency, formatted by Money, so the
                // message matches what the user is paying in.
                val currency =
                    Money.PARSER.currencyFromCode(donationViewModel.donationDomainLiveData.value?.currency?.name)
                val money = Money(1000000.0, currency)
                binding.infoValueFragment.showValueOverMaximumError(money.toString())
            }
            else -> {
                KeyboardHelper.hideKeyboard(requireActivity(), view)
                binding.containerPayment.displayedChild = 1
                donationViewModel.updateDonationValue(getAmount())
            }
        }
    }

    private fun onPayClicked(view: View) {
        submitPayment()
    }

    private fun onRecurrenceDayChanged(group: RadioGroup?, checkedId: Int) {
        // Each day button passes its RecurrenceDay value to setSelectedInstallments; an unmatched
        // id changes nothing.
        when (checkedId) {
            R.id.recurrenceFirstDayRadioButton -> {
                donationViewModel.setSelectedInstallments(RecurrenceDay.FIRST.value)
            }
            R.id.recurrenceSecondDayRadioButton -> {
                donationViewModel.setSelectedInstallments(RecurrenceDay.SECOND.value)
            }
            R.id.recurrenceThirdDayRadioButton -> {
                donationViewModel.setSelectedInstallments(RecurrenceDay.THIRD.value)
            }
            R.id.recurrenceFourthDayRadioButton -> {
                donationViewModel.setSelectedInstallments(RecurrenceDay.FOURTH.value)
            }
        }
    }

    private fun onRecurrenceTypeChanged(group: RadioGroup?, checkedId: Int) {
        // A monthly gift forces the credit card method before setting the period; any other
        // checked id counts as a single gift.
        if (checkedId == R.id.monthlyRadioButton) {
            donationViewModel.selectPaymentType(PaymentTypeUI.CREDIT_CARD)
            donationViewModel.selectRecurrence(RecurrencePeriod.MONTHLY)
        } else {
            donationViewModel.selectRecurrence(RecurrencePeriod.UNIQUE)
        }
    }

    private fun onInstallmentSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 becomes 1 installment, position 2 becomes 3.
        donationViewModel.setInstallments(position + 1)
    }

    private fun onCloseClicked(view: View) {
        showFirstPage()
    }

    private fun observeDonationState() {
        donationViewModel.donationStateLiveData.observe(viewLifecycleOwner, Observer {
            // A gift the server refuses because the member is blocked from paying (423) takes her
            // through the unlock, whose dialogs the donations screen shows; she then pays again.
            if ((it as? DonationState.Error)?.responseCode == ACCOUNT_BLOCKED) {
                // The processing dialog is closed and the state reset before the unlock starts, so
                // this Error is not handled again when the observer sees the state anew.
                paymentDialog?.dismiss()
                donationViewModel.resetDonationState()
                withRecaptchaToken(UnlockUserViewModelCallback(donationViewModel))
                return@Observer
            }
            when (it) {
                is DonationState.Loading -> {
                    paymentDialog?.dismiss()
                    // `!!` assumes a payment type was already chosen, which
                    // configurePaymentOptionsScreen does when the domain loads.
                    paymentDialog = binding.paymentOptionsFragment.createProcessingDialog(
                        donationViewModel.paymentTypeLiveData.value!!
                    )

                    paymentDialog?.show()
                }
                is DonationState.Success -> {
                    // On success the sheet itself is dismissed and only the success dialog
                    // remains; it shows the user's email, and closing it resets the state.
                    dialog?.dismiss()
                    paymentDialog?.dismiss()
                    paymentDialog = binding.paymentOptionsFragment.createDonationSuccessDialog(
                        it.data as DonationSuccessState,
                        donationViewModel.userLiveData.value!!.email
                    ) {
                        donationViewModel.resetDonationState()
                    }
                    paymentDialog?.show()
                }
                is DonationState.Error -> {
                    paymentDialog?.dismiss()
                    // The first callback resets the state; the second reruns submitPayment, so a
                    // retry goes through the same card or CPF checks again.
                    paymentDialog = binding.paymentOptionsFragment.createPaymentErrorDialog(
                        donationViewModel.paymentTypeLiveData.value!!,
                        {
                            donationViewModel.resetDonationState()
                        },
                        {
                            submitPayment()
                        },
                        it.message
                    )
                    paymentDialog?.show()
                }
                else -> {}
            }
        })
    }

    private fun observeStates() {
        // Each helper observes its own part of the view model with the view's lifecycle and
        // updates the payment page's views.
        binding.paymentOptionsFragment.bindRecurrenceViewState(donationViewModel, viewLifecycleOwner)
        binding.paymentOptionsFragment.bindRecurrenceDayViewState(donationViewModel, viewLifecycleOwner)
        binding.paymentOptionsFragment.bindPaymentMethodViewState(donationViewModel, viewLifecycleOwner)
        binding.paymentOptionsFragment.bindPaymentMethodButtonSelectionState(donationViewModel, viewLifecycleOwner)
        binding.paymentOptionsFragment.bindCreditCardViewState(donationViewModel, viewLifecycleOwner)
        binding.paymentOptionsFragment.bindPaymentMethodViewState(donationViewModel, viewLifecycleOwner)
        binding.paymentOptionsFragment.bindCpfViewState(donationViewModel, viewLifecycleOwner)
    }

    private fun setupPaymentOptions() {
        binding.paymentOptionsFragment.setupPaymentOptionsView(donationPaymentType)
        // The callback passed here is how the card list opens the add-card screen.
        creditCardAdapter = binding.paymentOptionsFragment.setupCreditCardList(
            donationViewModel,
            creditCardViewModel,
            requireActivity(),
            viewLifecycleOwner
        ) { openAddCreditCard() }
    }

    private fun configurePaymentOptionsScreen() {
        // Installments and recurrence are reset before observing, so a sheet opened again does not
        // inherit the previous gift's choices from the shared view model.
        donationViewModel.resetInstallments()
        donationViewModel.resetRecurrence()

        donationViewModel.donationDomainLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Runs on every domain emission. A donation that takes cards gets the card list
                // and starts on credit card; any other starts on billet.
                if (it.paymentOptions.creditCard) {
                    setupPaymentOptions()
                    donationViewModel.selectPaymentType(PaymentTypeUI.CREDIT_CARD)
                } else {
                    donationViewModel.selectPaymentType(PaymentTypeUI.BILLET)
                }
            }
        )
    }

    private fun openAddCreditCard() {
        // 2131 is the request code that onActivityResult checks for.
        startActivityForResult(
            AddCreditCardActivity.createIntent(requireActivity()),
            2131
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Read before the request check. Null data and a false flag both reach the else branch
        // below.
        val wasAdded = data?.getBooleanExtra("PARAM_CREDIT_CARD_ADDED", false)
        if (requestCode == 2131 && resultCode == RESULT_OK) {
            when (wasAdded) {
                true -> {
                    creditCardViewModel.refreshCreditCards()
                    // When the card was saved, the list is reloaded and the payment page shown
                    // again.
                    binding.containerPayment.displayedChild = 1
                }
                else -> {
                    val creditCardResponse =
                        data?.getSerializableExtra("PARAM_CREDIT_CARD_RESPONSE") as CreditCard
                    // A card that was not saved is kept by the view model for one payment only.
                    creditCardViewModel.addCreditCardForSingleUse(creditCardResponse)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getAmount(): Double {
        // The masked text is unmasked, any "R" is removed and the rest is read as cents: unmasked
        // "2550" becomes 2550 / 100 = 25.5.
        val amount = TextUnmasker.unmask(binding.infoValueFragment.donationValueEditText.text.toString())
        return StringUtils.remove(amount, "R").toDouble() / 100
    }

    private fun getCardNumber(): String {
        // Reads the CPF field; buildPaymentData also sends it as the payer.
        return binding.paymentOptionsFragment.cpfEditText.text.toString()
    }

    private fun isAmountEmpty(): Boolean {
        val content = binding.infoValueFragment.donationValueEditText.text.toString()
        return content.isEmpty()
    }

    private fun isCardFieldEmpty(): Boolean {
        return binding.paymentOptionsFragment.cpfEditText.text.toString().isEmpty()
    }

    private fun isCardNumberInvalid(): Boolean {
        // The CPF check is delegated entirely to InputValidator.isValidCpf.
        return !InputValidator.isValidCpf(getCardNumber())
    }

    private fun submitPayment() {
        // For credit card the only check is that a card is selected. For billet the CPF must be
        // filled and valid. Both paths end in submitBilletPayment, which sends by the chosen type.
        if (donationViewModel.paymentTypeLiveData.value!! == PaymentTypeUI.CREDIT_CARD) {
            if (creditCardAdapter.selectedCard != null) {
                submitBilletPayment()
            } else {
                creditCardAdapter.showSelectionRequiredError()
            }
        } else {
            when {
                isCardFieldEmpty() -> {
                    binding.paymentOptionsFragment.showCpfRequiredError()
                }
                isCardNumberInvalid() -> {
                    binding.paymentOptionsFragment.showCpfInvalidError()
                }
                else -> {
                    submitBilletPayment()
                }
            }
        }
    }

    private fun submitBilletPayment() {
        // A member without an id (not signed in) is asked to sign in and nothing is sent; else the
        // gift passes the reCAPTCHA check and goes by the chosen method.
        when (donationViewModel.userLiveData.value?.id) {
            null -> {
                // 1111 is the request code given to the login dialog, and no donation is built.
                AlertDialogFactory.createLoginDialog(requireActivity(), 1111).show()
            }
            else -> {
                // The payment data is taken before the reCAPTCHA round trip, so later edits to the
                // sheet do not change the gift being sent.
                val paymentData = buildPaymentData()
                when (donationViewModel.paymentTypeLiveData.value!!) {
                    PaymentTypeUI.BILLET -> withRecaptchaToken {
                        donationViewModel.makeBilletDonation(paymentData, donationPaymentType.resourceUri, it)
                    }
                    PaymentTypeUI.CREDIT_CARD -> {
                        // The selected card is captured now for the same reason; submitPayment has
                        // already checked it is not null.
                        val card = creditCardAdapter.selectedCard!!
                        withRecaptchaToken {
                            donationViewModel.makeCreditCardDonation(card, paymentData, donationPaymentType.resourceUri, it)
                        }
                    }
                }
            }
        }
    }

    /** The gift as the sheet holds it: the value, the installments, a monthly gift's day and the CPF. */
    private fun buildPaymentData() = donationViewModel.donationDomainLiveData.value!!.let { domain ->
        PaymentData(
            amount = domain.value,
            installments = donationViewModel.chosenInstallments(),
            recurrence = donationViewModel.chosenRecurrenceDay(),
            payer = getCardNumber().ifEmpty { null },
            description = domain.name,
            currency = domain.currency.name,
        )
    }

    /** Passes the reCAPTCHA check, as the live gift does, and hands its token on. */
    private fun withRecaptchaToken(onToken: (String) -> Unit) {
        // Callbacks are tied to the activity and are dropped if it stops. A null or empty token
        // calls nothing and shows nothing, while a failed check shows the captcha error message.
        SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(RECAPTCHA_SITE_KEY)
            .addOnSuccessListener(requireActivity()) { response ->
                response.tokenResult?.takeIf { it.isNotEmpty() }?.let(onToken)
            }
            .addOnFailureListener(requireActivity()) {
                AlertDialogFactory.showMessage(requireActivity(), R.string.payment_captcha_error)
            }
    }

    private fun showFirstPage() {
        // Page 0 is the amount page; the back button and system back both return here.
        binding.containerPayment.displayedChild = 0
    }

    companion object {
        /** The site key the live gift's and the ticket purchase's reCAPTCHA checks name too. */
        private const val RECAPTCHA_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"
        /**
         * The HTTP status that observeDonationState treats as a blocked account.
         */
        private const val ACCOUNT_BLOCKED = 423
    }
}
