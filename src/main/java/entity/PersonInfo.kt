package entity

import java.io.Serializable

/**
 * A person a ticket belongs to.
 */
data class PersonInfo(
    val id: Int?,
    val fullName: String?,
    val resourceUri: String,
) : Serializable
