/*
 * Turns a check-in response into the domain result by copying the code and the automaticCheckIn
 * flag unchanged, with no defaults or checks.
 */
package app.kids.mapper

import checkin.CheckInResult
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.CheckInResponse

class CheckInResponseMapper : Mapper<CheckInResponse, CheckInResult> {
    override fun map(input: CheckInResponse): CheckInResult {
        return CheckInResult(
            code = input.code,
            automaticCheckIn = input.automaticCheckIn
        )
    }
}
