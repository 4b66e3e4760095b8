package br.com.velrerix.domain.model.base

/**
 * The paging of a list the server sends: page size, the next page's address, where this page
 * starts and how many items there are in all.
 */
data class Duration(
    val limit: Long,
    val next: String?,
    val offset: Long,
    val totalCount: Long
)
