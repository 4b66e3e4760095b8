/*
 * Shows one text-entry profile step by inflating a data-bound layout, attaching the view model
 * that Koin resolves for this step, and preparing the input field. The view model chooses both the
 * masking watcher and the keyboard input type, and either one may be absent.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.CustomView
import br.com.velrerix.presentation.profile.flow.custom_views.MyViewModelInjector
import app.databinding.ProfileCustomViewTextBinding as ProfileStepTextBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileStepTextView(
    profileStep: ProfileStep,
    viewLifecycleOwner: LifecycleOwner,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CustomView(profileStep, viewLifecycleOwner, context, attrs, defStyle) {
    // Resolved from the hosting activity's Koin scope
    override val viewModel: ProfileStepTextViewModel by MyViewModelInjector(context).activity.inject { parametersOf(profileStep) }

    /**
     * Set once in init. It must exist before configureInput runs, because that method reads the
     * field from it.
     */
    var binding: ProfileStepTextBinding

    init {
        binding = ProfileStepTextBinding.inflate(LayoutInflater.from(context), this, true)
        // Lets LiveData values used in the layout refresh under this view's lifecycle instead of
        // never updating.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Runs last because it needs the inflated field. Calling it again would add a second text
        // watcher.
        configureInput()
    }

    fun configureInput() {
        val field = binding.profileCustomViewText

        // A null watcher (no mask for this type) adds nothing.
        viewModel.createTextWatcher(field)?.let { field.addTextChangedListener(it) }
        // A null input type leaves the layout's own inputType unchanged.
        viewModel.getInputType()?.let {
            field.inputType = it
        }
    }
}
