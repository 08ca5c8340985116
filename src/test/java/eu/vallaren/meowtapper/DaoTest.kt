/*
 * Robolectric tests of the cat and food DAOs on the database. They check that replaceAll keeps the
 * old rows when an insert fails, that updateManyFoods deletes used-up foods and upserts the rest,
 * and that getBreeds gives each breed once.
 */
package eu.vallaren.meowtapper

import android.database.sqlite.SQLiteConstraintException
import eu.vallaren.meowtapper.data.CatBreed.*
import eu.vallaren.meowtapper.data.Food.*
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    @get:Rule val fresh = FreshApp()

    private val cats = listOf(OwnedCat(1, BOMBAY_CAT, "Tom"), OwnedCat(2, BOMBAY_CAT, "Ann"), OwnedCat(3, SNOWSHOE_CAT, "Bo"))
    private val food = listOf(OwnedFood(CHEAP_FOOD, 2f), OwnedFood(TREATS, 1f))

    @Test
    fun replaceAllKeepsOldRowsWhenAnInsertAborts() = runBlocking {
        seed(cats = cats, food = food)
        assertThrows(SQLiteConstraintException::class.java) {
            // Two cats with id 5 break the key, so the insert throws. The old rows must survive,
            // so the delete step of replaceAll has to be undone too.
            runBlocking { database.catDao().replaceAll(listOf(OwnedCat(5, BOMBAY_CAT, "A"), OwnedCat(5, BOMBAY_CAT, "B"))) }
        }
        assertThrows(SQLiteConstraintException::class.java) {
            // The same food listed twice breaks the table's constraint in the same way.
            runBlocking { database.foodDao().replaceAll(listOf(OwnedFood(DRY_FOOD, 1f), OwnedFood(DRY_FOOD, 2f))) }
        }
        assertEquals(cats, storedCats())
        assertEquals(food, storedFood())
        // Valid lists then replace every row.
        database.catDao().replaceAll(listOf(OwnedCat(5, BOMBAY_CAT, "A")))
        database.foodDao().replaceAll(listOf(OwnedFood(DRY_FOOD, 1f)))
        assertEquals(listOf(OwnedCat(5, BOMBAY_CAT, "A")), storedCats())
        assertEquals(listOf(OwnedFood(DRY_FOOD, 1f)), storedFood())
    }

    @Test
    fun updateManyFoodsDeletesEmptyAndUpsertsTheRest() = runBlocking {
        seed(food = food + OwnedFood(RAW_SALMON, 1f))
        // Worked: CHEAP_FOOD at 0 and RAW_SALMON at -0.1 are deleted, TREATS drops to 0.5 and
        // DRY_FOOD is added at 3.
        database.foodDao().updateManyFoods(listOf(OwnedFood(CHEAP_FOOD, 0f), OwnedFood(TREATS, 0.5f), OwnedFood(RAW_SALMON, -0.1f), OwnedFood(DRY_FOOD, 3f)))
        assertEquals(listOf(OwnedFood(DRY_FOOD, 3f), OwnedFood(TREATS, 0.5f)), storedFood())
    }

    @Test
    fun breedsAreDistinct() = runBlocking {
        seed(cats = cats)
        // Sorted so the check does not rest on the query's row order.
        assertEquals(listOf(BOMBAY_CAT, SNOWSHOE_CAT), database.catDao().getBreeds().first().sorted())
    }
}
