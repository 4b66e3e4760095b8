package filter

/** A filter a series search is narrowed by: the query field it sets and the value it asks for. */
interface Filter {
    /**
     * Sent as one query parameter: field names it, value fills it.
     */
    val field: String
    val value: String
}
