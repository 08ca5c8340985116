/*
 * Compose tests of the cats screen, covering bed listing and buying, and a cat's page with rename
 * and abandon. openCats launches the app, taps "Cats" and waits for the buy button as the sign
 * that the screen is shown.
 */
package eu.vallaren.meowtapper

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.model.OwnedCat
import org.junit.Assert.assertEquals
import org.junit.Test

class CatsTest : AppTest() {
    private fun openCats() {
        rule.launchApp()
        rule.onNodeWithText("Cats").performClick()
        rule.waitForText(str(R.string.bed_buy))
    }

    @Test
    fun listsBedsAndBuysABed() {
        seed(points = 10_000, cats = listOf(OwnedCat(breed = CatBreed.BOMBAY_CAT, name = "Mia")))
        openCats()
        rule.onNodeWithText("Mia").assertExists()
        // With no beds seeded the count reads 3, so one cat leaves 2 empty beds.
        assertEquals(2, rule.onAllNodesWithText(str(R.string.bed_empty)).fetchSemanticsNodes().size)
        rule.onNodeWithText(str(R.string.bed_count, 3)).assertExists()

        rule.onNodeWithText(str(R.string.bed_buy)).performClick()

        rule.waitForText(str(R.string.bed_count, 4))
        // 10,000 points pay exactly for the fourth bed: 10,000 - 10,000 = 0.
        rule.onNodeWithText(str(R.string.point_count, 0L)).assertExists()
        assertEquals(3, rule.onAllNodesWithText(str(R.string.bed_empty)).fetchSemanticsNodes().size)
        // The new count is stored, not only shown.
        assertEquals(4, storedBeds())
    }

    @Test
    fun catPageRenamesAndAbandons() {
        seed(cats = listOf(OwnedCat(breed = CatBreed.SNOWSHOE_CAT, name = "Mia")))
        openCats()
        rule.onNodeWithText("Mia").performClick()
        // The breed description shows that the cat page opened for this cat's breed.
        rule.waitForText(str(R.string.cat_snowshoe_desc))
        rule.onNodeWithText(str(R.string.cat_snowshoe)).assertExists()

        rule.onNodeWithContentDescription("Edit").performClick()
        // hasSetTextAction finds the name field that Edit opened.
        rule.onNode(hasSetTextAction()).performTextReplacement("Luna")
        rule.onNodeWithContentDescription("Done").performClick()
        rule.waitForText("Luna")
        assertEquals("Luna", storedCats().single().name)

        rule.onNodeWithText("Abandon").performClick()
        // The confirmation names the cat by its new name.
        rule.onNodeWithText(str(R.string.abandon_cat, "Luna")).assertExists()
        rule.onNodeWithText("Yes").performClick()

        // Abandoning returns to the cats screen, with all 3 beds empty and no stored cat left.
        rule.waitForText(str(R.string.bed_buy))
        assertEquals(3, rule.onAllNodesWithText(str(R.string.bed_empty)).fetchSemanticsNodes().size)
        assertEquals(emptyList<OwnedCat>(), storedCats())
    }
}
