package eu.vallaren.meowtapper

import androidx.lifecycle.viewModelScope
import eu.vallaren.meowtapper.data.CatBreed.*
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.data.Food.*
import eu.vallaren.meowtapper.database.LocalCatRepository
import eu.vallaren.meowtapper.database.LocalFoodRepository
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import eu.vallaren.meowtapper.ui.screen.home.HomeUIState
import eu.vallaren.meowtapper.ui.screen.home.HomeViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @get:Rule val fresh = FreshApp()
    private lateinit var vm: HomeViewModel
    private val data get() = (vm.uiState.value as HomeUIState.Success).data

    private fun start(points: Long, beds: Int, cats: List<OwnedCat> = emptyList(), food: List<OwnedFood> = emptyList()) {
        seed(points, beds, cats, food)
        vm = HomeViewModel(context, LocalFoodRepository(database.foodDao()), LocalCatRepository(database.catDao()))
        vm.viewModelScope.launch { vm.uiState.collect {} }
        // addPoint reads the owned cats and beds from flows that uiState does not show
        fun field(name: String) = (HomeViewModel::class.java.getDeclaredField(name).apply { isAccessible = true }.get(vm) as StateFlow<*>).value
        assertTrue(awaitMain {
            (vm.uiState.value as? HomeUIState.Success)?.data?.let { it.points == points && it.ownedFoods.size == food.size } == true &&
                (field("_ownedCats") as List<*>).size == cats.size && field("_catBeds") == beds
        })
    }

    /** Taps once and returns the points gained, once the food left and the next tap power show. */
    private fun tap(foodLeft: Map<Food, Float>, nextPower: Int): Long {
        val before = data.points
        vm.addPoint()
        awaitMain { data.points != before && data.ownedFoods == foodLeft && data.tapPower == nextPower }
        assertEquals(foodLeft, data.ownedFoods)
        assertEquals(nextPower, data.tapPower)
        return data.points - before
    }

    @Test
    fun tapEarnsPowerOfFoodAndCatsAndUsesUpFood() {
        val cats = listOf(OwnedCat(breed = SNOWSHOE_CAT, name = "Snow"), OwnedCat(breed = NORWEGIAN_FOREST_CAT, name = "Nor"))
        start(0, 2, cats, listOf(OwnedFood(RAW_SALMON, 0.8f), OwnedFood(CHEAP_FOOD, 100f)))
        assertTrue(awaitMain { data.tapPower == 1 + 2750 + 2 })
        // Snowshoe cuts each food's 1/uses to 0.8 of it: salmon (uses 2) loses 0.4, cheap food (uses 8) 0.1.
        var cheap = 100f
        fun tapWith(salmon: Float?, nextPower: Int): Long {
            cheap -= 0.8f / 8
            return tap(listOfNotNull(salmon?.let { RAW_SALMON to it }, CHEAP_FOOD to cheap).toMap(), nextPower)
        }
        // The Norwegian adds 100 on half the taps.
        assertTrue(tapWith(0.4f, 2753) in setOf(2753L, 2853L))
        // Salmon at 0 is removed; the tap that uses it up still earns its boost.
        assertTrue(tapWith(null, 3) in setOf(2753L, 2853L))
        val gains = List(15) { tapWith(null, 3) }
        assertTrue("$gains", gains.all { it == 3L || it == 103L } && 103L in gains)
    }

    /** A cat comes on about 1% of taps that may bring one: 700 such taps would bring one with 99.9%. */
    private fun assertNoCatIn700Taps(points: Long, beds: Int, cats: List<OwnedCat>) {
        start(points, beds, cats)
        repeat(700) { vm.addPoint() }
        awaitMain(30_000) { storedPoints() == points + 700 }
        assertEquals(cats.size, storedCats().size)
        assertEquals(points + 700, storedPoints())
    }

    @Test
    fun noCatWithoutFreeBed() = assertNoCatIn700Taps(1_000_000, 1, listOf(OwnedCat(breed = SNOWSHOE_CAT, name = "Snow")))

    @Test
    fun noCatBelow100Points() = assertNoCatIn700Taps(-601, 3, emptyList()) // 700 taps of 1 end at 99

    @Test
    fun quickTapsEachUseFood() {
        start(0, 3, food = listOf(OwnedFood(CHEAP_FOOD, 100f)))
        repeat(8) { vm.addPoint() }
        awaitMain { storedPoints() == 24L && storedFood() == listOf(OwnedFood(CHEAP_FOOD, 99f)) }
        assertEquals(24L, storedPoints())
        assertEquals(listOf(OwnedFood(CHEAP_FOOD, 99f)), storedFood())
    }

    @Test
    fun buyFoodOnlyWhenAffordable() {
        start(5_500, 3, food = listOf(OwnedFood(TREATS, 2f)))
        vm.buyFood(RAW_SALMON) // 5000
        vm.buyFood(RAW_SALMON) // short: nothing changes
        vm.buyFood(TREATS) // exactly the 500 left
        val food = mapOf(TREATS to 3f, RAW_SALMON to 1f)
        awaitMain { data.points == 0L && data.ownedFoods == food }
        assertEquals(0L, data.points)
        assertEquals(food, data.ownedFoods)
    }
}
