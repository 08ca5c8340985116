/*
 * Draws the centered top app bar with a fixed title and a settings button that calls the router's
 * navigateToSettings. Like the bottom bar, it needs a shared-transition scope and an
 * animated-visibility scope as context so it can stay fixed across screen changes.
 */
package eu.vallaren.meowtapper.ui.parts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.navigation.INavigationRouter

context(SharedTransitionScope, AnimatedVisibilityScope)
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MainTopAppBar(
    navigationRouter: INavigationRouter
) {
    // Every screen that shows this bar must use the same key, "MainTopAppBar", so the transition
    // treats them as one element, and enter and exit set to None keep the bar from animating in or
    // out.
    CenterAlignedTopAppBar(
        title = {
            Text("Meowtapper v0.6.2 Demo")
        },
        modifier = Modifier.sharedBounds(
            rememberSharedContentState("MainTopAppBar"),
            animatedVisibilityScope = this@AnimatedVisibilityScope,
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ),
        actions = {
            IconButton(
                onClick = { navigationRouter.navigateToSettings() }
            ) {
                Icon(
                    painterResource(R.drawable.settings),
                    contentDescription = null
                )
            }
        }
    )

}
