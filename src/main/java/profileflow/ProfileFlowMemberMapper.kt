package profileflow

import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileFlowMemberResponse

/** The member's earlier answer to a step; whole numbers that JSON made decimal stay whole. */
class ProfileFlowMemberMapper : Mapper<ProfileFlowMemberResponse, Any?> {
    /**
     * E.g. 3.0 becomes the Long 3, while 3.5 stays a Double; other types pass unchanged.
     */
    override fun map(input: ProfileFlowMemberResponse): Any? = when (val value = input.value) {
        is Double -> if (value % 1.0 == 0.0) value.toLong() else value
        else -> value
    }
}
