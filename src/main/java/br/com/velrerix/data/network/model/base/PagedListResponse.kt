package br.com.velrerix.data.network.model.base

/**
 * A list the server sends with its paging block ("meta") and the page's objects.
 */
data class PagedListResponse<out T>(
    val meta: MetaResponse,
    val objects: List<T>?
)
