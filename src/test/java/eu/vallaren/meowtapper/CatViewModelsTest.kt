/*
 * Robolectric tests of CatsViewModel and CatInfoViewModel over the store and database that the
 * FreshApp rule sets up. Each test seeds state, drives a view model, waits with awaitMain and then
 * checks what was stored.
 */
package eu.vallaren.meowtapper

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import eu.vallaren.meowtapper.data.CatBreed.BOMBAY_CAT
import eu.vallaren.meowtapper.database.LocalCatRepository
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.ui.screen.cats.CatInfoUIState
import eu.vallaren.meowtapper.ui.screen.cats.CatInfoViewModel
import eu.vallaren.meowtapper.ui.screen.cats.CatsUIState
import eu.vallaren.meowtapper.ui.screen.cats.CatsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatViewModelsTest {
    @get:Rule val fresh = FreshApp()

    /** Buys [times] beds back to back, then returns the stored points and beds. */
    private fun buyBeds(points: Long, times: Int): Pair<Long?, Int?> {
        // Both bed tests start from 4 beds.
        seed(points = points, beds = 4)
        val vm = CatsViewModel(context, LocalCatRepository(database.catDao()))
        vm.viewModelScope.launch { vm.uiState.collect {} }
        // No bed is bought before uiState shows the seeded points.
        assertTrue(awaitMain { (vm.uiState.value as? CatsUIState.Success)?.data?.points == points })
        // The buys fire back to back, without waiting for each one to finish.
        repeat(times) { vm.buyBed() }
        // DataStore runs edits in turn: once this one is done, any edit buyBed started is done too.
        val flush = CoroutineScope(Dispatchers.IO).launch { context.dataStore.edit {} }
        assertTrue(awaitMain { flush.isCompleted })
        return storedPoints() to storedBeds()
    }

    @Test
    fun bedBelowCostChangesNothing() = assertEquals(9_999L to 4, buyBeds(9_999, 1))

    @Test
    fun quickBedsEachPayAndStopWhenPointsRunOut() = assertEquals(5_000L to 6, buyBeds(25_000, 3))

    @Test
    fun blankNameIsIgnored() {
        seed(cats = listOf(OwnedCat(breed = BOMBAY_CAT, name = "Tom")))
        val vm = CatInfoViewModel(LocalCatRepository(database.catDao()))
        vm.fetchCat(storedCats().single().id!!)
        assertTrue(awaitMain { vm.uiState.value is CatInfoUIState.Success })
        // A name of only blanks must leave the stored name as it was.
        vm.changeName(" \t ")
        // The condition is never true, so this waits the full 500 to give any rename time to land.
        awaitMain(500) { false }
        assertEquals("Tom", storedCats().single().name)
        // A valid name afterwards shows that the view model still renames after refusing one.
        vm.changeName("Bob")
        awaitMain { storedCats().single().name == "Bob" }
        assertEquals("Bob", storedCats().single().name)
    }
}
