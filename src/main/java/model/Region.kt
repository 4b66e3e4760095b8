/*
 * Region fields that are never null; as a plain class, equality is by reference.
 */
package model

class Region(
    val id: Int,
    val name: String,
    val resourceUri: String,
    val slug: String,
)
