/*
 * A feeling as the server sends it back, with any testimony or prayer request attached to it.
 */
package br.com.velrerix.data.network.model.feeling

import br.com.velrerix.data.network.model.prayer_request.PrayerRequestResponse

data class FeelingResponse(
    val id: Int?,
    val feelingType: String?,
    val feelingGroup: String?,
    val description: String?,
    val testimony: TestimonyResponse?,
    val prayerRequest: PrayerRequestResponse?
)
