/*
 * Holds the state of a donation screen and runs its payment and unlock calls. The screen picks an
 * option with loadDonationDomain and can then set an amount, payment type, recurrence and
 * installments. The Pix, billet and credit card methods each publish Loading, build a
 * DonationRequest, call the facade and map its Result to Success or Error on
 * donationStateLiveData. unlockUser is separate: it reports on donationStateFlow and never
 * publishes its result before a fixed delay has passed.
 */
package br.com.velrerix.presentation.donation.options

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.currency.Currency
import br.com.velrerix.domain.usecase.user.GetUserUseCase
import br.com.velrerix.domain.usecase.user.UnlockUserUseCase
import br.com.velrerix.domain.usecase.user.UserUnlockResult
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.presentation.donation.DonationOption
import br.com.velrerix.presentation.donation.DonationSuccessState
import br.com.velrerix.presentation.donation.DonationSuccessUIComponents
import br.com.velrerix.presentation.donation.PaymentTypeUI
import br.com.velrerix.vndvivendonovodeus.R
import facade.DonationFacade
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mapper.Mapper
import payment.CreditCardUI
import payment.PaymentOptions
import payment.model.PaymentData
import payment.card.CreditCardData
import request.DonationRequest
import state.DonationState
import br.com.velrerix.models.BasicUserPerson as SelectedCard

/**
 * The credit card mapper is typed to return Any?, so makeCreditCardDonation casts its output at
 * the call site.
 */
class DonationViewModel(
    private val donationFacade: DonationFacade,
    private val getUserUseCase: GetUserUseCase,
    private val unlockUserUseCase: UnlockUserUseCase,
    private val creditCardMapper: Mapper<CreditCardUI, Any?>,
    application: Application,
) : AndroidViewModel(application) {
    val paymentTypeLiveData = MutableLiveData<PaymentTypeUI>()
    /**
     * Starts as Empty. Each payment method moves it to Loading and then to Success or Error, and
     * resetDonationState returns it to Empty.
     */
    val donationStateLiveData = MutableLiveData<DonationState<Any?>>(DonationState.Empty())
    val userLiveData = MutableLiveData<SelectedCard>()
    val donationDomainLiveData = MutableLiveData<DonationDomain>()
    val recurrenceLiveData = MutableLiveData<RecurrencePeriod>()

    /**
     * Starts at 1, and resetInstallments restores that value. It changes only through
     * setInstallments and is read back through chosenInstallments.
     */
    private var installments = 1
    /**
     * Stays null until setSelectedInstallments is called, and clearSelectedInstallments makes it
     * null again. chosenRecurrenceDay returns it as is.
     */
    private var selectedInstallments: Int? = null
    /**
     * The minimum time, in milliseconds, between the start of unlockUser and the moment its result
     * is published.
     */
    private val unlockDelayMillis: Long = 3000

    /**
     * Only unlockUser writes to this flow, so unlock progress stays apart from the payment state
     * in donationStateLiveData.
     */
    var donationStateFlow: MutableStateFlow<DonationState<Any?>> = MutableStateFlow(DonationState.Empty())

    /**
     * loadUser only launches a coroutine, so userLiveData may still be empty when construction
     * returns. Recurrence starts as UNIQUE, the same value that resetRecurrence restores.
     */
    init {
        loadUser()
        recurrenceLiveData.value = RecurrencePeriod.UNIQUE
    }

    fun clearSelectedInstallments() {
        selectedInstallments = null
    }

    fun resetInstallments() {
        installments = 1
    }

    fun resetRecurrence() {
        recurrenceLiveData.value = RecurrencePeriod.UNIQUE
    }

    fun resetDonationState() {
        donationStateLiveData.value = DonationState.Empty()
    }

    fun setSelectedInstallments(installments: Int) {
        this.selectedInstallments = installments
    }

    fun setInstallments(installments: Int) {
        this.installments = installments
    }

    /** The installments and the monthly gift's day (null for a one-off gift) the sheet's payment names. */
    fun chosenInstallments() = installments

    fun chosenRecurrenceDay() = selectedInstallments

    /**
     * Copies the option's resource URI, name, installments, payment options and currency into a
     * new DonationDomain. Its value keeps the default of 0.00 until updateDonationValue is called.
     */
    fun loadDonationDomain(donationPaymentType: DonationOption) {
        val model =
            DonationDomain(
                donationType = donationPaymentType.resourceUri,
                name = donationPaymentType.name,
                installments = donationPaymentType.paymentOptions.installments,
                paymentOptions = donationPaymentType.paymentOptions,
                currency = donationPaymentType.currency,
            )

        donationDomainLiveData.value = model
    }

    fun updateDonationValue(value: Double) {
        // The !! throws a NullPointerException unless loadDonationDomain has already run.
        donationDomainLiveData.value!!.value = value
        // Changing a field inside the held object does not notify observers. Assigning the same
        // object back to the LiveData does.
        donationDomainLiveData.value = donationDomainLiveData.value
    }

    fun selectPaymentType(paymentTypeUI: PaymentTypeUI) {
        paymentTypeLiveData.value = paymentTypeUI
    }

    fun selectRecurrence(recurrencePeriod: RecurrencePeriod) {
        recurrenceLiveData.value = recurrencePeriod
    }

    fun makePixDonation(
        paymentData: PaymentData,
        donationTypeResourceUri: String,
        token: String,
    ) {
        // viewModelScope runs on the main dispatcher, so the LiveData values below can be set
        // directly.
        viewModelScope.launch {
            donationStateLiveData.value = DonationState.Loading()
            // Sets the token on the caller's own PaymentData object before the request is built.
            paymentData.token = token
            val request = DonationRequest(donationTypeResourceUri, paymentData)

            donationFacade.donateWithPix(request).let {
                when (it) {
                    is Result.Success -> {
                        val model = it.data
                        // pix may be null. Its code fills both the copy-and-paste content and the
                        // url, so both are null when pix is null.
                        val pixData = model.pix
                        val successState =
                            DonationSuccessState(
                                billetCopyAndPastePopUp = false,
                                pixCopyAndPastePopUp = true,
                                pixCopyAndPasteContent = pixData?.code,
                                url = pixData?.code,
                                uiComponents = DonationSuccessUIComponents.PIX,
                            )

                        donationStateLiveData.value = DonationState.Success(data = successState)
                    }

                    is Result.Error -> {
                        // Uses the server's message when there is one. If the message is null, it
                        // falls back to the localized Pix failure text.
                        val error =
                            if (it.message == null) {
                                getString(R.string.payment_pix_failed_msg)
                            } else {
                                it.message
                            }
                        // The Result's code is passed on as responseCode, so observers can tell
                        // failures apart by status.
                        donationStateLiveData.value = DonationState.Error(message = error, responseCode = it.code)
                    }
                }
            }
        }
    }

    fun makeBilletDonation(
        paymentData: PaymentData,
        donationTypeResourceUri: String,
        token: String,
    ) {
        viewModelScope.launch {
            donationStateLiveData.value = DonationState.Loading()
            paymentData.token = token
            val request = DonationRequest(donationTypeResourceUri, paymentData)

            donationFacade.donateWithBillet(request).let {
                when (it) {
                    is Result.Success -> {
                        val model = it.data
                        val billetData = model.billet
                        val successState =
                            DonationSuccessState(
                                billetCopyAndPastePopUp = true,
                                pixCopyAndPastePopUp = false,
                                pixCopyAndPasteContent = billetData?.digitableLine,
                                url = billetData?.url,
                                uiComponents = DonationSuccessUIComponents.BILLET,
                            )

                        donationStateLiveData.value = DonationState.Success(data = successState)
                    }

                    is Result.Error -> {
                        val error =
                            if (it.message == null) {
                                // The billet failure text is used only when the error carries no
                                // message.
                                getString(R.string.payment_billet_failed_msg)
                            } else {
                                it.message
                            }
                        donationStateLiveData.value = DonationState.Error(message = error, responseCode = it.code)
                    }
                }
            }
        }
    }

    fun makeCreditCardDonation(
        selectedCard: CreditCardUI,
        paymentData: PaymentData,
        donationTypeResourceUri: String,
        token: String,
    ) {
        viewModelScope.launch {
            donationStateLiveData.value = DonationState.Loading()
            // Builds a new PaymentData with the mapped card instead of changing the caller's
            // object, unlike the Pix and billet methods. If the mapper returns anything other than
            // CreditCardData, the cast throws ClassCastException inside the coroutine.
            val request =
                DonationRequest(
                    donationTypeResourceUri,
                    PaymentData(
                        paymentData.amount,
                        paymentData.paymentMethod,
                        paymentData.installments,
                        paymentData.recurrence,
                        creditCard =
                            creditCardMapper.map(selectedCard) as CreditCardData,
                        paymentData.payer,
                        paymentData.description,
                        paymentData.currency,
                    ).apply {
                        this.token = token
                    },
                )

            donationFacade.donateWithCreditCard(request).let {
                when (it) {
                    is Result.Success -> {
                        // A card payment returns nothing to copy, so no content or url is set and
                        // neither popup is shown.
                        val successState =
                            DonationSuccessState(
                                billetCopyAndPastePopUp = false,
                                pixCopyAndPastePopUp = false,
                                uiComponents = DonationSuccessUIComponents.CREDIT_CARD,
                            )

                        donationStateLiveData.value = DonationState.Success(data = successState)
                    }

                    is Result.Error -> {
                        val error =
                            if (it.message == null) {
                                // The credit card failure text is used only when the error carries
                                // no message.
                                getString(R.string.payment_credit_card_failed_msg)
                            } else {
                                it.message
                            }
                        donationStateLiveData.value = DonationState.Error(message = error, responseCode = it.code)
                    }
                }
            }
        }
    }

    fun unlockUser(token: String) {
        viewModelScope.launch {
            donationStateFlow.value = DonationState.Loading()
            // Becomes true once unlockDelayMillis has passed. Both the catch and collect handlers
            // wait on it before they publish.
            var returnResponseToUser = false

            // The result is held back until unlockDelayMillis has passed.
            unlockUserUseCase.execute(token)
                .onStart {
                    // This launch starts a child of the outer viewModelScope coroutine, so the
                    // timer runs alongside the use case flow. For example, if the unlock answers
                    // after 500 ms, the handler polls every 100 ms and publishes at about 3000 ms.
                    // If it answers after 5000 ms, it publishes at once.
                    launch {
                        delay(unlockDelayMillis)
                        returnResponseToUser = true
                    }
                }.catch {
                    while (!returnResponseToUser) {
                        delay(100)
                    }

                    // The message is the throwable's toString(), which includes its class name.
                    donationStateFlow.value = DonationState.Error(message = it.toString())
                }.collect {
                    while (!returnResponseToUser) {
                        delay(100)
                    }

                    // Publishes Success with UserUnlockResult(false) for each emitted value,
                    // whatever that value is.
                    donationStateFlow.value =
                        DonationState.Success(UserUnlockResult(false))
                }
        }
    }

    private fun loadUser() {
        viewModelScope.launch {
            // The user is loaded once per view model, from init. Nothing here reloads it later.
            userLiveData.value = getUserUseCase.execute()
        }
    }

    /**
     * Mutable holder for the chosen option. value starts at 0.00 and is changed in place by
     * updateDonationValue, while currency is fixed when the object is built.
     */
    data class DonationDomain(
        var donationType: String,
        var name: String,
        var installments: Int,
        var value: Double = 0.00,
        var paymentOptions: PaymentOptions,
        val currency: Currency,
    )
}
