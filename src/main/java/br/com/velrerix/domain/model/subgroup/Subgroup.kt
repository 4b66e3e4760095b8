package br.com.velrerix.domain.model.subgroup

/**
 * A church subgroup: the app it runs, its group, and how many churches (tertiary groups) it has.
 */
data class Subgroup(
    val id: Long,
    val name: String,
    val appId: String,
    val groupName: String,
    val bonusUrl: String?,
    val visitorsGroup: String?,
    val isMasterChurchGroup: Boolean,
    val totalTertiaryGroups: Int,
    val resourceUri: String?,
    val onesignalAppId: String
)
