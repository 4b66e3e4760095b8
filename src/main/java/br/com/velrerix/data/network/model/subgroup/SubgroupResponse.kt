package br.com.velrerix.data.network.model.subgroup

/**
 * A church subgroup (the church app a member belongs to) as the server sends it.
 */
data class SubgroupResponse(
    val id: Long,
    val name: String?,
    val appId: String?,
    val group: String?,
    val bonusUrl: String?,
    val visitorsGroup: String?,
    val masterChurchGroup: Boolean,
    val totalTertiaryGroups: Int?,
    val resourceUri: String?,
    val onesignalAppId: String?
)
