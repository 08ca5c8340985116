package eu.vallaren.meowtapper

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHome() {
        rule.waitUntil(5000) { rule.onAllNodesWithText(rule.activity.getString(R.string.point_count, 0L)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(rule.activity.getString(R.string.point_count, 0L)).assertIsDisplayed()
        rule.onNodeWithText(rule.activity.getString(R.string.no_food_items)).assertIsDisplayed()
    }
}
