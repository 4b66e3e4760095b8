package br.com.velrerix.presentation.profile.flow.custom_views

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.presentation.profile.flow.custom_views.address.ProfileStepAddressView
import br.com.velrerix.presentation.profile.flow.custom_views.church.ProfileStepChurchView
import br.com.velrerix.presentation.profile.flow.custom_views.date.ProfileStepDateView
import br.com.velrerix.presentation.profile.flow.custom_views.number.ProfileStepPhoneNumberView
import br.com.velrerix.presentation.profile.flow.custom_views.text.ProfileStepTextView
import br.com.velrerix.presentation.profile.flow.custom_views.upload_documents.ProfileStepUploadDocumentsView

/**
 * Builds the view of a profile step from its type: date, phone, address, church and documents have
 * their own views; every other type (text, cpf, cep, email, full_name, ...) is a text field whose
 * validator the text step chooses by the same type.
 */
class StepViewFactory {
    /**
     * Matching is exact and case-sensitive. Any other value, null included, falls back to the text
     * view. Only the date view receives the fragment manager.
     */
    fun create(
        context: Context,
        viewLifecycleOwner: LifecycleOwner,
        profileStep: ProfileStep,
        fragmentManager: FragmentManager
    ): CustomView = when (profileStep.type) {
        "date" -> ProfileStepDateView(profileStep, viewLifecycleOwner, fragmentManager, context)
        "phone" -> ProfileStepPhoneNumberView(profileStep, viewLifecycleOwner, context)
        "address" -> ProfileStepAddressView(profileStep, viewLifecycleOwner, context)
        "church" -> ProfileStepChurchView(profileStep, viewLifecycleOwner, context)
        "documents" -> ProfileStepUploadDocumentsView(profileStep, viewLifecycleOwner, context)
        else -> ProfileStepTextView(profileStep, viewLifecycleOwner, context)
    }
}
