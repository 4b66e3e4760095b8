package br.com.velrerix.presentation.home.pro

import app.data.remote.ClockSource
import app.data.remote.NomenclatureSource
import br.com.velrerix.domain.model.nomeclature.NomenclatureType
import feeling.entity.Feeling
import feeling.entity.LatestFeeling
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import nomenclature.Nomenclature
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * For the home's tests only: the sources the home's screens resolve that other issues write and
 * that are not in the build yet, each loaded only while the build has none: the feeling source
 * (ClockSource; the "more" tab's feeling card) answering a member who may tell how she feels now,
 * and the nomenclature source (NomenclatureSource; the menus' titles) of a church that renames
 * nothing.
 */
object HomeTestSources {

    private val feelings = module {
        single<ClockSource> {
            object : ClockSource {
                override fun clearCache() {}
                override fun count(): Int = 0
                override fun observeByKey(key: Feeling?): Flow<*> = emptyFlow<Any>()
                override fun observeByQuery(query: Feeling?): Flow<*> = emptyFlow<Any>()
                override fun observeSnapshot(): Flow<*> = flowOf(LatestFeeling(true, null))
                override fun readLastUpdate(): LocalDateTime? = null
            }
        }
    }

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
        val koin = GlobalContext.get()
        if (runCatching { koin.get<ClockSource>() }.isFailure) loaded += feelings
        if (runCatching { koin.get<NomenclatureSource>() }.isFailure) loaded += nomenclatures
        loadKoinModules(loaded)
    }

    @JvmStatic
    fun unload() {
        unloadKoinModules(loaded)
        loaded.clear()
    }
}
