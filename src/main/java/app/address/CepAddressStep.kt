/*
 * An address step driven by a CEP entry: each change to cepField is checked, and once the text is
 * long enough and new, the view model is asked to load that address. isValid throws if the input
 * was never sent for lookup or no successful result is held. It then flags every empty address
 * field in the view model. buildValue then turns the loaded data and view-model fields into the
 * map this step reports. addressResult is read here but not written by this class.
 */
package app.address

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.profile.flow.custom_views.address.ProfileStepAddressViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.AddressNotLoadedThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.CEPNotValidThrowable
import br.com.velrerix.vndvivendonovodeus.R

import br.com.velrerix.presentation.model.Resource

import model.Address

class CepAddressStep(
    private val viewModel: ProfileStepAddressViewModel
) : AddressStep {
    val cepField = ObservableField<String>()

    val addressResult = MutableLiveData<Resource<Address>>()

    /**
     * Input shorter than 9 characters never triggers a lookup; 9 or more does, once per distinct
     * value.
     */
    private val cepLength = 9

    init {
        // The callback runs only on later changes to cepField, after construction, by which time
        // the properties declared below hold their initial values.
        cepField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                cepInput = cepField.get().orEmpty()
                // For example, typing up to 8 characters sends nothing; reaching 9 sends that
                // value; a later change notification with the same text sends nothing again.
                if (cepInput.length >= cepLength && cepInput != lastCep) {
                    lastCep = cepInput
                    viewModel.loadAddressByCep(lastCep)
                }
            }
        })
    }

    private var cepInput: String = ""

    // CEP last sent to the view model for lookup
    private var lastCep: String = "999999999"

    /**
     * The first two failures throw rather than return false. After them, every empty field gets an
     * error set before the result is returned, so all missing fields are flagged in one pass.
     */
    override fun isValid(): Boolean {
        if (cepInput != lastCep) {
            throw CEPNotValidThrowable()
        }

        if (addressResult.value?.status != Status.SUCCESS) {
            throw AddressNotLoadedThrowable()
        }

        val street = viewModel.street.get()
        val number = viewModel.number.get()
        val neighborhood = viewModel.neighborhood.get()
        // The complement value is read from district here and in buildValue, so both use the same
        // source.
        val complement = viewModel.district.get()
        val city = viewModel.city.get()
        val state = viewModel.state.get()

        requireField(street, viewModel.streetError)
        requireField(number, viewModel.numberError)
        requireField(neighborhood, viewModel.neighborhoodError)
        requireField(complement, viewModel.districtError)
        requireField(city, viewModel.cityError)
        requireField(state, viewModel.stateError)

        return !street.isNullOrEmpty() &&
                !number.isNullOrEmpty() &&
                !neighborhood.isNullOrEmpty() &&
                !complement.isNullOrEmpty() &&
                !city.isNullOrEmpty() &&
                !state.isNullOrEmpty() &&
                cepInput == lastCep &&
                addressResult.value?.status == Status.SUCCESS
    }

    /**
     * Returns an empty map when no address data is loaded; otherwise the international keys are
     * always null and cep is the last value sent for lookup.
     */
    override fun buildValue(): HashMap<String, Any?> {
        val data = addressResult.value?.data

        return if (data != null) {
            hashMapOf(
                "country" to data.countryUri,
                "city" to data.cityUri,
                "uf" to data.stateUri,
                "cep" to lastCep,
                "neighborhood" to viewModel.neighborhood.get(),
                "address" to viewModel.street.get(),
                "address_number" to viewModel.number.get(),
                "complement" to viewModel.district.get(),
                "international_zip_code" to null,
                "international_city" to null,
                "international_state" to null
            )
        } else {
            hashMapOf()
        }
    }

    /**
     * Only ever sets the mandatory-field error; a field that later becomes non-empty keeps any
     * error set earlier.
     */
    private fun requireField(field: String?, errorLiveData: MutableLiveData<Int?>) {
        if (field.isNullOrEmpty()) {
            errorLiveData.value = R.string.profile_flow_errors_mandatory_field
        }
    }
}
