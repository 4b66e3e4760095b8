/*
 * Builds a domain material from its network response. The start and end strings are parsed into
 * calendars through DateHelper, and the optional attached file is handed to the injected file
 * mapper, so the caller chooses how files are converted.
 */
package data.mapper.cell

import br.com.velrerix.data.network.model.cell.CellMaterialFileResponse
import br.com.velrerix.data.network.model.cell.CellMaterialResponse
import app.mapper.Mapper
import br.com.velrerix.domain.model.cell.CellMaterial
import br.com.velrerix.domain.model.cell.CellMaterialFile
import app.util.DateHelper

class CellMaterialResponseToCellMaterialMapper(
    private val cellMaterialFileResponseToCellMaterialFileMapper: Mapper<CellMaterialFileResponse, CellMaterialFile>
) : Mapper<CellMaterialResponse, CellMaterial> {
    override fun map(input: CellMaterialResponse): CellMaterial {
        return CellMaterial(
            id = input.id,
            text = input.text,
            theme = input.theme,
            start = DateHelper.parseCalendar(input.start, "yyyy-MM-dd"),
            end = DateHelper.parseCalendar(input.end, "yyyy-MM-dd"),
            file = input.file?.let { cellMaterialFileResponseToCellMaterialFileMapper.map(it) },
            resourceUri = input.resourceUri
        )
    }
}
