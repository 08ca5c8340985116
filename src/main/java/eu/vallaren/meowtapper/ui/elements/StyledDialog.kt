/*
 * Lays out a Material dialog card with the caller's content in a column and the buttons in a
 * full-width row below it. The dialog shows for as long as this is composed. onDismissRequest only
 * reports a back press or an outside tap, so the caller must stop calling StyledDialog to close
 * it.
 */
package eu.vallaren.meowtapper.ui.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A dialog card: the content in a column, with the buttons in a row under it.
 */
@Composable
fun StyledDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    buttons: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        Surface(shape = MaterialTheme.shapes.extraLarge, tonalElevation = 6.dp) {
            // 24 dp of padding on every side, and 16 dp between the content block and the button
            // row.
            Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // Content items sit 8 dp apart.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
                // Buttons gather at the end edge, 8 dp apart.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    content = buttons
                )
            }
        }
    }
}
