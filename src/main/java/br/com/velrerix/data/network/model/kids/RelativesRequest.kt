package br.com.velrerix.data.network.model.kids

/** Adds guardians to a kid. */
data class RelativesRequest(
    val relatives: List<GuardianRequest>,
)
