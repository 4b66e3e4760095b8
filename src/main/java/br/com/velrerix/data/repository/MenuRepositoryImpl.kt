package br.com.velrerix.data.repository

import app.data.remote.MenuCache
import app.home.menu.MenuSource
import br.com.velrerix.domain.model.home.menu.Menu
import menu.AssetSource
import menu.CachedSource
import menu.action.FeaturedMenu

/**
 * The app's menus, read from the bundled menu file: the home's grid ("home"), the drawer ("top"),
 * the profile menu ("side") and the "more" menu ("footer"); the journey and kids items that the
 * feature flags add.
 */
class MenuRepositoryImpl(
    private val localMenuSource: MenuSource,
    private val cacheSource: CachedSource,
    private val assetSource: AssetSource,
) : MenuCache {

    /**
     * Every menu name reads through cacheSource.get over the whole menu file. getValue throws
     * NoSuchElementException when the file holds no menu under that name, so "home", "top", "side"
     * and "footer" must all exist in it.
     */
    private fun menu(name: String): Menu = cacheSource.get { localMenuSource.getMenus().menus }.getValue(name)

    override fun getHomeMenu(): Menu = menu("home")

    override fun getTopMenu(): Menu = menu("top")

    override fun getSideMenu(): Menu = menu("side")

    override fun getFooterMenu(): Menu = menu("footer")

    /**
     * The journey and kids items bypass cacheSource. Each call reads and maps them again through
     * assetSource.
     */
    override fun getJourneyItem(): FeaturedMenu = assetSource.mapItem(localMenuSource.getJourneyItem())

    override fun getKidsItem(): FeaturedMenu = assetSource.mapItem(localMenuSource.getKidsItem())
}
