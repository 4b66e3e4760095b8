package br.com.velrerix.presentation.profile

import app.data.remote.NomenclatureSource
import br.com.velrerix.domain.model.nomeclature.NomenclatureType
import nomenclature.Nomenclature
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * For the profile screens' tests only: the nomenclature source (NomenclatureSource; the menus'
 * titles), which another issue writes, loaded only while the build has none: a church that
 * renames nothing.
 */
object ProfileTestSources {

    private val nomenclatures = module {
        single<NomenclatureSource> {
            object : NomenclatureSource {
                override suspend fun fetchNomenclatures(): Any? = emptyList<Nomenclature>()
                override suspend fun fetchNomenclatureByType(type: NomenclatureType?): Nomenclature? = null
            }
        }
    }

    private val loaded = mutableListOf<Module>()

    @JvmStatic
    fun load() {
        if (runCatching { GlobalContext.get().get<NomenclatureSource>() }.isFailure) loaded += nomenclatures
        loadKoinModules(loaded)
    }

    @JvmStatic
    fun unload() {
        unloadKoinModules(loaded)
        loaded.clear()
    }
}
