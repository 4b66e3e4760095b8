/*
 * Converts a domain Testimony into its request form, copying id and hasWhatsapp and turning a null
 * description into an empty string.
 */
package feeling.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.feeling.TestimonyRequest
import feeling.entity.Testimony

class TestimonyToRequestMapper : Mapper<Testimony, TestimonyRequest> {
    override fun map(input: Testimony): TestimonyRequest {
        return with(input) {
            TestimonyRequest(
                id = id,
                description = description ?: "",
                hasWhatsapp = hasWhatsapp
            )
        }
    }
}
