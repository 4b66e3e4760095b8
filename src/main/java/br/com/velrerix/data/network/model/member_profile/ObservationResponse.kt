package br.com.velrerix.data.network.model.member_profile

/**
 * One remark on the member's profile data and who wrote it (source).
 */
data class ObservationResponse(
    val date: String?,
    val observation: String?,
    val source: String?
)
