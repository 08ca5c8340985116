/*
 * Shows content in a panel that slides upward as nested scrolling content is dragged up, by up to
 * maxHeight minus minHeight pixels, and slides back down once that content has no downward scroll
 * left. An ExpandingNestedScrollConnection holds how far the panel has moved, and that distance
 * sets the panel's vertical offset.
 */
package eu.vallaren.meowtapper.ui.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@Composable
fun ExpandableList(minHeight: Int, maxHeight: Int, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // Remembered so the scroll distance survives recomposition; the limit on the next line is
    // reassigned on every composition so it follows changed heights.
    val connection = remember { ExpandingNestedScrollConnection(0) }
    connection.maxScroll = maxHeight - minHeight

    Box(modifier.nestedScroll(connection), contentAlignment = Alignment.TopCenter) {
       // Heights are pixels: with maxHeight 1000 and minHeight 300, the offset runs from 500 at
       // rest to -200 at full scroll.
       Box(
           modifier = (if(maxHeight > 0)
               Modifier.requiredHeight(0.dp)
           else
               Modifier.fillMaxSize())
               .offset { IntOffset(x = 0, y = maxHeight / 2 - connection.scroll.toInt()) }) {
           // The content is taller than its zero-height parent, so Compose centres it there, and
           // the maxHeight / 2 offset lines its top up with the outer top.
           Box(
               modifier = if(maxHeight > 0)
                   Modifier.requiredHeight((maxHeight / LocalDensity.current.density).dp)
               else
                   Modifier.fillMaxSize()) {
           content()
       }
       }
    }
}
