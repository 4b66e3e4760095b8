package br.com.velrerix.data.network.model.base

/**
 * A list the server sends without its paging block.
 */
data class BaseLightListResponse<out T>(
    val objects: List<T>?
)
