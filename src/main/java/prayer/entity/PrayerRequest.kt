package prayer.entity

/**
 * A prayer request sent with a feeling.
 */
data class PrayerRequest(
    val id: Int?,
    val description: String?
)
