/*
 * Maps the latest-feeling network response into the domain LatestFeeling, keeping canAnswerNow as
 * is and converting the optional last sent record through the injected feeling-record mapper.
 */
package feeling.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.feeling.FeelingRecordResponse
import br.com.velrerix.data.network.model.feeling.LatestFeelingResponse
import feeling.entity.FeelingRecord
import feeling.entity.LatestFeeling

class LatestFeelingToEntityMapper(
    private val lastFeelingSentResponseToEntityMapper: Mapper<FeelingRecordResponse, FeelingRecord>
) : Mapper<LatestFeelingResponse, LatestFeeling> {
    override fun map(input: LatestFeelingResponse): LatestFeeling {
        return with(input) {
            // When lastFeelingSentResponse is null, the entity field is null and the delegate is
            // never called.
            LatestFeeling(
                canAnswerNow = canAnswerNow,
                lastFeelingSentResponse = lastFeelingSentResponse?.run { lastFeelingSentResponseToEntityMapper.map(this) }
            )
        }
    }
}
