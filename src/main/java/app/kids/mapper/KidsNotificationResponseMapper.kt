/*
 * Copies a notification response into the domain KidsNotification field by field. id, title,
 * content, date, authorizationType and priority pass through with no defaults or conversion.
 */
package app.kids.mapper

import model.KidsNotification
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.KidsNotificationResponse

class KidsNotificationResponseMapper : Mapper<KidsNotificationResponse, KidsNotification> {
    override fun map(input: KidsNotificationResponse): KidsNotification {
        return KidsNotification(
            id = input.id,
            title = input.title,
            content = input.content,
            date = input.date,
            authorizationType = input.authorizationType,
            priority = input.priority
        )
    }
}
