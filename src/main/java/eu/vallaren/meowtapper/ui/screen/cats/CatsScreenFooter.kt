/*
 * Shows the points and the bed count from CatsUIData in one list item, with a button that calls
 * actions.buyBed.
 */
package eu.vallaren.meowtapper.ui.screen.cats

import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.vallaren.meowtapper.R

/**
 * The points and beds, and the button that buys one more bed.
 */
@Composable
fun CatsScreenFooter(data: CatsUIData, actions: CatsActions) {
    // The button is always enabled, because whether the points cover a bed is not checked here.
    ListItem(
        headlineContent = { Text(stringResource(R.string.point_count, data.points)) },
        supportingContent = { Text(stringResource(R.string.bed_count, data.catBeds)) },
        trailingContent = {
            Button(onClick = actions::buyBed) {
                Text(stringResource(R.string.bed_buy))
            }
        }
    )
}
