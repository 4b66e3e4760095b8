package br.com.velrerix.data.network.model.member_profile

/**
 * A message on a profile pendency, as the server sends it.
 */
data class ObservationResponse(
    val date: String?,
    val observation: String?,
    val source: String?,
)
