package entity

import java.io.Serializable

/**
 * An event category; title, image and mainColor are never null.
 */
data class CategoryEntity(
    val id: Int?,
    val resourceUri: String?,
    val title: String,
    val image: String,
    val mainColor: String,
    val onBlacklist: Boolean,
) : Serializable
