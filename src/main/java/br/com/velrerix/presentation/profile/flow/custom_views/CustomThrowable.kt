package br.com.velrerix.presentation.profile.flow.custom_views

import androidx.annotation.StringRes

/**
 * An error of a profile step that carries the string resource shown to the member.
 */
open class CustomThrowable(
    @StringRes val resourceMessage: Int,
    message: String
) : Throwable(message)
