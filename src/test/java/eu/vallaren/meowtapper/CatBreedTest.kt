/*
 * Checks the breeds' tap and consume modifiers by their sets of outcomes, sampling the random ones
 * many times.
 */
package eu.vallaren.meowtapper

import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.data.CatBreed.*
import org.junit.Assert.assertEquals
import org.junit.Test

class CatBreedTest {
    @Test
    fun tapModifiersGiveOnlyTheirOutcomes() {
        assertEquals(setOf(5, 105), List(300) { NORWEGIAN_FOREST_CAT.onTap(5) }.toSet())
        assertEquals(setOf(10, 2, 5), List(500) { BOMBAY_CAT.onTap(5) }.toSet())
        assertEquals(7, SNOWSHOE_CAT.onTap(7))
    }

    @Test
    fun onlySnowshoeConsumesLess() {
        // The expected list follows CatBreed.entries order, so adding or reordering breeds changes
        // it.
        assertEquals(listOf(10f, 10f, 8f), CatBreed.entries.map { it.onConsume(10f) })
    }
}
