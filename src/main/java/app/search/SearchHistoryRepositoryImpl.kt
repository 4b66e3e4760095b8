/*
 * Provides search history by handing lookup by type, clearing and inserting straight to SearchDao.
 */
package app.search

import data.dao.SearchDao
import data.entity.ChildEntity

class SearchHistoryRepositoryImpl(
    private val dao: SearchDao
) : SearchHistoryRepository {
    override fun search(searchType: String) = dao.getSearchesByType(searchType)
    override suspend fun clear() = dao.deleteAll()
    override suspend fun insert(child: ChildEntity) = dao.insert(child)
}
