package feeling.entity

import prayer.entity.PrayerRequest

/**
 * A feeling the member registered; id is null until the server stored it.
 */
data class Feeling(
    val id: Int?,
    val feelingType: String?,
    val feelingGroup: String?,
    val description: String?,
    val testimony: Testimony?,
    val prayerRequest: PrayerRequest?
)
