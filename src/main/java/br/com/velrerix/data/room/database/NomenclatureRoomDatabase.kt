/*
 * Supplies one process-wide Room database for nomenclature data. It is built on first request from
 * the application context and cached in a volatile companion field. Callers reach NomenclatureDao
 * through getDatabase(context).getNomenclatureDao(). The builder options depend on the
 * isInitialized flag at build time.
 */
package br.com.velrerix.data.room.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import data.dao.NomenclatureDao

abstract class NomenclatureRoomDatabase internal constructor() : RoomDatabase() {
    abstract fun getNomenclatureDao(): NomenclatureDao

    companion object {
        /**
         * Volatile so that the unlocked read in getDatabase sees a write made by another thread.
         */
        @Volatile
        private var INSTANCE: NomenclatureRoomDatabase? = null

        var isInitialized = false
            private set

        fun getDatabase(context: Context): NomenclatureRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // Both branches open the same file and drop all tables when a migration is
                // missing. Only the true branch also enables multi-instance invalidation.
                val instance = if(isInitialized) {
                    Room.databaseBuilder(
                        context.applicationContext,
                        NomenclatureRoomDatabase::class.java,
                        "nomenclature_database"
                    )
                        .fallbackToDestructiveMigration()
                        .enableMultiInstanceInvalidation()
                        .build()

                } else {
                    Room.databaseBuilder(
                        context.applicationContext,
                        NomenclatureRoomDatabase::class.java,
                        "nomenclature_database"
                    )
                        .fallbackToDestructiveMigration()
                        .build()

                }

                INSTANCE = instance
                instance
            }
        }
    }
}
