/*
 * Builds a check request from a checkout source: childUri goes into kidsResourceUri, and
 * classroomUri goes into the code field.
 */
package app.kids.mapper

import kidscheckout.CheckRequestSource
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.CheckRequest

class CheckRequestSourceMapper : Mapper<CheckRequestSource, CheckRequest> {
    override fun map(input: CheckRequestSource): CheckRequest {
        return CheckRequest(
            kidsResourceUri = input.childUri, code = input.classroomUri
        )
    }
}
