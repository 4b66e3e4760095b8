/*
 * Converts a network file response into the domain file model, copying name and url and turning a
 * missing theme into an empty string.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMaterialFileResponse
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMaterialFile

class CellMaterialFileResponseToCellMaterialFileMapper : Mapper<CellMaterialFileResponse, CellMaterialFile> {
    override fun map(input: CellMaterialFileResponse): CellMaterialFile {
        // resourceUri is set to an empty string whatever the input holds.
        return CellMaterialFile(name = input.name, file = input.url, theme = input.theme ?: "", resourceUri = "")
    }
}
