/*
 * Declares the Room database over the food and cat tables, exposes one DAO for each, and builds
 * one process-wide instance on first request that all later calls reuse.
 */
package eu.vallaren.meowtapper.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood

@Database(
    entities = [OwnedFood::class, OwnedCat::class],
    version = 3
)
abstract class MeowDatabase : RoomDatabase() {
    abstract fun foodDao(): FoodDao
    abstract fun catDao(): CatDao

    companion object {
        @Volatile
        private var INSTANCE: MeowDatabase? = null

        fun getDatabase(context: Context): MeowDatabase {
            return INSTANCE ?: synchronized(MeowDatabase::class.java) {
                // The second check inside the lock stops two threads that both saw null from
                // building two databases; with no migrations added, a version change rebuilds the
                // tables and drops stored rows.
                INSTANCE ?: Room
                    .databaseBuilder(
                        context.applicationContext,
                        MeowDatabase::class.java,
                        "meow_database"
                    )
                    .fallbackToDestructiveMigration(false)
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
