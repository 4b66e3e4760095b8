/*
 * Immutable live entry pairing a name and LiveType with a nullable url.
 */
package app.home

import br.com.velrerix.domain.model.live.LiveType

data class HomeLive(
    val name: String,
    val url: String?,
    val type: LiveType
)
