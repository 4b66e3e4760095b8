/*
 * Maps the question behind a ticket info field to an EventTicketInfoOption, copying its settings
 * and handing the whole multipleChoices value to the injected choice mapper.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTicketInfoFieldQuestionChoiceResponse
import br.com.velrerix.data.network.model.event.EventTicketInfoFieldQuestionResponse
import entity.EventTicketInfoFieldChoiceEntity
import entity.EventTicketInfoOption
import app.core.CellMembersMapper
import app.mapper.Mapper

class EventTicketInfoFieldQuestionMapper(private val eventTicketInfoFieldQuestionChoiceToEntityMapper: CellMembersMapper<EventTicketInfoFieldQuestionChoiceResponse, EventTicketInfoFieldChoiceEntity>)
    : Mapper<EventTicketInfoFieldQuestionResponse, EventTicketInfoOption> {
    /**
     * The response's eventResourceUri is stored under eventUri, and multipleChoices goes through a
     * CellMembersMapper rather than the EntityMapper that EventTicketBuyerInfoMapper uses for a
     * single chosen option.
     */
    override fun map(input: EventTicketInfoFieldQuestionResponse) = EventTicketInfoOption(
        id = input.id,
        resourceUri = input.resourceUri,
        eventUri = input.eventResourceUri,
        title = input.title,
        isActive = input.isActive,
        isReusable = input.isReusable,
        questionType = input.questionType,
        tertiaryGroup = input.tertiaryGroup,
        origin = input.origin,
        multipleChoices = eventTicketInfoFieldQuestionChoiceToEntityMapper.map(input.multipleChoices)
    )
}
