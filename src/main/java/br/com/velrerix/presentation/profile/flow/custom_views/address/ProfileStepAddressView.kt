/*
 * Address step view that inflates a data-bound layout around a ProfileStepAddressViewModel and
 * wires a country picker to it. The view model comes from Koin through the hosting activity, with
 * the step as its parameter. Country state narrows the picker to the loaded codes and, once the
 * view model is ready, drives a loading dialog, error toasts and a single resubmit. CEP address
 * state drives a second dialog and its own toasts. The binding must be inflated before setupViews
 * and the observers, since they all use it.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.address

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.model.Status
import br.com.velrerix.presentation.profile.flow.custom_views.CustomThrowable
import br.com.velrerix.presentation.profile.flow.custom_views.CustomView
import br.com.velrerix.presentation.profile.flow.custom_views.MyViewModelInjector
import br.com.velrerix.vndvivendonovodeus.R
import app.databinding.ProfileCustomViewAddressBinding as ViewProfileStepAddressBinding
import dialog.LoadingDialog
import model.CountryOption as Country
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileStepAddressView(
    profileStep: ProfileStep,
    viewLifecycleOwner: LifecycleOwner,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomView(
    profileStep,
    viewLifecycleOwner,
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Resolved lazily on first use (here, when the binding receives it), so the context must
     * already be a FragmentActivity then.
     */
    override val viewModel: ProfileStepAddressViewModel by MyViewModelInjector(context).activity.inject<ProfileStepAddressViewModel> {
        parametersOf(profileStep)
    }

    private val defaultCountryCode = "BR"

    lateinit var binding: ViewProfileStepAddressBinding

    private var countriesDialog: LoadingDialog? = null
    private var addressDialog: LoadingDialog? = null

    init {
        // Attaching to this FrameLayout makes the inflated layout its only child.
        binding = ViewProfileStepAddressBinding.inflate(LayoutInflater.from(context), this, true).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@ProfileStepAddressView.viewModel)
        }

        setupViews()

        observeCountries()
        observeAddress()

        createCountriesDialog()
        createAddressDialog()
    }

    private fun setupViews() {
        // Each change copies the picker's selected name code into countriesValue and updates
        // isBrazil from it.
        binding.countryPicker.setOnCountryChangeListener {
            binding.countryPicker.selectedCountryNameCode.also {
                viewModel.countriesValue.set(it)
                viewModel.isBrazil = it != defaultCountryCode
            }
        }

        // The view model value is set here too, so it holds "BR" from the start.
        binding.countryPicker.setCountryForNameCode(defaultCountryCode)
        viewModel.countriesValue.set(defaultCountryCode)
    }

    private fun createAddressDialog() {
        addressDialog = LoadingDialog.Builder(context)
            .setTitleAndMessageRes(
                R.string.profile_item_cep_loading_address_title,
                R.string.profile_item_cep_loading_address_subtitle
            )
            .build()
    }

    private fun createCountriesDialog() {
        countriesDialog = LoadingDialog.Builder(context)
            .setTitleAndMessageRes(
                R.string.profile_item_cep_loading_countries_title,
                R.string.profile_item_cep_loading_countries_subtitle
            )
            .build()
    }

    private fun observeAddress() {
        // For EMPTY_RESPONSE and ERROR the error must be a CustomThrowable, or the cast throws
        // ClassCastException.
        viewModel.cepState.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> addressDialog?.show()
                Status.EMPTY_RESPONSE, Status.ERROR -> {
                    addressDialog?.cancel()
                    Toast.makeText(
                        context,
                        (it.error as CustomThrowable).resourceMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
                Status.SUCCESS -> addressDialog?.cancel()
                else -> {}
            }
        })
    }

    private fun observeCountries() {
        viewModel.countriesState.observe(viewLifecycleOwner, Observer {
            // This narrowing runs before the isReady check, so the picker is restricted even when
            // the view model is not ready; codes BR and PT give "BR,PT".
            if (it.status == Status.SUCCESS) {
                // Restrict the picker to the loaded countries
                binding.countryPicker.setCustomMasterCountries(
                    (it.data as PagedList<Country>).items.joinToString(",") { country -> country.code })
            }

            // When not ready, no dialog, toast or resubmit follows.
            if (!viewModel.isReady) return@Observer

            when (it.status) {
                Status.LOADING -> countriesDialog?.show()
                Status.EMPTY_RESPONSE, Status.ERROR -> {
                    countriesDialog?.cancel()
                    Toast.makeText(
                        context,
                        (it.error as CustomThrowable).resourceMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
                Status.SUCCESS -> {
                    countriesDialog?.cancel()
                    // Clearing isReady first means later emissions return early at the check
                    // above, so resubmit runs once per ready cycle.
                    viewModel.isReady = false
                    viewModel.resubmit()
                }
                else -> {}
            }
        })
    }
}
