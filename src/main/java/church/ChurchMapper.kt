/*
 * Turns a TertiaryGroupResponse into the domain TertiaryGroup by copying id, name and code as they
 * stand.
 */
package church

import app.mapper.Mapper
import br.com.velrerix.data.network.model.church.TertiaryGroupResponse
import br.com.velrerix.domain.model.church.TertiaryGroup

/**
 * Copies a church (tertiary group) from the server's response.
 */
class ChurchMapper : Mapper<TertiaryGroupResponse, TertiaryGroup> {
    override fun map(input: TertiaryGroupResponse): TertiaryGroup {
        // The response's snake-case resource_uri becomes resourceUri.
        return TertiaryGroup(
            id = input.id,
            name = input.name,
            code = input.code,
            resourceUri = input.resource_uri
        )
    }
}
