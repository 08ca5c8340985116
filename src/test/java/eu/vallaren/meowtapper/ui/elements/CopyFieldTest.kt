/*
 * Checks that tapping a CopyField puts its shown text on the system clipboard, both for the value
 * it was first composed with and for one set later through Compose state.
 */
package eu.vallaren.meowtapper.ui.elements

import android.content.ClipboardManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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

    /**
     * Returns the text of the clipboard's first item, or null if no clip is there.
     */
    private fun tapAndReadClip(value: String): String? {
        rule.onNodeWithText(value).performClick()
        rule.waitForIdle()
        return context.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()
    }

    @Test
    fun tapCopiesTheValue() {
        rule.setContent { CopyField("ad-42") }

        assertEquals("ad-42", tapAndReadClip("ad-42"))
    }

    @Test
    fun tapCopiesAValueThatCameLater() {
        // The field first composes with an empty string, and the value changes only after that
        // composition settles. The tap must therefore copy the recomposed value, not the one from
        // the first composition.
        var value by mutableStateOf("")
        rule.setContent { CopyField(value) }
        rule.waitForIdle()
        value = "ad-43"

        assertEquals("ad-43", tapAndReadClip("ad-43"))
    }
}
