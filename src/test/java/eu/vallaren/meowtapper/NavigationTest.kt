/*
 * Runs the whole app and checks navigation by visible text. The bottom bar switches screens, and
 * back from Settings, the food shop and Cats returns to Home. Game state written to storage also
 * survives tearing the app down and launching it again. Each screen is recognised by a string that
 * only it shows.
 */
package eu.vallaren.meowtapper

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import org.junit.Test

class NavigationTest : AppTest() {
    /**
     * Presses system back through the activity's dispatcher, then waits for the string resource
     * thenShows.
     */
    private fun ActivityScenario<MainActivity>.back(thenShows: Int) {
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText(str(thenShows))
    }

    @Test
    fun barsAndBackMoveBetweenScreens() {
        val app = rule.launchApp()
        rule.onNodeWithText("Cats").performClick()
        rule.waitForText(str(R.string.bed_buy))
        rule.onNodeWithText("Catalog").performClick()
        // With no cats seeded, the catalog shows 0 discovered.
        rule.waitForText(str(R.string.breed_discovered_percent, 0))
        rule.onNodeWithText("Home").performClick()
        rule.waitForText(str(R.string.home_hint))

        rule.openSettings()
        rule.waitForText(str(R.string.backup_desc))
        app.back(thenShows = R.string.home_hint)
        // The settings text is gone, so back popped Settings rather than leaving it under Home.
        rule.onNodeWithText(str(R.string.backup_desc)).assertDoesNotExist()

        rule.onNodeWithText(str(R.string.buy_food), useUnmergedTree = true).performClick()
        rule.waitForText(str(R.string.food_raw_salmon))
        app.back(thenShows = R.string.home_hint)
        rule.onNodeWithText(str(R.string.food_raw_salmon)).assertDoesNotExist()

        rule.onNodeWithText("Cats").performClick()
        rule.waitForText(str(R.string.bed_buy))
        app.back(thenShows = R.string.home_hint)
    }

    @Test
    fun gameSurvivesRestart() {
        seed(points = 10_000, cats = listOf(OwnedCat(breed = CatBreed.BOMBAY_CAT, name = "Mia")), food = listOf(OwnedFood(Food.TREATS, 2f)))
        val app = rule.launchApp()
        rule.onNodeWithText("Cats").performClick()
        // The bed costs all 10_000 seeded points: the count goes from 3 to 4, and the point count
        // reads 0 after the restart.
        rule.onNodeWithText(str(R.string.bed_buy)).performClick()
        rule.waitForText(str(R.string.bed_count, 4))
        app.close()

        // This drops the cached database and DataStore, so the relaunch reads the saved files as a
        // new process would.
        FreshApp().before()
        rule.launchApp()
        rule.onNodeWithText(str(R.string.point_count, 0L)).assertExists()
        rule.onNodeWithText(str(R.string.food_treats)).assertExists()
        rule.onNodeWithText("Cats").performClick()
        rule.waitForText(str(R.string.bed_count, 4))
        rule.onNodeWithText("Mia").assertExists()
    }
}
