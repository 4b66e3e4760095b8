package br.com.velrerix.presentation.profile.flow.custom_views

import androidx.annotation.StringRes

/**
 * Texts of the step screen's buttons that a step view chooses; null keeps the button's text.
 */
interface StepButtonTextProvider {
    /**
     * A non-null value must be a string resource id.
     */
    @get:StringRes
    val jumpButtonTextResource: Int?

    @get:StringRes
    val nextButtonTextResource: Int?
}
