package menu

import app.mapper.Mapper
import br.com.velrerix.data.network.model.home.menu.MenuItemResponse
import br.com.velrerix.domain.model.home.menu.MenuActionType
import br.com.velrerix.vndvivendonovodeus.R
import menu.action.FeaturedMenu

/**
 * Maps a menu item of the file: its id names its action, its icon is the drawable of that name.
 * The title keeps the string resource's name; [AssetSource] turns it into the text.
 */
class MenuItemMapper : Mapper<MenuItemResponse, FeaturedMenu> {
    /**
     * valueOf throws for an id naming no action. An icon name with no drawable field gives 0
     * instead of failing.
     */
    override fun map(input: MenuItemResponse): FeaturedMenu = FeaturedMenu(
        type = MenuActionType.valueOf(input.id.uppercase()),
        title = input.titleStrId,
        icon = runCatching { R.drawable::class.java.getField(input.iconStrId).getInt(null) }.getOrDefault(0),
        arguments = null
    )
}
