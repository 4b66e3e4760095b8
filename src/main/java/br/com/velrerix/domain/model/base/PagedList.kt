package br.com.velrerix.domain.model.base

/**
 * One page of a list, with its paging.
 */
data class PagedList<out T>(
    val meta: Duration,
    val items: List<T>
)
