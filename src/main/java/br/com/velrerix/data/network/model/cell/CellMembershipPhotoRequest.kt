package br.com.velrerix.data.network.model.cell

/**
 * Body sent with a membership photo.
 */
data class CellMembershipPhotoRequest(
    val membershipId: Long,
    val photoFile: String,
    val resourceUri: String?
)
