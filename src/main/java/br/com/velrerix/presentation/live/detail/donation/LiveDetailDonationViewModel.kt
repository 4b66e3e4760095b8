/*
 * Runs donation payments for a live detail screen. The billet, credit card and Pix methods each
 * launch in viewModelScope, publish Loading, call DonationFacade, and turn its Result into a
 * Success or Error on donationState. The Success payload is a DonationSuccessState whose flags and
 * UI component depend on the payment method. unlockUser reports its outcome on a separate
 * StateFlow, state, and holds the result back for a minimum delay. The user is fetched once at
 * construction into userState.
 */
package br.com.velrerix.presentation.live.detail.donation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.paymentnew.PaymentErrorThrowable
import br.com.velrerix.domain.usecase.user.GetUserUseCase
import br.com.velrerix.domain.usecase.user.UnlockUserUseCase
import br.com.velrerix.domain.usecase.user.UserUnlockResult
import br.com.velrerix.presentation.base.extensions.getString
import br.com.velrerix.presentation.donation.DonationSuccessState
import br.com.velrerix.presentation.donation.DonationSuccessUIComponents
import br.com.velrerix.vndvivendonovodeus.R
import br.com.velrerix.models.CreditCard
import facade.DonationFacade
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mapper.Mapper
import payment.model.PaymentData
import payment.card.CreditCardData as PaymentCard
import request.DonationRequest
import state.DonationState
import br.com.velrerix.models.BasicUserPerson

class LiveDetailDonationViewModel(
    private val donationFacade: DonationFacade,
    private val creditCardMapper: Mapper<CreditCard, PaymentCard>,
    private val unlockUserUseCase: UnlockUserUseCase,
    private val getUserUseCase: GetUserUseCase,
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Starts as Empty so observers get a defined state before any donation runs. donationState
     * exposes it read-only, and all three donation methods write to it.
     */
    private val paymentState = MutableLiveData<DonationState<Any?>>(DonationState.Empty())
    private val events = MutableLiveData<DonationSuccessState>()

    /**
     * Public and mutable, and written only by loadUser in this class.
     */
    val userState = MutableLiveData<BasicUserPerson>()

    val donationEvents: LiveData<DonationSuccessState>
        get() = events

    val donationState: LiveData<DonationState<Any?>>
        get() = paymentState

    fun makeBilletDonation(
        paymentData: PaymentData,
        donationTypeResourceUri: String,
        token: String
    ) {
        viewModelScope.launch {
            // Loading is published before the suspending facade call so the UI can show progress.
            // setValue is allowed here because viewModelScope runs on the main dispatcher.
            paymentState.setValue(DonationState.Loading())

            // The token is written into the caller's PaymentData object, so the caller sees the
            // change.
            paymentData.token = token

            val result = donationFacade.donateWithBillet(DonationRequest(donationTypeResourceUri, paymentData))

            if (result is Result.Success) {
                // Positional flags: the first is true only for billet. The URL and digitable line
                // stay null when the response has no billet.
                val donationSuccessState =
                    DonationSuccessState(
                        true,
                        false,
                        result.data.billet?.url,
                        result.data.billet?.digitableLine,
                        DonationSuccessUIComponents.BILLET
                    )
                paymentState.setValue(DonationState.Success(donationSuccessState))
            } else if (result is Result.Error) {
                // Uses a localized fallback when the server sends no message. The result code is
                // kept in PaymentErrorThrowable so observers can tell failures apart.
                val message = result.message ?: getString(R.string.payment_billet_failed_msg)
                paymentState.setValue(
                    DonationState.Error(
                        message = message,
                        throwable = PaymentErrorThrowable(message, result.code)
                    )
                )
            }
        }
    }

    fun makeCreditCardDonation(
        selectedCard: CreditCard,
        paymentData: PaymentData,
        donationTypeResourceUri: String,
        token: String
    ) {
        viewModelScope.launch {
            paymentState.setValue(DonationState.Loading())

            // A new PaymentData is built rather than changing the caller's. Every field is copied
            // except the card, which comes from mapping selectedCard, and the token, which is not
            // a constructor argument.
            val creditCardData =
                PaymentData(
                    name = paymentData.name,
                    document = paymentData.document,
                    email = paymentData.email,
                    phone = paymentData.phone,
                    creditCard = creditCardMapper.map(selectedCard),
                    installments = paymentData.installments,
                    amount = paymentData.amount,
                    description = paymentData.description
                )

            // The token has to be set after construction because the constructor call above does
            // not take it.
            creditCardData.token = token

            val result = donationFacade.donateWithCreditCard(DonationRequest(donationTypeResourceUri, creditCardData))

            if (result is Result.Success) {
                // Neither flag is set, and the link and code fields keep their defaults because a
                // card payment returns nothing to display.
                val donationSuccessState =
                    DonationSuccessState(
                        false,
                        false,
                        uiComponents = DonationSuccessUIComponents.CREDIT_CARD
                    )
                paymentState.setValue(DonationState.Success(donationSuccessState))
            } else if (result is Result.Error) {
                val message =
                    result.message ?: getString(R.string.payment_credit_card_failed_msg)
                paymentState.setValue(
                    DonationState.Error(
                        message = message,
                        throwable = PaymentErrorThrowable(message, result.code)
                    )
                )
            }
        }
    }

    fun makePixDonation(
        paymentData: PaymentData,
        donationTypeResourceUri: String,
        token: String
    ) {
        viewModelScope.launch {
            paymentState.setValue(DonationState.Loading())

            paymentData.token = token

            val result = donationFacade.donateWithPix(DonationRequest(donationTypeResourceUri, paymentData))

            if (result is Result.Success) {
                // The second flag is true only for Pix, and both text fields receive the same Pix
                // code.
                val donationSuccessState =
                    DonationSuccessState(
                        false,
                        true,
                        result.data.pix?.code,
                        result.data.pix?.code,
                        DonationSuccessUIComponents.PIX
                    )
                paymentState.setValue(DonationState.Success(donationSuccessState))
            } else if (result is Result.Error) {
                val message =
                    result.message ?: getString(R.string.payment_billet_failed_msg)
                paymentState.setValue(
                    DonationState.Error(
                        message = message,
                        throwable = PaymentErrorThrowable(message, result.code)
                    )
                )
            }
        }
    }

    /**
     * The minimum time, in ms, between starting the unlock and showing its result.
     */
    private val unlockDelayMillis = 3000L
    val state = MutableStateFlow<DonationState<Any?>>(DonationState.Empty())

    /**
     * Example: if the use case finishes after 500 ms, the result waits until about 3000 ms. If it
     * takes 4000 ms, the result is written as soon as it arrives. Either way, Loading is shown
     * first.
     */
    fun unlockUser(token: String) {
        viewModelScope.launch {
            state.value = DonationState.Loading()

            var returnResponseToUser = false

            unlockUserUseCase
                .execute(token)
                .onStart {
                    // The response is held back until the minimum delay has elapsed
                    launch {
                        // This child coroutine belongs to the outer viewModelScope launch, so the
                        // timer runs alongside the flow instead of blocking it.
                        delay(unlockDelayMillis)
                        returnResponseToUser = true
                    }
                }
                .catch {
                    // Polls in 100 ms steps, so an error appears up to 100 ms after the delay
                    // ends.
                    while (!returnResponseToUser) {
                        delay(100)
                    }
                    // Falls back to toString when the exception has no message.
                    state.value = DonationState.Error(it.message ?: it.toString())
                }
                .collect(object : FlowCollector<Unit> {
                    override suspend fun emit(value: Unit) {
                        while (!returnResponseToUser) {
                            delay(100)
                        }
                        // Each emitted value is reported as Success with UserUnlockResult(false).
                        // After the flag is set, any later emissions are written without waiting.
                        state.value = DonationState.Success(UserUnlockResult(false))
                    }
                })
        }
    }

    fun loadUser() {
        viewModelScope.launch {
            val user = getUserUseCase.execute()

            // setValue is used because the coroutine resumes on the main dispatcher.
            userState.setValue(user)
        }
    }

    /**
     * The user is fetched as soon as the ViewModel is created, so userState may be
     * filled before any donation call.
     */
    init {
        loadUser()
    }
}
