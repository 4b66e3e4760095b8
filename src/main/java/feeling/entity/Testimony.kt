package feeling.entity

/**
 * A testimony sent with a feeling.
 */
data class Testimony(
    val id: Int?,
    val description: String?,
    val hasWhatsapp: Boolean?
)
