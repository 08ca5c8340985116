/*
 * Implements ILocalFoodRepository over FoodDao, adding one rule: a single-item update chooses
 * between upsert and delete by amount.
 */
package eu.vallaren.meowtapper.database

import eu.vallaren.meowtapper.model.OwnedFood
import javax.inject.Inject

class LocalFoodRepository @Inject constructor(private val dao: FoodDao) : ILocalFoodRepository {

    override fun getOwnedFood() = dao.getOwnedFood()

    // Food with no amount left is removed instead of stored
    override suspend fun updateFood(ownedFood: OwnedFood) {
        // For example, 0.5f is upserted while 0f or -1f is deleted; updateManyFoods does no such
        // check.
        if (ownedFood.amount > 0f) dao.upsertFood(ownedFood) else dao.deleteFood(ownedFood)
    }

    override suspend fun updateManyFoods(foods: List<OwnedFood>) {
        dao.updateManyFoods(foods)
    }

    override suspend fun replaceAll(ownedFood: List<OwnedFood>) {
        dao.replaceAll(ownedFood)
    }
}
