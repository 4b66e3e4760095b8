/*
 * Creates the menu repository for Koin from three sources: menu data from the application's
 * resources, a cached source, and an asset source that reads through the application context. The
 * cached source wraps its own AssetSource in CollectionMapper, separate from the asset source
 * passed directly.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.repository.MenuRepositoryImpl
import app.home.menu.LocalMenuSource
import mapper.CollectionMapper
import mapper.ListMapper
import menu.AssetSource
import menu.CachedSource
import menu.MenuItemMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.MenuCache

internal object MenuRepositoryDefinition : (Scope, ParametersHolder) -> MenuCache {
    /**
     * scope.androidApplication() requires Koin to have been started with an Android context, and
     * it is called three times here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuCache = MenuRepositoryImpl(
        localMenuSource = LocalMenuSource(scope.androidApplication().resources),
        cacheSource = CachedSource(
            menuSource = CollectionMapper(
                valueMapper = AssetSource(
                    menuMapper = ListMapper(MenuItemMapper()),
                    context = scope.androidApplication(),
                )
            ),
        ),
        assetSource = AssetSource(
            menuMapper = ListMapper(MenuItemMapper()),
            context = scope.androidApplication(),
        ),
    )
}
