/*
 * Maps a member response to the domain Member. id and resourceUri are copied, and basicUserPerson
 * is carried over as user.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.MemberResponse
import br.com.velrerix.domain.model.kids.Member

class MemberResponseMapper : Mapper<MemberResponse, Member> {
    override fun map(input: MemberResponse): Member {
        return Member(
            id = input.id, resourceUri = input.resourceUri, user = input.basicUserPerson
        )
    }
}
