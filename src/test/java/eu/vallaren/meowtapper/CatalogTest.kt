/*
 * Compose test of the catalog with two cats of one breed seeded. It checks the discovered share
 * and that every breed is listed with exactly one marked discovered. It also checks that an
 * undiscovered breed's page opens and closes.
 */
package eu.vallaren.meowtapper

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.model.OwnedCat
import org.junit.Assert.assertEquals
import org.junit.Test

class CatalogTest : AppTest() {
    @Test
    fun listsEveryBreedAndOpensOne() {
        seed(cats = listOf(OwnedCat(breed = CatBreed.BOMBAY_CAT, name = "Mia"), OwnedCat(breed = CatBreed.BOMBAY_CAT, name = "Bo")))
        rule.launchApp()
        rule.onNodeWithText("Catalog").performClick()

        // Two cats of the same breed count once, so 1 of 3 breeds shows as 33 percent.
        rule.waitForText(str(R.string.breed_discovered_percent, 33))
        CatBreed.entries.forEach { rule.onNodeWithText(str(it.label)).assertExists() }
        assertEquals(1, rule.onAllNodesWithText(str(R.string.breed_discovered)).fetchSemanticsNodes().size)
        assertEquals(2, rule.onAllNodesWithText(str(R.string.breed_undiscovered)).fetchSemanticsNodes().size)

        rule.onNodeWithText(str(R.string.cat_snowshoe)).performClick()
        rule.waitForText(str(R.string.cat_snowshoe_desc))
        rule.onNodeWithText(str(R.string.breed_undiscovered)).assertExists()

        // The first control is back, after which the catalog's share shows again and the breed
        // page is gone.
        rule.controls()[0].performClick()
        rule.waitForText(str(R.string.breed_discovered_percent, 33))
        rule.onNodeWithText(str(R.string.cat_snowshoe_desc)).assertDoesNotExist()
    }
}
