/*
 * Fetches the material from CellService inside safeApiCall and maps the response into a
 * CellMaterial, parsing its start and end dates as yyyy-MM-dd through DateHelper.
 */
package usecase

import app.util.DateHelper
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.service.CellService
import br.com.velrerix.data.network.util.safeApiCall
import material.CellMaterial

/**
 * One cell material, fetched at its resource URI, for its detail screen; its kind is the file
 * name's extension.
 */
class ViewMaterialCellMaterialUseCase(private val cellService: CellService) {
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(resourceUri: String): Result<CellMaterial> = safeApiCall {
        val response = cellService.getMaterial(resourceUri)
        // The type is the text after the file name's last dot, lowercased: "Study.PDF" gives
        // "pdf", a name with no dot gives "", and no file gives null.
        Result.Success(
            CellMaterial(
                id = response.id,
                title = response.theme,
                description = response.text,
                startDate = DateHelper.parseCalendar(response.start, "yyyy-MM-dd"),
                endDate = DateHelper.parseCalendar(response.end, "yyyy-MM-dd"),
                type = response.file?.name?.substringAfterLast('.', "")?.lowercase(),
                file = response.file?.let { CellMaterial.File(it.name, it.url) }
            )
        )
    } as Result<CellMaterial>
}
