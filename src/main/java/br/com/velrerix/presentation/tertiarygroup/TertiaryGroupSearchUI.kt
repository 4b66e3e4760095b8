package br.com.velrerix.presentation.tertiarygroup

/**
 * A church (tertiary group) in the search list; a church that is not selectable answers the click
 * with a message instead of being chosen.
 */
data class TertiaryGroupSearchUI(
    val id: Long,
    val name: String,
    val description: String,
    private val selectable: Boolean
) {
    /**
     * The only read of the private flag; false means the click shows a message.
     */
    fun isSelectable(): Boolean = selectable
}
