/*
 * of casts the repository's untyped answer and passes an error through unchanged. On success, it
 * keeps the page's meta and maps each item through meeting into the report list's model.
 */
package cellmeeting

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.base.PagedList
import java.util.Calendar

/**
 * A page of the repository's meetings (br.com.velrerix.domain.model.cell.CellMeeting) as the
 * report list reads them; a meeting can be reported once its time has come, unless it was
 * canceled.
 */
object CellMeetingsPage {
    @Suppress("UNCHECKED_CAST")
    fun of(answer: Any?): Result<PagedList<CellMeeting>> =
        when (val result = answer as Result<PagedList<br.com.velrerix.domain.model.cell.CellMeeting>>) {
            is Result.Success -> Result.Success(PagedList(result.data.meta, result.data.items.map(::meeting)))
            is Result.Error -> result
        }

    private fun meeting(source: br.com.velrerix.domain.model.cell.CellMeeting): CellMeeting {
        val schedule = CellMeeting.Schedule(source.date)
        // A meeting dated yesterday and not canceled gets canEdit true, while one dated tomorrow,
        // or any canceled one, gets false. The title is the material's theme, else the cancel
        // reason text, else null when both are empty. Participants come before visitors in
        // presentMembers, and the material type is the text after the last dot of its name, or
        // empty when there is no dot.
        return CellMeeting(
            id = source.id,
            schedule = schedule,
            dateText = schedule.format("dd/MM/yyyy"),
            canEdit = !source.canceled && !source.date.after(Calendar.getInstance()),
            filled = source.isReported,
            title = source.material?.theme?.ifEmpty { null } ?: source.cancelReasonDisplay.ifEmpty { null },
            presentMembers = (source.participants + source.visitors).map { member -> CellMeeting.Member(member.id, member.name, member.photo) },
            absentMembers = emptyList(),
            material = source.material?.let { material ->
                CellMeeting.Material(material.name, material.file, material.name.substringAfterLast('.', ""), material.theme)
            },
            description = source.formattedLocation,
            hourText = schedule.format("HH:mm"),
            note = source.observation,
            offering = source.money?.toString()
        )
    }
}
