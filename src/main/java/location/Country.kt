package location

import java.io.Serializable

/**
 * A country: its code (as the country picker knows it), name and slug.
 */
data class Country(
    val code: String?,
    val name: String?,
    val slug: String?
) : Serializable
