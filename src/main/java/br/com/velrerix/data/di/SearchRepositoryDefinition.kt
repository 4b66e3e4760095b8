/*
 * Creates the search repository for Koin from a history repository backed by the search DAO of
 * SearchRoomDatabase, opened with the application context. Result and history mappers are resolved
 * from the scope.
 */
package br.com.velrerix.data.di

import br.com.velrerix.data.repository.SearchRepositoryImpl
import br.com.velrerix.data.room.database.SearchRoomDatabase
import mapper.CollectionMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.remote.SearchRemote
import search.SearchHistoryMapper
import search.SearchResultMapper
import app.search.SearchHistoryRepositoryImpl

internal object SearchRepositoryDefinition : (Scope, ParametersHolder) -> SearchRemote {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchRemote {
        // Search results go through CollectionMapper over the resolved SearchResultMapper, while
        // recent searches use SearchHistoryMapper unwrapped.
        return SearchRepositoryImpl(
            searchHistoryRepository = SearchHistoryRepositoryImpl(dao = SearchRoomDatabase.getDatabase(scope.androidApplication()).getSearchDao()),
            searchResultMapper = CollectionMapper(
                valueMapper = scope.get<SearchResultMapper>()
            ),
            recentSearchMapper = scope.get<SearchHistoryMapper>()
        )
    }
}
