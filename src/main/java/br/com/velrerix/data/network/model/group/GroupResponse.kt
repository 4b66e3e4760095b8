package br.com.velrerix.data.network.model.group

import com.google.gson.annotations.SerializedName

/**
 * A church (tertiary group) in the server's search list.
 */
data class GroupResponse(
    val id: Long,
    val name: String?,
    @SerializedName("address_full")
    val addressFull: String?,
    @SerializedName("is_app_active")
    val isAppActive: Boolean
)
