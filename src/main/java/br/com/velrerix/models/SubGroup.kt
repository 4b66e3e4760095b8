package br.com.velrerix.models

import java.io.Serializable

/**
 * The church subgroup the app belongs to, as stored in the preferences: its id, the group's
 * resource URI, the visitors' church URI and how many churches (tertiary groups) it has, with its
 * name and the website and bonus addresses the menus open.
 */
data class SubGroup(
    val id: String,
    val group: String?,
    val visitorsGroup: String?,
    val totalTertiaryGroups: Int,
    val name: String? = null,
    val websiteUrl: String? = null,
    val bonusUrl: String? = null
) : Serializable
