/*
 * Wraps content in MaterialTheme with its default colors, typography and shapes.
 */
package eu.vallaren.meowtapper.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun MeowTapperTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
