/*
 * Builds the network prayer request by copying four fields from a form submission. The generic map
 * entry point casts its argument, so null or any other type throws.
 */
package prayer.request

import br.com.velrerix.data.network.model.requestprayer.RequestPrayerRequest

import prayer.FormSubmission

import app.mapper.Mapper

class PrayerRequestMapper : Mapper<Any?, Any> {
    override fun map(source: Any?): Any {
        return toRequest(source as FormSubmission)
    }

    fun toRequest(input: FormSubmission): RequestPrayerRequest {
        return RequestPrayerRequest(
            fullName = input.fullName,
            email = input.email,
            groupPeople = input.groupPeople,
            request = input.request
        )
    }
}
