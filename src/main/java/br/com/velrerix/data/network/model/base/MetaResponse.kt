package br.com.velrerix.data.network.model.base

/**
 * The paging block ("meta") of a list the server sends.
 */
data class MetaResponse(
    val limit: Long,
    val next: String?,
    val offset: Long,
    val totalCount: Long
)
