/*
 * Loads donation types through the donation use case on the IO dispatcher and publishes them,
 * along with a screen state, through LiveData. Each result is split into highlighted and regular
 * lists before it is posted. A separate share call builds a save request for one donation type and
 * reports loading, success or error through its own LiveData. The coroutines run off the main
 * thread, so every update goes through postValue.
 */
package br.com.velrerix.presentation.donation.options

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.domain.model.share.ShareSection
import donationusecase.DonationOptionsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.domain.model.share.BatchSave
import shareusecase.ShareUseCase

class DonationOptionsViewModel(
    val donationOptionsUseCase: DonationOptionsUseCase,
    private val shareUseCase: ShareUseCase,
    val installmentCount: Int,
    application: Application,
) : AndroidViewModel(application) {
    companion object {
        const val BANK_ACCOUNT_PREFIX = "bank_account_"
    }

    private val donationTypes = MutableLiveData<DonationTypesData>()
    val donationTypesLiveData: LiveData<DonationTypesData>
        get() = donationTypes

    private val screenState = MutableLiveData<ScreenState>()
    val screenStateLiveData: LiveData<ScreenState>
        get() = screenState

    private val shareResult = MutableLiveData<Resource<Any>>()
    val shareResultLiveData: LiveData<Resource<Any>> = shareResult

    private val shareSection = ShareSection.DONATION

    fun retrieveDonationTypes() {
        // LOADING is posted before the coroutine starts, so observers see it ahead of any result
        // or error.
        screenState.postValue(ScreenState.LOADING)

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = donationOptionsUseCase.execute()) {
                is Result.Success<List<DonationType>> -> {
                    val donationTypes = result.data

                    // EMPTY needs both an empty list and no installments. For example, an empty
                    // list with installmentCount 2 still reaches LOADED, with two empty lists and
                    // the flag set to true.
                    if (donationTypes.isEmpty() && installmentCount < 1) {
                        screenState.postValue(ScreenState.EMPTY)
                    } else {
                        val highlightedDonationTypes = mutableListOf<DonationType>()
                        val donationTypesList = mutableListOf<DonationType>()

                        // Each type goes into exactly one list, and the order from the use case is
                        // kept within each list.
                        donationTypes.forEach {
                            if (it.highlighted) {
                                highlightedDonationTypes.add(it)
                            } else {
                                donationTypesList.add(it)
                            }
                        }

                        // The qualified this is needed because the local donationTypes hides the
                        // LiveData field with the same name.
                        this@DonationOptionsViewModel.donationTypes.postValue(
                            DonationTypesData(donationTypesList, highlightedDonationTypes, installmentCount > 0)
                        )

                        screenState.postValue(ScreenState.LOADED)
                    }
                }

                is Result.Error -> {
                    // Only the HTTP error type maps to HTTP_ERROR, and every other error type is
                    // shown as a network error.
                    screenState.postValue(
                        if (result.type == Result.Error.Type.HTTP) {
                            ScreenState.HTTP_ERROR
                        } else {
                            ScreenState.NETWORK_ERROR
                        }
                    )
                }
            }
        }
    }

    /**
     * For installmentCount 3 this gives bank_account_1, bank_account_2 and bank_account_3. A count
     * of 0 or less gives an empty range and therefore an empty list.
     */
    fun buildBankAccountKeys() = (1..installmentCount).map { "$BANK_ACCOUNT_PREFIX$it" }

    fun share(donationType: DonationType) {
        shareResult.postValue(Resource.loading())

        viewModelScope.launch(Dispatchers.IO) {
            // The id is narrowed with toInt, and the section value comes from the fixed DONATION
            // section.
            val shareCall = BatchSave(
                donationType.id.toInt(),
                null,
                shareSection.value,
                null,
                donationType.name,
            )

            when (val result = shareUseCase.execute(shareCall)) {
                is Result.Success<Any> -> {
                    shareResult.postValue(Resource.success(data = result.data))
                }

                is Result.Error -> {
                    // Error details from the use case are not passed on, so observers only learn
                    // that sharing failed.
                    shareResult.postValue(Resource.error(Throwable("")))
                }
            }
        }
    }
}
