package br.com.velrerix.domain.model.cell

/**
 * A member found by the search while matching a meeting attendee.
 */
data class SearchMemberCellMembership(
    val fullName: String?,
    val email: String?,
    val cellphone: String?,
    val photo: String?,
    val resourceUri: String?
)
