/*
 * Body sent with a feeling: feelingType cannot be null, and a testimony or prayer request may go
 * along.
 */
package br.com.velrerix.data.network.model.feeling

import br.com.velrerix.data.network.model.prayer_request.PrayerRequestRequest

data class FeelingRequest(
    val id: Int?,
    val description: String?,
    val feelingGroup: String?,
    val feelingType: String,
    val testimony: TestimonyRequest?,
    val prayerRequest: PrayerRequestRequest?
)
