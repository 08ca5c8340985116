/*
 * Contract for local food storage: suspending single and batch updates, full replacement, and a
 * Flow of the owned food list.
 */
package eu.vallaren.meowtapper.database

import eu.vallaren.meowtapper.model.OwnedFood
import kotlinx.coroutines.flow.Flow

interface ILocalFoodRepository {
    suspend fun updateFood(ownedFood: OwnedFood)
    suspend fun updateManyFoods(foods: List<OwnedFood>)

    fun getOwnedFood(): Flow<List<OwnedFood>>

    suspend fun replaceAll(ownedFood: List<OwnedFood>)
}
