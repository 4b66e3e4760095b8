/*
 * Copies only `id` and `title` from a category response into a PreachCategory. No other response
 * field is read.
 */
package app.mapper.preach

import app.mapper.Mapper
import br.com.velrerix.data.network.model.preach.PreachCategoryResponse
import br.com.velrerix.domain.model.preach.PreachCategory

/**
 * Mapeia objeto de resposta para categoria de pregação.
 */
class PreachCategoryMapper : Mapper<PreachCategoryResponse, PreachCategory> {
    override fun map(input: PreachCategoryResponse) = input.toPreachCategory()

    internal fun PreachCategoryResponse.toPreachCategory() = PreachCategory(
        id = id,
        title = title
    )
}
