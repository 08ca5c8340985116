package eu.vallaren.meowtapper.ui.elements

import android.content.ClipboardManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import eu.vallaren.meowtapper.context
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CopyFieldTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun tapCopiesTheValue() {
        rule.setContent { CopyField("ad-42") }

        rule.onNodeWithText("ad-42").performClick()

        rule.waitForIdle()
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip
        assertEquals("ad-42", clip?.getItemAt(0)?.text?.toString())
    }
}
