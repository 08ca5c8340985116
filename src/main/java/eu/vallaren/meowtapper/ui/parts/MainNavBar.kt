/*
 * Draws the bottom navigation bar with three items: Home, Cats and Catalog. Each item is
 * highlighted when it matches the passed destination, and a tap calls the matching router method.
 * The bar must run inside both a shared-transition scope and an animated-visibility scope. It is
 * registered as shared bounds so it stays in place while screens change around it.
 */
package eu.vallaren.meowtapper.ui.parts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.navigation.Destination
import eu.vallaren.meowtapper.navigation.INavigationRouter

/**
 * Both scopes are context receivers. sharedBounds and rememberSharedContentState come from
 * SharedTransitionScope, and the AnimatedVisibilityScope is passed explicitly as
 * this@AnimatedVisibilityScope.
 */
context(SharedTransitionScope, AnimatedVisibilityScope)
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun MainNavBar(
    router: INavigationRouter,
    destination: Destination,
) {
    // The key "MainNavBar" pairs this bar with the bar on the incoming screen, and with enter and
    // exit set to None it does not fade or slide.
    NavigationBar(
        modifier = Modifier
            .sharedBounds(
                rememberSharedContentState("MainNavBar"),
                animatedVisibilityScope = this@AnimatedVisibilityScope,
                enter = EnterTransition.None,
                exit = ExitTransition.None
            )
    ) {
        // Selection is a plain equality check against the destination, so a destination that is
        // none of these three leaves every item unhighlighted.
        NavigationBarItem(
            selected = destination == Destination.HomeScreen,
            onClick = router::navigateHome,
            icon = {
                Icon(
                    painter = painterResource(R.drawable.icon_dog_bowl),
                    contentDescription = null
                )
            },
            label = { Text("Home") }
        )
        NavigationBarItem(
            selected = destination == Destination.CatsScreen,
            onClick = router::navigateToCats,
            icon = {
                Icon(
                    painter = painterResource(R.drawable.icon_cat_paw),
                    contentDescription = null
                )
            },
            label = { Text("Cats") }
        )
        NavigationBarItem(
            selected = destination == Destination.CatalogScreen,
            onClick = router::navigateToCatalog,
            icon = {
                Icon(
                    painter = painterResource(R.drawable.icon_book_2),
                    contentDescription = null
                )
            },
            label = { Text("Catalog") }
        )
    }
}
