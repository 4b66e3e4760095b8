/*
 * Supplies one process-wide Room database for search data. It is built on first request from the
 * application context and cached in a volatile companion field. Callers reach SearchDao through
 * getDatabase(context).getSearchDao(). Both builds allow queries on the main thread.
 */
package br.com.velrerix.data.room.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import data.dao.SearchDao

abstract class SearchRoomDatabase internal constructor() : RoomDatabase() {
    abstract fun getSearchDao(): SearchDao

    companion object {
        @Volatile
        private var INSTANCE: SearchRoomDatabase? = null

        var isInitialized = false
            private set

        fun getDatabase(context: Context): SearchRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // Either branch opens search_database and rebuilds it destructively when the
                // schema version has no matching migration. The isInitialized branch also adds
                // multi-instance invalidation.
                val instance = if(isInitialized) {
                    Room.databaseBuilder(
                        context.applicationContext,
                        SearchRoomDatabase::class.java,
                        "search_database"
                    )
                        .fallbackToDestructiveMigration()
                        .enableMultiInstanceInvalidation()
                        .allowMainThreadQueries()
                        .build()

                } else {
                    Room.databaseBuilder(
                        context.applicationContext,
                        SearchRoomDatabase::class.java,
                        "search_database"
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()

                }

                // Storing the instance lets later calls return through the Elvis check without
                // taking the lock.
                INSTANCE = instance
                instance
            }
        }
    }
}
