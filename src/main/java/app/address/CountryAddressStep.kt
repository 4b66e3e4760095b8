/*
 * An address step for entry by country. isValid reads five view-model fields and flags each empty
 * one on the error LiveData given beside it. It then requires a country list result that is
 * present and not ERROR. It looks up the item whose code equals countryField and stores that
 * item's name in countryCode. buildValue copies view-model fields into the result map together
 * with that stored countryCode, so it depends on isValid having run first.
 */
package app.address

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.profile.flow.custom_views.address.ProfileStepAddressViewModel
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.CountryListErrorThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.address.model.CountryNotFoundThrowable
import br.com.velrerix.vndvivendonovodeus.R

import br.com.velrerix.presentation.model.Resource

import model.CountryOption

import br.com.velrerix.domain.model.base.PagedList

internal class CountryAddressStep(private val viewModel: ProfileStepAddressViewModel) :
    AddressStep {
    var countryField = ObservableField<String>()
    var countryCode: String = ""
    val countryResult = MutableLiveData<Resource<PagedList<CountryOption>>>()

    override fun isValid(): Boolean {
        val country = viewModel.country.get()
        val countryId = viewModel.countryId.get()
        val countryCode = viewModel.countryCode.get()
        val stateOptions = viewModel.stateOptions.get()
        val cityOptions = viewModel.cityOptions.get()


        requireField(country, viewModel.countryError)
        requireField(countryId, viewModel.countryCodeError)
        requireField(countryCode, viewModel.complementError)
        requireField(stateOptions, viewModel.countryNameError)
        requireField(cityOptions, viewModel.stateOptionError)

        val result = countryResult.value

        // A LOADING result passes this check, but if its data is null the lookup below yields null
        // and CountryNotFoundThrowable is thrown.
        if (result == null || result.status == Status.ERROR) {
            throw CountryListErrorThrowable()
        }

        // The first list item whose code equals the text in countryField supplies the name; with
        // no match, or no items, the name is null.
        val matchedCountryName = result.data
            ?.items
            ?.firstOrNull { it.code == countryField.get() }?.name

        if (matchedCountryName == null) {
            throw CountryNotFoundThrowable()
        }

        // The local countryCode read above shadows the property, so this. is needed to store the
        // matched name on the instance.
        this.countryCode = matchedCountryName

        return !country.isNullOrEmpty() &&
                !countryId.isNullOrEmpty() &&
                !countryCode.isNullOrEmpty() &&
                !stateOptions.isNullOrEmpty() &&
                !cityOptions.isNullOrEmpty()
    }

    private fun requireField(field: String?, errorLiveData: MutableLiveData<Int?>) {
        if (field.isNullOrEmpty()) {
            errorLiveData.value = R.string.profile_flow_errors_mandatory_field
        }
    }


    /**
     * countryCode is the name stored by the last successful isValid and stays empty until then;
     * the cep, city and uf keys are always null here.
     */
    override fun buildValue(): HashMap<String, Any?> {
        return hashMapOf(
            "country" to countryCode,
            "address" to (viewModel.country.get()).orEmpty(),
            "address_number" to (viewModel.countryId.get()).orEmpty(),
            "complement" to (viewModel.countryName.get()).orEmpty(),
            "neighborhood" to (viewModel.countryOptions.get()).orEmpty(),
            "international_zip_code" to (viewModel.countryCode.get()).orEmpty(),
            "international_city" to (viewModel.stateOptions.get()).orEmpty(),
            "international_state" to (viewModel.cityOptions.get()).orEmpty(),
            "cep" to null,
            "city" to null,
            "uf" to null
        )
    }
}
