package material

import java.util.Calendar

/**
 * One cell material as its detail screen loads it by resource URI: title, valid from startDate to
 * endDate, its text, its kind and its file.
 */
data class CellMaterial(
    val id: Long,
    val title: String?,
    val description: String?,
    val startDate: Calendar?,
    val endDate: Calendar?,
    val type: String?,
    val file: File?
) {
    /** The material's file: its name and where to download it. */
    data class File(val name: String, val url: String)
}
