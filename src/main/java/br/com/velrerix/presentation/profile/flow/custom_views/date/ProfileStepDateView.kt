/*
 * Shows one date question of a profile flow. It inflates a bound layout, gets a view model from
 * Koin keyed by the profile step, and opens a date picker dialog when the field is focused or
 * tapped. The chosen date goes into the view model's birthDayInMillis, and the layout shows the
 * text mapped from it. The init block reads viewModel before binding, which resolves it first.
 */
package br.com.velrerix.presentation.profile.flow.custom_views.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.databinding.ProfileCustomViewDateBinding as ProfileStepDateViewBinding
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.base.fields.DatePickerRange
import br.com.velrerix.presentation.profile.flow.custom_views.CustomView
import br.com.velrerix.presentation.profile.flow.custom_views.MyViewModelInjector
import br.com.velrerix.vndvivendonovodeus.R
import datepicker.DatePickerController
import datepicker.DatePickerListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileStepDateView(
    profileStep: ProfileStep,
    viewLifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CustomView(profileStep, viewLifecycleOwner, context, attrs, defStyle) {
    /**
     * Resolved lazily through Koin with this step as parameter. The first read, in init, triggers
     * it.
     */
    override val viewModel by MyViewModelInjector(context).activity.inject<ProfileStepDateViewModel> { parametersOf(profileStep) }

    private var datePicker: DatePickerController? = null

    var binding: ProfileStepDateViewBinding

    init {
        binding = ProfileStepDateViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Without a lifecycle owner, bound LiveData such as the formatted date would not refresh
        // the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        setupDatePicker()
        setupListeners()
    }

    private fun setupDatePicker() {
        val datePickerListener = object : DatePickerListener {
            override fun onDateSelected(dateInMillis: Long) {
                viewModel.birthDayInMillis.value = dateInMillis
            }
        }
        // Uses the same strings as ProfileStepDateViewModel.isWithinRange, so the picker limits
        // and validation agree. Any other value means no limit.
        val dateRange = when (viewModel.profileStep.dateRange) {
            "previous_date" -> DatePickerRange.PAST
            "future_date" -> DatePickerRange.FUTURE
            else -> DatePickerRange.NONE
        }
        datePicker = DatePickerController(fragmentManager, datePickerListener, dateRange, R.string.profile_item_birthday_title)
    }

    private fun setupListeners() {
        // The first tap on an unfocused field only moves focus, so the focus listener opens the
        // picker then. The click listener covers later taps. Both pass the current millis, or null
        // when nothing has been picked.
        binding.dateEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                datePicker?.show(viewModel.birthDayInMillis.value)
            }
        }
        binding.dateEditText.setOnClickListener { datePicker?.show(viewModel.birthDayInMillis.value) }
    }
}
