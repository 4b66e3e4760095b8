package br.com.velrerix.data.network.model.kids

/** Links guardians (by resource URI) to a kid, telling whether they are the main guardian. */
data class RelativesChangeRequest(
    val guardians: List<String?>,
    val mainGuardian: Boolean?,
)
