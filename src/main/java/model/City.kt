package model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A city of the member's address.
 */
data class City(
    val id: Long?,
    val name: String?,
    @SerializedName("resource_uri")
    val resourceUri: String?
) : Serializable
