/*
 * Copies a network testimony response's id, description and hasWhatsapp flag unchanged into the
 * domain Testimony, applying no defaults.
 */
package feeling.mapper

import app.mapper.Mapper
import br.com.velrerix.data.network.model.feeling.TestimonyResponse
import feeling.entity.Testimony

class TestimonyResponseToEntityMapper : Mapper<TestimonyResponse, Testimony> {
    override fun map(input: TestimonyResponse): Testimony {
        return with(input) {
            Testimony(
                id = id,
                description = description,
                hasWhatsapp = hasWhatsapp
            )
        }
    }
}
