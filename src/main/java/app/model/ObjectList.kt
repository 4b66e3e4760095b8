package app.model

/**
 * A list of mapped objects without paging; null when the response held no objects.
 */
data class ObjectList<out T>(
    val objectList: List<T>?
)
