package br.com.velrerix.data.network.model.member_profile

/**
 * A member's answer to the remarks on refused profile data, as the server stored it.
 */
data class ContestationResponse(
    val member: String?,
    val observation: String?,
    val datetime: String?,
    val source: String?
)
