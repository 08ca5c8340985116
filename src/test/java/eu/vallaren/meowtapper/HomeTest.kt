/*
 * Compose tests of the home screen. They check that a tap adds the tap power and uses food, that
 * taps bring a cat whose dialog opens its page, and that the shop sells only what the points pay
 * for.
 */
package eu.vallaren.meowtapper

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.model.OwnedFood
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {
    @Test
    fun tapAddsTapPowerAndUsesFood() {
        seed(points = 10, food = listOf(OwnedFood(Food.CHEAP_FOOD, 1f)))
        rule.launchApp()
        // One cheap food gives a rate of 3, so a tap takes 10 points to 13.
        rule.waitForText(str(R.string.point_rate, 3))

        rule.tapBowl()

        rule.waitForText(str(R.string.point_count, 13L))
        // One tap uses an eighth of the food: 1 - 0.125 = 0.875 left.
        rule.waitUntil(10_000) { storedFood() == listOf(OwnedFood(Food.CHEAP_FOOD, 1f - 1f / 8)) }
    }

    @Test
    fun tapsBringACatThatShowMeOpens() {
        seed(points = 100)
        rule.launchApp()
        var points = 100L
        // Without food each tap adds 1 point. Taps go on until the cat dialog shows, giving up
        // after 2,900.
        while (rule.onAllNodesWithText(str(R.string.obtain_cat_title)).fetchSemanticsNodes().isEmpty()) {
            check(points < 3000) { "no cat after ${points - 100} taps" }
            rule.tapBowl()
            rule.waitForText(str(R.string.point_count, ++points))
        }
        // Exactly one cat must have been stored.
        val cat = storedCats().single()
        rule.onNodeWithText(cat.name).assertExists()

        rule.onNodeWithText(str(R.string.show_me)).performClick()

        rule.waitForText(str(cat.breed.description))
        rule.onNodeWithText(cat.name).assertExists()
        rule.onNodeWithText(str(R.string.obtain_cat_title)).assertDoesNotExist()
    }

    @Test
    fun shopBuysOnlyWhatThePointsCover() {
        seed(points = 15)
        rule.launchApp()
        rule.onNodeWithText(str(R.string.buy_food), useUnmergedTree = true).performClick()
        rule.waitForText(str(Food.RAW_SALMON.label))
        // From the top: back, then one add button per food.
        val add = rule.controls()
        // 15 points cannot pay for dry food.
        add[1 + Food.DRY_FOOD.ordinal].assertIsNotEnabled()

        add[1 + Food.CHEAP_FOOD.ordinal].assertIsEnabled().performClick()

        // Cheap food costs 10: 15 - 10 = 5 points left.
        rule.waitForText(str(R.string.point_count_short, 5L))
        assertEquals(listOf(OwnedFood(Food.CHEAP_FOOD, 1f)), storedFood())
        // The 5 points left cannot pay for a second cheap food.
        rule.controls()[1 + Food.CHEAP_FOOD.ordinal].assertIsNotEnabled()

        // Back returns home, showing 5 points and the cheap food that was bought.
        rule.controls()[0].performClick()
        rule.waitForText(str(R.string.point_count, 5L))
        rule.onNodeWithText(str(R.string.food_cheap_food)).assertExists()
    }
}
