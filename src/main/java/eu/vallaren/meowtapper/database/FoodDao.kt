/*
 * Room access to the owned_food table, keyed by food: single upsert and delete, a food-ordered
 * Flow of all rows, and two batch methods that Room runs in one transaction, so a failure partway
 * rolls the whole batch back.
 */
package eu.vallaren.meowtapper.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import eu.vallaren.meowtapper.model.OwnedFood
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FoodDao {
    @Upsert
    abstract suspend fun upsertFood(food: OwnedFood)

    /**
     * ABORT makes the insert throw on a food already in the table; replaceAll clears the table
     * first, so only a duplicate food within its own list can trigger it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract suspend fun insertAll(ownedFood: List<OwnedFood>)

    @Delete
    abstract suspend fun deleteFood(food: OwnedFood)

    @Query("SELECT * FROM owned_food ORDER BY food")
    abstract fun getOwnedFood(): Flow<List<OwnedFood>>

    // Foods with nothing left are removed, the rest are upserted
    @Transaction
    open suspend fun updateManyFoods(foods: List<OwnedFood>) {
        foods.forEach {
            if (it.amount <= 0f) {
                deleteFood(it)
            } else {
                upsertFood(it)
            }
        }
    }

    @Query("DELETE FROM owned_food")
    protected abstract suspend fun deleteAll()

    @Transaction
    open suspend fun replaceAll(ownedFood: List<OwnedFood>) {
        deleteAll()
        insertAll(ownedFood)
    }
}
