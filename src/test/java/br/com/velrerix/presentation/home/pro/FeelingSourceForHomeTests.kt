package br.com.velrerix.presentation.home.pro

import app.data.remote.ClockSource
import feeling.entity.Feeling
import feeling.entity.LatestFeeling
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

/**
 * For the home's tests only: the feeling source (ClockSource, the feeling issue's, not written
 * yet) that the "more" tab's feeling card reads, answering a member who may tell how she feels now.
 */
object FeelingSourceForHomeTests {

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

    @JvmStatic
    fun load() = loadKoinModules(feelings)

    @JvmStatic
    fun unload() = unloadKoinModules(feelings)
}
