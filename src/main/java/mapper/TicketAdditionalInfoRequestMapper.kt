/*
 * Copies the five field attributes of an EventTicketInfoRequest one to one into the network
 * additional-info request, with no conversion.
 */
package mapper

import br.com.velrerix.data.network.model.event.EventTransactionTicketAdditionalInfoRequest
import entity.EventTicketInfoRequest
import app.mapper.Mapper

class TicketAdditionalInfoRequestMapper : Mapper<Any?, Any?> {
    fun toRequest(input: EventTicketInfoRequest): EventTransactionTicketAdditionalInfoRequest {
        return EventTransactionTicketAdditionalInfoRequest(
            requiredFieldId = input.requiredFieldId,
            fieldValue = input.fieldValue,
            fieldName = input.fieldName,
            fieldTypeId = input.fieldTypeId,
            fieldType = input.fieldType,
        )
    }

    override fun map(input: Any?): Any? {
        // Any input that is not an EventTicketInfoRequest, null included, fails this cast with
        // ClassCastException.
        input as EventTicketInfoRequest
        return toRequest(input)
    }
}
