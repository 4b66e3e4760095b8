/*
 * City data in which every field, id included, may be null.
 */
package model

data class City(
    val id: Int?,
    val name: String?,
    val resourceUri: String?,
    val state: String?,
)
