package app.search

import androidx.lifecycle.LiveData
import data.entity.ChildEntity

/**
 * The searches the member made, kept on the device by kind of content.
 */
interface SearchHistoryRepository {
    /**
     * The stored searches of one kind, observed as LiveData.
     */
    fun search(searchType: String): LiveData<List<ChildEntity>>

    suspend fun clear()

    suspend fun insert(child: ChildEntity)
}
