package br.com.velrerix.domain.usecase.cell

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.cell.Cell
import br.com.velrerix.domain.model.cell.CellMember
import br.com.velrerix.domain.repository.CellManagementRepository

/**
 * Adds a new member to a cell from a meeting report. The repository's call takes the name and the
 * e-mail only (first and last name joined); the member comes back as the cell answered lists it.
 * The birthday, phone, WhatsApp flag and photo are taken but the repository has no place for them.
 */
class AddNewMemberToCellUseCase(private val repository: CellManagementRepository) {
    /**
     * The suppression covers the parameters that stay in the signature but are never sent.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun execute(
        cellId: Long,
        firstName: String,
        lastName: String,
        birthday: String?,
        email: String,
        cellPhone: String,
        whatsApp: Boolean,
        photo: String?,
    ): Result<CellMember> {
        // Blank parts are dropped so no stray space is sent: ("First", " ") gives "First".
        val name = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        return when (val result = repository.addCellMember(cellId.toString(), name, email)) {
            is Result.Success<*> -> {
                // A success is expected to carry the whole updated Cell; any other data type
                // throws ClassCastException here.
                val cell = result.data as Cell
                val people = cell.leaders.orEmpty() + cell.auxiliaries.orEmpty() + cell.participants.orEmpty() + cell.visitors.orEmpty()
                // The new member is found by the joined name across every role list. The last
                // same-named person wins, and no match becomes a GENERIC error.
                people.lastOrNull { it.name == name }?.let { Result.Success(it) }
                    ?: Result.Error(Result.Error.Type.GENERIC, message = null)
            }
            else -> result as Result.Error
        }
    }
}
