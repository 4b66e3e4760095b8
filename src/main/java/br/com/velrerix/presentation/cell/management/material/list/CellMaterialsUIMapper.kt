package br.com.velrerix.presentation.cell.management.material.list

import android.content.Context
import br.com.velrerix.domain.model.cell.CellMaterial
import br.com.velrerix.vndvivendonovodeus.R
import mapper.CellMemberListMapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Cell materials as the list shows them: the theme as title, "De <start> a <end>" as subtitle,
 * the text, and the file (its name, its kind from the name's extension and its address).
 */
class CellMaterialsUIMapper(private val context: Context) : CellMemberListMapper<List<CellMaterial>, List<MaterialCellUI>> {
    private val format = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR"))

    private fun day(calendar: Calendar?) = calendar?.let { format.format(it.time) }.orEmpty()

    override fun map(input: List<CellMaterial>): List<MaterialCellUI> = input.map {
        MaterialCellUI(
            id = it.id,
            title = it.theme ?: it.file?.theme,
            subtitle = if (it.start == null && it.end == null) null
            else context.getString(R.string.material_cell_hint_subtitle, day(it.start), day(it.end)),
            description = it.text,
            file = it.file?.name,
            type = it.file?.name?.substringAfterLast('.', "")?.lowercase(),
            fileUrl = it.file?.file.orEmpty(),
            resourceUri = it.resourceUri
        )
    }
}
