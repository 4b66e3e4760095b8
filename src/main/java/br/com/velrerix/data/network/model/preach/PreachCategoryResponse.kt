/*
 * A preaching category: the id may be absent, the title may not.
 */
package br.com.velrerix.data.network.model.preach

data class PreachCategoryResponse(
    val id: Int?,
    val title: String
)
