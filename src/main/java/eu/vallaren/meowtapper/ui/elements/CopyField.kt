/*
 * Shows a read-only, single-line outlined field labelled AdsId that copies its value to the
 * clipboard when tapped. The text field and a coroutine share one interaction source: the field
 * emits press interactions into it, and a launched effect collects them and writes the latest
 * value on each release.
 */
package eu.vallaren.meowtapper.ui.elements

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@Composable
fun CopyField(value: String, modifier: Modifier = Modifier) {
    val clipboardManager = LocalClipboardManager.current
    // Remembered so the same source survives recomposition. A new one would restart the
    // LaunchedEffect keyed on it and drop the running collector.
    val interactionSource = remember { MutableInteractionSource() }
    // The effect is not restarted when the value changes, so it reads the latest one through this.
    val currentValue by rememberUpdatedState(value)

    // Copy the value to the clipboard whenever the field is tapped
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release)
                // Only a Release copies, so a cancelled press copies nothing.
                clipboardManager.setText(AnnotatedString(currentValue))
        }
    }

    // readOnly and a no-op onValueChange keep the shown text equal to value. The shared
    // interactionSource is what feeds taps to the collector above.
    OutlinedTextField(
        value = value,
        modifier = modifier.clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .indication(interactionSource, LocalIndication.current),
        readOnly = true,
        onValueChange = {},
        label = { Text("AdsId") },
        trailingIcon = { Icon(imageVector = Icons.Default.ContentCopy, contentDescription = "Copy icon") },
        singleLine = true,
        interactionSource = interactionSource,
    )
}
