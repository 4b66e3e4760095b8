/*
 * Maps a meeting's material file response into the shared domain file model. Unlike the plain
 * material file mapper, it also copies resourceUri, and each nullable field falls back to an empty
 * string, so no field of the result is null.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMeetingMaterialFileResponse
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMaterialFile

class CellMeetingMaterialFileResponseToCellMaterialFileMapper :
    Mapper<CellMeetingMaterialFileResponse, CellMaterialFile> {
    override fun map(input: CellMeetingMaterialFileResponse): CellMaterialFile {
        return CellMaterialFile(
            name = input.name.orEmpty(),
            file = input.url.orEmpty(),
            theme = input.theme.orEmpty(),
            resourceUri = input.resourceUri.orEmpty()
        )
    }
}
