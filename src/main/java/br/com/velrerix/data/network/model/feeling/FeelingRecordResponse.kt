/*
 * One feeling the member sent, as the server records it, with display texts for type and group.
 */
package br.com.velrerix.data.network.model.feeling

data class FeelingRecordResponse(
    val id: Int?,
    val datetime: String?,
    val feelingType: String?,
    val feelingTypeDisplay: String?,
    val feelingGroup: String?,
    val feelingGroupDisplay: String?,
    val resourceUri: String?
)
