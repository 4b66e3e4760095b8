/*
 * Converts a buyer's answer to a ticket info field into an entity, copying the field reference,
 * file, image and free text as they are.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketBuyerInfoResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldQuestionChoiceResponse
import entity.EventTicketBuyerInfoEntity
import entity.EventTicketInfoFieldChoiceEntity
import app.mapper.EntityMapper
import app.mapper.Mapper

class EventTicketBuyerInfoMapper(private val eventTicketInfoFieldQuestionChoiceResponseMapper: EntityMapper<EventTicketInfoFieldQuestionChoiceResponse, EventTicketInfoFieldChoiceEntity>)
    : Mapper<EventTicketBuyerInfoResponse, EventTicketBuyerInfoEntity> {
    /**
     * The chosen option goes through the injected choice mapper, which takes the same response
     * type that EventTicketInfoFieldChoiceMapper handles, so the option carries its name, its
     * other flag and its question link.
     */
    override fun map(input: EventTicketBuyerInfoResponse) = EventTicketBuyerInfoEntity(
        id = input.id,
        fieldUri = input.fieldUri,
        fieldName = input.fieldName,
        file = input.file,
        image = input.image,
        info = input.info,
        fieldOption = eventTicketInfoFieldQuestionChoiceResponseMapper.map(input.option),
        resourceUri = input.resourceUri
    )
}
