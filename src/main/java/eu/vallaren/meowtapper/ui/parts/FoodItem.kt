/*
 * Renders one food entry as a Material 3 list row with its icon, name, boost and uses stats, held
 * amount and an optional add action. The enabled flag mutes the text colors, fades the icon and
 * recolors the price together. A non-null onAdd turns on both the price label and the add button,
 * so passing null gives a display-only row.
 */
package eu.vallaren.meowtapper.ui.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.data.Food

/**
 * The amount is shown as a Float through the item_amount string, independent of the enabled flag.
 */
@Composable
fun FoodItem(
    food: Food,
    amount: Float,
    enabled: Boolean = true,
    onAdd: (() -> Unit)? = null
) {
    // Disabled items get muted headline and supporting text
    val colors = if (enabled) {
        ListItemDefaults.colors()
    } else {
        ListItemDefaults.colors(
            headlineColor = MaterialTheme.colorScheme.outline,
            supportingColor = MaterialTheme.colorScheme.outlineVariant
        )
    }
    ListItem(
        headlineContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(stringResource(food.label))
                // The price appears only beside an add action, in tertiary when enabled and error
                // when disabled, so it stays prominent even while the headline is muted.
                if (onAdd != null) Text(
                    stringResource(R.string.point_count_short, food.price),
                    color = if (enabled) {
                        MaterialTheme.colorScheme.tertiary
                    } else {
                        MaterialTheme.colorScheme.error
                    }
                )
            }
        },
        supportingContent = { Text(stringResource(R.string.food_stats, food.boost, food.uses)) },
        leadingContent = {
            Image(
                painterResource(food.icon), null,
                Modifier.size(48.dp),
                alpha = if (enabled) 1f else .25f
            )
        },
        trailingContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.item_amount, amount),
                    style = MaterialTheme.typography.labelMedium,
                    color = if (amount > 0) {
                        Color.Unspecified
                    } else {
                        MaterialTheme.colorScheme.outline
                    }
                )

                // The button's enabled state follows the row's, so a disabled row shows the button
                // but never invokes onAdd.
                if (onAdd != null) IconButton(onAdd, enabled = enabled) {
                    Icon(Icons.Default.Add, null)
                }
            }
        },
        colors = colors
    )
}
