/*
 * Tracks how far the panel has moved, from 0 to maxScroll. It takes upward drags before the child
 * scrolls, and downward drags only after the child has used what it can. scroll is Compose state,
 * so readers update as it changes.
 */
package eu.vallaren.meowtapper.ui.elements

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class ExpandingNestedScrollConnection(maxScroll: Int): NestedScrollConnection {
    var maxScroll: Int = maxScroll
    var scroll: Float by mutableFloatStateOf(0f)
        private set

    /**
     * Upward drags have negative y, so scroll grows; any excess beyond maxScroll is handed back,
     * e.g. scroll 600, max 700, y -150 gives scroll 700 and consumes -100.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if(available.y > 0f)
            Offset.Zero
        else {
            var cons = available.y
            scroll -= available.y
            if(scroll > maxScroll) {
                cons += scroll - maxScroll
                scroll = maxScroll.toFloat()
            }

            Offset(0f, cons)
        }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset =
        if(available.y < 0f)
            Offset.Zero
        else {
            // Downward leftover shrinks scroll, stopping at 0: scroll 40 with y 100 consumes 40.
            var cons = available.y
            scroll -= available.y
            if(scroll < 0f) {
                cons += scroll
                scroll = 0f
            }

            Offset(0f, cons)
        }
}
