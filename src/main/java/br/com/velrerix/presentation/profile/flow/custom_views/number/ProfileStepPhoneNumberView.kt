/*
 * Shows a phone-number step. It inflates its bound layout, injects a view model for the step
 * through Koin, and hands the layout's CountryCodePicker to that view model. From then on,
 * validation and the submitted number come from the picker.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.number

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import app.databinding.ProfileCustomViewNumberBinding as ProfileStepPhoneNumberViewBinding
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.CustomView
import br.com.velrerix.presentation.profile.flow.custom_views.MyViewModelInjector
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileStepPhoneNumberView(
    profileStep: ProfileStep,
    viewLifecycleOwner: LifecycleOwner,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CustomView(profileStep, viewLifecycleOwner, context, attrs, defStyle) {
    override val viewModel by MyViewModelInjector(context).activity.inject<ProfileStepPhoneNumberViewModel> { parametersOf(profileStep) }

    var binding: ProfileStepPhoneNumberViewBinding

    init {
        binding = ProfileStepPhoneNumberViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Until this assignment, isValid falls back to InputValidator and buildExtras sends an
        // empty number.
        viewModel.countryCodePicker = binding.countryCodePicker

        // Lets the picker read the typed digits and join them with the chosen country code.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneNumberEditText)
    }
}
