package br.com.velrerix.models

import br.com.velrerix.presentation.utils.DeepLinkArgs
import java.io.Serializable

/**
 * One notification as the member reads it: its title and its text. A push notification reaches
 * the app as a deep link whose query parameters carry them (see app.ui.DeepLinkBuilder).
 */
data class NotificationChild(
    val title: String?,
    val content: String?,
) : Serializable {
    /**
     * A link carrying other parameter names than DeepLinkArgs.TITLE and CONTENT yields a
     * notification whose fields are both null.
     */
    companion object {
        /**
         * The notification a deep link carries, from the link's query parameters (name to value);
         * a parameter that is absent leaves its field null.
         */
        fun fromActivityDataUri(params: Map<String, String>): NotificationChild =
            NotificationChild(
                title = params[DeepLinkArgs.TITLE.value],
                content = params[DeepLinkArgs.CONTENT.value]
            )
    }
}
