/*
 * Defines the Room data-access contract for the cats table: suspend writes for single rows, Flow
 * reads that emit again when the table changes, and replaceAll. replaceAll calls the protected
 * deleteAll and then insertAll under @Transaction, so a failed insert also rolls back the delete.
 */
package eu.vallaren.meowtapper.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.model.OwnedCat
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CatDao
{
    // ABORT makes inserting a row whose id already exists fail with an exception instead of
    // overwriting it.
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun create(ownedCat: OwnedCat): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    protected abstract suspend fun insertAll(ownedCats: List<OwnedCat>)

    @Delete
    abstract suspend fun delete(ownedCat: OwnedCat)

    @Update
    abstract suspend fun update(ownedCat: OwnedCat)

    @Transaction
    open suspend fun replaceAll(ownedCats: List<OwnedCat>)
    {
        deleteAll()
        insertAll(ownedCats)
    }

    @Query("SELECT * FROM cats")
    abstract fun getAll(): Flow<List<OwnedCat>>

    @Query("SELECT * FROM cats WHERE id = :id")
    abstract fun getOne(id: Long): Flow<OwnedCat?>

    @Query("SELECT DISTINCT breed FROM cats")
    abstract fun getBreeds(): Flow<List<CatBreed>>

    @Query("DELETE FROM cats")
    protected abstract suspend fun deleteAll()
}
