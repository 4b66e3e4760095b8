package br.com.velrerix.presentation.feeling.pages.success

import androidx.annotation.StringRes
import br.com.velrerix.presentation.feeling.entities.FeelingTypePresentation
import java.io.Serializable

/**
 * What the success dialog shows once a prayer request or a testimony was sent: the feeling chosen,
 * a title and a message.
 */
data class FeelingSuccessPresentation(
    val feelingType: FeelingTypePresentation,
    @StringRes val title: Int,
    @StringRes val message: Int
) : Serializable
