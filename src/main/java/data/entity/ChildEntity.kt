package data.entity

import java.util.Calendar

/**
 * One row of search_table: a query the member searched for, the kind of content searched
 * (a SearchType name) and when it was last used.
 */
data class ChildEntity(
    val query: String?,
    val type: String?,
    val lastUseTime: Calendar
)
