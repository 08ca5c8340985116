/*
 * Shows a string next to an edit button, and the button swaps them for a single-line text field
 * and a check button. The draft stays in local state until the keyboard's Done action or the check
 * button passes it to onTextChanged and leaves edit mode. The shown text only changes if the
 * caller then passes the new value back as text.
 */
package eu.vallaren.meowtapper.ui.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor

@Composable
fun EditableText(text: String, onTextChanged: (String) -> Unit, modifier: Modifier = Modifier) {
    // Not keyed on text, so edit mode stays on even when the caller changes text.
    val isEditing = remember { mutableStateOf(false) }
    // Keyed on text, so a new value from the caller throws away the draft and starts it again from
    // that value.
    val newText = remember(text) { mutableStateOf(text) }
    val focusRequester = remember { FocusRequester() }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (isEditing.value) {
            // BasicTextField adds no theme colours, so the text and cursor take the surrounding
            // content colour.
            val textStyle = LocalTextStyle.current.copy(color = LocalContentColor.current)
            BasicTextField(
                value = newText.value,
                onValueChange = { newText.value = it },
                modifier = Modifier.focusRequester(focusRequester),
                textStyle = textStyle,
                keyboardActions = KeyboardActions(onDone = {
                    isEditing.value = false
                    onTextChanged(newText.value)
                    newText.value = text
                }),
                singleLine = true,
                cursorBrush = SolidColor(LocalContentColor.current)
            )
            // Same steps as Done: leave edit mode, report the draft, then reset it to the current
            // text.
            IconButton(onClick = {
                isEditing.value = false
                onTextChanged(newText.value)
                newText.value = text
            }) {
                Icon(imageVector = Icons.Default.Check, contentDescription = "Done")
            }
            // Runs after the field enters composition, so the focusRequester modifier is attached
            // before focus is requested.
            LaunchedEffect(isEditing.value) {
                focusRequester.requestFocus()
            }
        } else {
            Text(text = text)
            // Reloads the draft from text so the field opens showing the current value.
            IconButton(onClick = {
                newText.value = text
                isEditing.value = true
            }) {
                Icon(imageVector = Icons.Default.Edit, contentDescription = "Edit")
            }
        }
    }
}
