package br.com.velrerix.models

/**
 * A list answer of the API: the records of one page under "objects".
 */
data class BaseListResponse<T>(
    val objects: List<T>
)
