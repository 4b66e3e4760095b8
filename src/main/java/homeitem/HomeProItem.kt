package homeitem

/**
 * One news entry of a home list: its id and name (which open its detail), the title and
 * text the card shows, its cover (null or blank when it has none), its web page and the names of
 * the small groups it is meant for (null when it names none).
 */
data class HomeProItem(
    val id: Long,
    val name: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val websiteLink: String?,
    val smallGroups: List<String>?,
)
