package menu.action

import androidx.annotation.DrawableRes
import br.com.velrerix.domain.model.home.menu.MenuActionType

/**
 * One item of a menu: what it does, its text and icon, and the arguments handed to its action.
 */
data class FeaturedMenu(
    val type: MenuActionType,
    val title: String?,
    @DrawableRes val icon: Int,
    val arguments: List<MenuArgument>?
)
