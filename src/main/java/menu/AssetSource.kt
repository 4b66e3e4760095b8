package menu

import android.content.Context
import app.mapper.Mapper
import app.strings.StringResources
import br.com.velrerix.data.network.model.home.menu.MenuItemResponse
import br.com.velrerix.data.network.model.home.menu.MenuResponse
import br.com.velrerix.domain.model.home.menu.Menu
import mapper.ListMapper
import menu.action.FeaturedMenu

/**
 * Maps a menu of the file to the app's menu, its titles read from the context's strings.
 */
class AssetSource(
    private val menuMapper: ListMapper<MenuItemResponse, FeaturedMenu>,
    private val context: Context,
) : Mapper<MenuResponse, Menu> {

    /**
     * valueOf throws IllegalArgumentException when the file's type names no Menu.Type constant.
     */
    override fun map(input: MenuResponse): Menu =
        Menu(Menu.Type.valueOf(input.type), map(input.items))

    /** One built-in item, mapped as the items of a menu are. */
    fun mapItem(input: MenuItemResponse): FeaturedMenu = map(listOf(input)).first()

    private fun map(items: List<MenuItemResponse>): List<FeaturedMenu> =
        menuMapper.map(items).orEmpty().map { item ->
            val titleRes = item.title?.let { StringResources.getResource(context, it) } ?: 0
            item.copy(title = if (titleRes != 0) context.getString(titleRes) else item.title)
        }
}
