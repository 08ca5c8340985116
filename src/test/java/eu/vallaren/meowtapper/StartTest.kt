/*
 * Launches the fresh app and checks that Home shows its starting state: zero points, a rate of 1
 * per tap, the hint, and the empty active-food section with its buy-food control.
 */
package eu.vallaren.meowtapper

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun startsOnHome() {
        rule.launchApp()
        rule.onNodeWithText(str(R.string.point_count, 0L)).assertIsDisplayed()
        rule.onNodeWithText(str(R.string.point_rate, 1)).assertIsDisplayed()
        rule.onNodeWithText(str(R.string.home_hint)).assertIsDisplayed()
        rule.onNodeWithText(str(R.string.active_food)).assertIsDisplayed()
        rule.onNodeWithText(str(R.string.no_food_items)).assertIsDisplayed()
        rule.onNodeWithText(str(R.string.buy_food), useUnmergedTree = true).assertIsDisplayed()
    }
}
