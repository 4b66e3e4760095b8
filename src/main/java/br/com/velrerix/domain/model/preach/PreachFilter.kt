package br.com.velrerix.domain.model.preach

import filter.Filter

/** A search filter of the preaching library ("category" 2, "author" 5), as the member picked it. */
data class PreachFilter(
    override val field: String,
    val id: Int,
    val title: String,
) : Filter {
    /**
     * The filter's value is the chosen item's id as text, so id 5 gives "5".
     */
    override val value: String
        get() = id.toString()
}
