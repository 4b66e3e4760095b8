package model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A state (UF) of the member's address or document; slug is its initials.
 */
data class Region(
    val id: Long?,
    val name: String?,
    val slug: String?,
    @SerializedName("resource_uri")
    val resourceUri: String?
) : Serializable
