/*
 * Copies every field of a network feeling-record response one-to-one into the domain
 * FeelingRecord, with no defaults, conversion or nested mapping.
 */
package feeling.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.feeling.FeelingRecordResponse
import feeling.entity.FeelingRecord

class FeelingRecordToEntityMapper : Mapper<FeelingRecordResponse, FeelingRecord> {
    override fun map(input: FeelingRecordResponse): FeelingRecord {
        // with(input) lets each named argument read the response property of the same name
        // directly.
        return with(input) {
            FeelingRecord(
                id = id,
                datetime = datetime,
                feelingType = feelingType,
                feelingTypeDisplay = feelingTypeDisplay,
                feelingGroup = feelingGroup,
                feelingGroupDisplay = feelingGroupDisplay,
                resourceUri = resourceUri
            )
        }
    }
}
