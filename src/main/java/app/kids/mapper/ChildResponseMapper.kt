/*
 * Copies a child response into the domain Child field by field. The response's fullname becomes
 * fullName, and no value is defaulted or checked.
 */
package app.kids.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.ChildResponse
import br.com.velrerix.domain.model.kids.Child

class ChildResponseMapper : Mapper<ChildResponse, Child> {
    override fun map(input: ChildResponse) = Child(
        id = input.id,
        fullName = input.fullname,
        nickname = input.nickname,
        age = input.age,
        resourceUri = input.resourceUri,
        photo = input.photo
    )
}
