/*
 * Declares Room operations for saved searches: lookup by type, clear all, and insert.
 */
package data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import data.entity.ChildEntity;

public interface SearchDao {

    LiveData<List<ChildEntity>> getSearchesByType(String type);

    void deleteAll();

    void insert(ChildEntity... searches);
}
