package br.com.velrerix.data.network.model.cell

/**
 * One member found by the member search.
 */
data class SearchMemberCellMembershipResponse(
    val fullName: String?,
    val email: String?,
    val cellphone: String?,
    val photo: String?,
    val resourceUri: String?
)
