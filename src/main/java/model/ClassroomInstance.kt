package model

/**
 * One dated occurrence of a classroom; datetime keeps the server's format.
 */
data class ClassroomInstance(
    val resourceUri: String?,
    val datetime: String?,
)
