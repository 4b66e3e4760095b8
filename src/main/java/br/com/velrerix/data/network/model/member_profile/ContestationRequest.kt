package br.com.velrerix.data.network.model.member_profile

/**
 * Body sent to answer the remarks on refused profile data: the member's resource URI and the text.
 */
data class ContestationRequest(
    val member: String?,
    val observation: String?
)
