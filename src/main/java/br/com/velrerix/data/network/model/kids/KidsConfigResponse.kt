package br.com.velrerix.data.network.model.kids

/** The kids ministry settings; a missing flag counts as off. */
data class KidsConfigResponse(
    val printerStatus: Boolean?,
    val checkInCheckoutAuthorizedChildren: Boolean?,
)
