/*
 * Converts a network subgroup into the domain subgroup. A missing name, appId, group or
 * onesignalAppId becomes an empty string, and group is stored as groupName.
 */
package data.mapper.subgroup

import br.com.velrerix.data.network.model.subgroup.SubgroupResponse
import app.mapper.Mapper
import br.com.velrerix.domain.model.subgroup.Subgroup

class SubgroupResponseToSubgroupMapper : Mapper<SubgroupResponse, Subgroup> {
    override fun map(input: SubgroupResponse): Subgroup {
        return Subgroup(
            id = input.id,
            name = input.name.orEmpty(),
            appId = input.appId.orEmpty(),
            groupName = input.group.orEmpty(),
            bonusUrl = input.bonusUrl,
            visitorsGroup = input.visitorsGroup,
            isMasterChurchGroup = input.masterChurchGroup,
            totalTertiaryGroups = input.totalTertiaryGroups ?: 1,
            resourceUri = input.resourceUri,
            onesignalAppId = input.onesignalAppId.orEmpty(),
        )
    }
}
