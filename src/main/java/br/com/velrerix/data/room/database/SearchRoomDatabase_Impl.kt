/*
 * Creates and opens the database that holds search_table, which keeps searches by query and type
 * with their last use time. The delegate creates the table and stores the identity hash when the
 * file is new, drops the table on a destructive rebuild, and starts the invalidation tracker on
 * open. The DAO is made once, on first request.
 */
package br.com.velrerix.data.room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import data.dao.SearchDao
import data.dao.SearchDaoImpl

/**
 * Hand-kept form of the class Room generates for SearchRoomDatabase (found by Room.databaseBuilder
 * by its name): it creates search_table and hands out the DAO.
 */
class SearchRoomDatabase_Impl : SearchRoomDatabase() {
    private val searchDao: Lazy<SearchDao> = lazy { SearchDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // The primary key is the pair (query, type), so the same text searched under two
                // types gives two rows, while the same pair cannot be stored twice.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `search_table` (`query` TEXT, `type` TEXT, " +
                        "`last_use_time` INTEGER NOT NULL, PRIMARY KEY(`query`, `type`))"
                )
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `search_table`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            /**
             * Accepts the schema found on the connection without reading it.
             */
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "search_table")

    override fun clearAllTables() {
        // Empties search_table without dropping it; the create statement gives the table no
        // foreign keys, hence false.
        performClear(false, "search_table")
    }

    override fun getSearchDao(): SearchDao = searchDao.value

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "3f1c2a0e9d7b4c5a8e6f1b2d3c4a5e6f"
    }
}
