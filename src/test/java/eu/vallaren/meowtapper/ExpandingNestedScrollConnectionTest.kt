/*
 * Unit tests of ExpandingNestedScrollConnection with a maximum of 600. Pre-scroll takes upward
 * drags until scroll reaches 600, and post-scroll hands downward leftovers back until scroll
 * reaches 0.
 */
package eu.vallaren.meowtapper

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import eu.vallaren.meowtapper.ui.elements.ExpandingNestedScrollConnection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric: Compose float state reads android.os.Build. */
@RunWith(RobolectricTestRunner::class)
class ExpandingNestedScrollConnectionTest {
    private val drag = NestedScrollSource.UserInput
    private val c = ExpandingNestedScrollConnection(600)

    @Test
    fun preScrollTakesUpwardDragsUpToMax() {
        assertEquals(Offset(0f, -550f), c.onPreScroll(Offset(0f, -550f), drag))
        // 550 is taken first, so only 50 of the next 100 fits, and the x part is never taken.
        assertEquals(Offset(0f, -50f), c.onPreScroll(Offset(3f, -100f), drag))
        assertEquals(600f, c.scroll)
        // A downward drag takes nothing before the child scrolls.
        assertEquals(Offset.Zero, c.onPreScroll(Offset(0f, 40f), drag))
        assertEquals(600f, c.scroll)
    }

    @Test
    fun postScrollGivesBackDownwardScrollToZero() {
        c.onPreScroll(Offset(0f, -30f), drag)
        // Worked: after 30 up, an upward leftover is ignored, 10 down leaves 20, and of 50 down
        // only 20 is taken.
        assertEquals(Offset.Zero, c.onPostScroll(Offset.Zero, Offset(0f, -20f), drag))
        assertEquals(Offset(0f, 10f), c.onPostScroll(Offset.Zero, Offset(0f, 10f), drag))
        assertEquals(Offset(0f, 20f), c.onPostScroll(Offset.Zero, Offset(0f, 50f), drag))
        assertEquals(0f, c.scroll)
    }
}
