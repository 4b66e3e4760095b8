/*
 * Drives the address step of the profile flow. It holds data-bound form fields and error LiveData,
 * loads the country list at construction and fetches an address for a CEP in viewModelScope.
 * Validation and option building go to one of two handlers, CountryAddressStep or CepAddressStep,
 * which currentValidator picks from the inherited cpf checked flag. submit refuses while a CEP
 * lookup is pending, validates, then hands the built ProfileStepResult to the ProfileFlowListener.
 * Handler exceptions become error messages or a retry of the matching load, and the last listener
 * is kept so resubmit can repeat the call.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.address

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.profile.flow.ProfileFlowListener
import br.com.velrerix.presentation.profile.flow.custom_views.BaseStepViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.AddressNotLoadedThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.CEPNotValidThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.CountryListErrorThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.CountryNotFoundThrowable
import br.com.velrerix.vndvivendonovodeus.R
import profilestep.ProfileStepResult
import extensions.refresh
import kotlinx.coroutines.launch
import br.com.velrerix.presentation.model.Resource
import address.GetAddressFromCepUseCase
import usecase.ListCountriesUseCase
import app.address.AddressStep
import app.address.CepAddressStep
import app.address.CountryAddressStep

class ProfileStepAddressViewModel(
    profileStep: ProfileStep,
    private val getAddressFromCepUseCase: GetAddressFromCepUseCase,
    private val listCountriesUseCase: ListCountriesUseCase
) : BaseStepViewModel(profileStep) {

    /**
     * Set on each submit and reused by resubmit; null until submit is first called.
     */
    private var listener: ProfileFlowListener? = null

    /**
     * Both handlers receive this view model. countriesHandler owns countryResult and countryField,
     * cepHandler owns addressResult and cepField, and the getters below expose them.
     */
    private val countriesHandler = CountryAddressStep(this)
    val cepHandler = CepAddressStep(this)

    /**
     * Set back to true when submit retries a failed country list load.
     */
    var isReady = true

    /**
     * Recomputed on every read from whichever handler currentValidator returns at that moment.
     */
    val stepOptions get() = currentValidator.buildValue()

    /**
     * When isBrazil is true, validation goes to countriesHandler; when false, to cepHandler.
     * Toggling the cpf flag therefore changes both isValid and stepOptions.
     */
    val currentValidator: AddressStep get() = if (isBrazil) countriesHandler else cepHandler

    /**
     * Starts from the step description; the cpf callback in init swaps it with
     * alternativeDescription.
     */
    val zipCode = ObservableField<String>(profileStep.description)

    val street = ObservableField<String>()

    val number = ObservableField<String>()

    val district = ObservableField<String>()

    val complement = ObservableField<String>()

    val neighborhood = ObservableField<String>()

    val cepValue get() = cepHandler.cepField
    val cepState get() = cepHandler.addressResult

    val city = ObservableField<String>()

    val state = ObservableField<String>()

    val countriesState get() = countriesHandler.countryResult
    val countriesValue get() = countriesHandler.countryField

    val country = ObservableField<String>()

    val countryId = ObservableField<String>()

    val countryName = ObservableField<String>()

    val countryCode = ObservableField<String>()

    val countryOptions = ObservableField<List<String>>()

    val stateOptions = ObservableField<String>()

    val cityOptions = ObservableField<String>()

    /**
     * Reads and writes the inherited cpf checked flag. A read gives false when cpf or its flag is
     * null, and a write is dropped in that case.
     */
    var isBrazil: Boolean
        get() = this.cpf?.checked?.get() ?: false
        set(value) {
            this.cpf?.checked?.set(value)
        }

    /**
     * Each error holds a string resource id, or null when the field has no error; isValid posts
     * only to cepError.
     */
    val cepError = MutableLiveData<Int?>(null)

    val zipCodeError = MutableLiveData<Int?>(null)

    val numberError = MutableLiveData<Int?>(null)

    val streetError = MutableLiveData<Int?>(null)

    val neighborhoodError = MutableLiveData<Int?>(null)

    val cityError = MutableLiveData<Int?>(null)

    val stateError = MutableLiveData<Int?>(null)

    val countryError = MutableLiveData<Int?>(null)

    val countryCodeError = MutableLiveData<Int?>(null)

    val complementError = MutableLiveData<Int?>(null)

    val districtError = MutableLiveData<Int?>(null)

    val countryNameError = MutableLiveData<Int?>(null)

    val stateOptionError = MutableLiveData<Int?>(null)

    init {
        // carrega países assim que possível
        loadCountries()
        // Keeps zipCode in step with the flag: checked shows alternativeDescription, or "" when it
        // is null; unchecked restores description.
        this.cpf?.checked?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (cpf?.checked?.get() == true) {
                    zipCode.set(profileStep.alternativeDescription ?: "")
                } else {
                    zipCode.set(profileStep.description)
                }
            }
        })
    }

    override fun submit(listener: ProfileFlowListener) {
        // Stored before any check so resubmit can repeat this call even when it ends in an error.
        this.listener = listener
        // Se estiver carregando, não conseguimos avançar
        if (cepState.value?.status == Status.LOADING) {
            // cepState is set to loading synchronously by loadAddressByCep, so a submit made just
            // after a lookup starts is refused here.
            listener.showError(R.string.profile_error_please_wait)
        } else {
            try {
                // isValid already catches the CEP and address exceptions, so those catches below
                // are reached only when they escape from buildValidatedValue through stepOptions;
                // the country exceptions can come from either call.
                if (isValid()) {
                    listener.onNextStep(buildValidatedValue())
                } else {
                    listener.showError(R.string.profile_error_fill_correctly)
                }
            } catch (countryNotFoundThrowable: CountryNotFoundThrowable) {
                // não foi possível localizar o país selecionado
                listener.showError(R.string.profile_error_country_not_found)
            } catch (countriesListErrorThrowable: CountryListErrorThrowable) {
                // não foi possível carregar os países
                isReady = true
                // No message is shown and onNextStep is not called in this path; only the country
                // list is requested again.
                loadCountries()
            } catch (invalidCepThrowable: CEPNotValidThrowable) {
                // CEP informado não é valido
                listener.showError(R.string.profile_error_cep_invalid)
            } catch (addressNotLoadedThrowable: AddressNotLoadedThrowable) {
                // Endereço não foi carregado a partir do CEP válido
                loadAddressByCep(cepHandler.cepField.get() ?: "")
            }
        }
    }

    /**
     * Fills the address fields only on success; an error leaves them unchanged and only updates
     * addressResult.
     */
    fun loadAddressByCep(cep: String) {
        // Set with value rather than postValue so the LOADING status is visible to submit at once;
        // completion uses postValue.
        cepHandler.addressResult.value = Resource.loading()
        viewModelScope.launch {
            when (val result = getAddressFromCepUseCase.execute(cep)) {
                is Result.Success -> {
                    // buildValidatedValue later reads this data back from addressResult to attach
                    // the address.
                    cepHandler.addressResult.postValue(Resource.success(result.data))
                    street.set(result.data.address)
                    complement.set(result.data.zipCode)
                    neighborhood.set(result.data.neighborhood)
                    city.set(result.data.city)
                    state.set(result.data.state)
                }
                is Result.Error -> {
                    // The error carries a string resource plus a fixed message, not the use case's
                    // own message.
                    cepHandler.addressResult.postValue(
                        Resource.error(
                            CustomThrowable(
                                R.string.profile_error_cep_retrieve_error,
                                "Não foi possível resgatar o CEP"
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches the country list unless a successful result is already held.
     */
    fun loadCountries() {
        // A successful list is reused: refresh is called on the LiveData and no request is
        // launched.
        if (countriesHandler.countryResult.value?.status == Status.SUCCESS) {
            countriesHandler.countryResult.refresh()
            return
        }
        // Loading and error states fall through to here, so a pending or failed load is started
        // again.
        countriesHandler.countryResult.postValue(Resource.loading())
        viewModelScope.launch {
            when (val result = listCountriesUseCase.execute(0, 0)) {
                is Result.Success -> {
                    countriesHandler.countryResult.postValue(Resource.success(result.data))
                }
                is Result.Error -> {
                    // Falls back to a fixed message when the use case gives none.
                    countriesHandler.countryResult.postValue(
                        Resource.error(
                            CustomThrowable(
                                R.string.profile_error_countries_retrieve_error,
                                result.message ?: "Não foi possível carregar países. Tente novamente em instantes."
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Unvalidated result: no options, and the step's initialValue only when it is a String,
     * otherwise null.
     */
    override fun buildValue(): ProfileStepResult {
        return ProfileStepResult(profileStep, null, profileStep.initialValue as? String)
    }

    override fun buildValidatedValue(): ProfileStepResult {
        // Options come from the current handler. The value is the cpf value, or the step
        // defaultValue when cpf or its value is null.
        val result = ProfileStepResult(profileStep, stepOptions, this.cpf?.value ?: profileStep.defaultValue)
        // The address is null if the lookup has not succeeded.
        result.setAddress(cepHandler.addressResult.value?.data)
        return result
    }

    /**
     * Returns false on the two CEP exceptions after posting a message id to cepError. Any other
     * exception from the handler propagates to the caller.
     */
    override fun isValid(): Boolean {
        var isValid = false
        try {
            isValid = currentValidator.isValid()
        } catch (invalidCepThrowable: CEPNotValidThrowable) {
            // CEP informado não é valido
            cepError.postValue(R.string.profile_flow_errors_invalid_cep)
        } catch (addressNotLoadedThrowable: AddressNotLoadedThrowable) {
            // Endereço não foi carregado a partir do CEP válido
            cepError.postValue(R.string.profile_flow_errors_invalid_cep_load_address)
        }
        return isValid
    }

    /**
     * Does nothing if submit has never been called.
     */
    fun resubmit() {
        listener?.let { submit(it) }
    }
}
