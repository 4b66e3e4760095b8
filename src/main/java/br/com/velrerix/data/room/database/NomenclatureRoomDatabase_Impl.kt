/*
 * Creates and opens the nomenclature database for Room. The open delegate builds
 * nomenclature_table and records the identity hash when the file is new, starts the invalidation
 * tracker once a connection is open, and drops the table when Room rebuilds the database
 * destructively. The DAO is made on first request and shared after that. The table is named
 * separately in createAllTables, dropAllTables, the tracker and clearAllTables, so a new table has
 * to be added to each of them.
 */
package br.com.velrerix.data.room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import data.dao.NomenclatureDao
import data.dao.NomenclatureDaoImpl

/**
 * Hand-kept form of the class Room generates for NomenclatureRoomDatabase (found by
 * Room.databaseBuilder by its name): it creates nomenclature_table and hands out the DAO.
 */
class NomenclatureRoomDatabase_Impl : NomenclatureRoomDatabase() {
    /**
     * Built on the first getNomenclatureDao call and then kept, so every caller shares one DAO
     * bound to this database.
     */
    private val nomenclatureDao: Lazy<NomenclatureDao> = lazy { NomenclatureDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `nomenclature_table` (`id` INTEGER NOT NULL, " +
                        "`resource_uri` TEXT, `field` TEXT, `description` TEXT, `gender` TEXT, " +
                        "`singular` TEXT, `plural` TEXT, PRIMARY KEY(`id`))"
                )
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 of room_master_table holds the identity hash, and Room reads it back on
                // later opens to tell whether the file's schema matches this delegate.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `nomenclature_table`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on the open connection, so observers of
                // nomenclature_table are told about writes to it.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "nomenclature_table")

    override fun clearAllTables() {
        // Deletes every row of nomenclature_table but keeps the table; false tells Room there are
        // no foreign keys to defer.
        performClear(false, "nomenclature_table")
    }

    override fun getNomenclatureDao(): NomenclatureDao = nomenclatureDao.value

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "8b2e4d6f0a1c3e5b7d9f2a4c6e8b0d1f"
    }
}
