package br.com.velrerix.domain.model.cell

/**
 * A member found by the search while matching a meeting attendee. Its id (the one the search's
 * view model sends to tie the attendee to it) is the last segment of its resourceUri, the only
 * identity the search's answer carries.
 */
data class SearchMemberCellMembership(
    val fullName: String?,
    val email: String?,
    val cellphone: String?,
    val photo: String?,
    val resourceUri: String?
) {
    /**
     * A URI ending in "/42/" gives 42. With no URI or a non-numeric last segment, the id is 0.
     */
    val id: Long
        get() = resourceUri?.trimEnd('/')?.substringAfterLast('/')?.toLongOrNull() ?: 0L
}
