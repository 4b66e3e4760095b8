package menu.action

/**
 * A named value a menu item passes to its action (e.g. "url" for the browser).
 */
data class MenuArgument(
    val key: String,
    val value: String?
)
