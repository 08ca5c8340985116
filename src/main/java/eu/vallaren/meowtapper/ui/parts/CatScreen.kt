/*
 * Lays out the page of one cat or breed as a padded, full-size column whose slots sit 8 dp apart.
 * The picture sits in a centered box no taller than 160 dp. The name and sub-label slots get
 * headline and title text styles, which their Text calls inherit unless they set their own. The
 * info slot runs in the same column scope, so its items keep the 8 dp spacing.
 */
package eu.vallaren.meowtapper.ui.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The page of one cat or breed: the picture over the name, the sub-label and the info.
 */
@Composable
fun CatScreen(
    modifier: Modifier = Modifier,
    catImage: @Composable () -> Unit,
    catName: @Composable () -> Unit,
    catSubLabel: @Composable () -> Unit,
    catInfo: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(Modifier.fillMaxWidth().heightIn(max = 160.dp), contentAlignment = Alignment.Center) {
            catImage()
        }
        ProvideTextStyle(MaterialTheme.typography.headlineSmall) { catName() }
        ProvideTextStyle(MaterialTheme.typography.titleMedium) { catSubLabel() }
        catInfo()
    }
}
