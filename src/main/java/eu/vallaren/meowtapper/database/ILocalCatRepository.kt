/*
 * Contract for local storage of owned cats: Flow-based reads of all cats, owned breeds and one
 * nullable cat by id, plus suspending writes, where addCat returns a Long.
 */
package eu.vallaren.meowtapper.database

import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.model.OwnedCat
import kotlinx.coroutines.flow.Flow

interface ILocalCatRepository {
    fun getOwnedBreeds(): Flow<List<CatBreed>>

    fun getOwnedCats(): Flow<List<OwnedCat>>
    fun getOwnedCat(id: Long): Flow<OwnedCat?>
    suspend fun addCat(ownedCat: OwnedCat): Long
    suspend fun updateCat(ownedCat: OwnedCat)
    suspend fun deleteCat(ownedCat: OwnedCat)
    suspend fun replaceAll(ownedCats: List<OwnedCat>)
}
