package br.com.velrerix.domain.model.cell

/**
 * The photo of a membership; photo holds the image data to be sent.
 */
data class CellMembershipPhoto(
    val membershipId: Long,
    val photo: String,
    val resourceUri: String?
)
