/*
 * Forwards every cell, membership and material call to CellService unchanged and returns its
 * result without checking the status.
 */
package br.com.velrerix.data.data_sources.cell

import br.com.velrerix.data.network.model.cell.CellMembershipRequest
import br.com.velrerix.data.network.service.CellService

/** The cells, their members and materials on the server (CellService). */
class CellRemoteDataSourceImpl(private val cellService: CellService) {
    suspend fun getCells() = cellService.getCells()
    suspend fun getCell(id: Int) = cellService.getCell(id)
    suspend fun deleteCell(id: Int) = cellService.deleteCell(id)
    /**
     * The cell id is a String for the member and membership calls, an Int for get and delete, and
     * a Long for materials. Callers must convert to the type each method asks for.
     */
    suspend fun addCellMember(cellId: String, name: String, email: String) = cellService.addCellMember(cellId, name, email)
    /**
     * name, surname, min, max and limit go to the service unchanged. How they bound the search is
     * decided there.
     */
    suspend fun searchMembers(cellId: String, name: String, surname: String, min: Long, max: Long, limit: Int) =
        cellService.searchMembers(cellId, name, surname, min, max, limit)
    suspend fun createCellMembership(cellId: String, text: String, request: CellMembershipRequest) =
        cellService.createCellMembership(cellId, text, request)
    suspend fun deleteCellMembership(id: Int) = cellService.deleteCellMembership(id)
    /**
     * Looks up the material by cell code, not by numeric id.
     */
    suspend fun getCurrentMaterial(cellCode: String) = cellService.getCurrentMaterial(cellCode)
    suspend fun getMaterials(cellId: Long, date: String, offset: Long, direction: String) =
        cellService.getMaterials(cellId, date, offset, direction)
}
