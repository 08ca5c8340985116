/*
 * Builds the app's navigation host, mapping each Destination route to its screen and handing every
 * screen the same navigation router. By default the controller and router are remembered across
 * recompositions, and the default router wraps whichever controller is passed in, so screens and
 * the host drive one back stack. Breed info and cat info read their arguments from the back stack
 * entry. Shop and settings slide in vertically, in opposite directions.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package eu.vallaren.meowtapper.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import eu.vallaren.meowtapper.ui.screen.SettingsScreen
import eu.vallaren.meowtapper.ui.screen.catalog.BreedInfoScreen
import eu.vallaren.meowtapper.ui.screen.catalog.CatalogScreen
import eu.vallaren.meowtapper.ui.screen.cats.CatInfoScreen
import eu.vallaren.meowtapper.ui.screen.cats.CatsScreen
import eu.vallaren.meowtapper.ui.screen.home.HomeScreen
import eu.vallaren.meowtapper.ui.screen.home.ShopScreen

/**
 * Callers must supply a SharedTransitionScope, which reaches each screen with the destination's
 * own animated scope as context receivers, so screens can share elements across transitions.
 */
context(SharedTransitionScope)
@Composable
fun NavGraph(
    navHostController: NavHostController = rememberNavController(),
    navigationRouter: INavigationRouter = remember { NavigationRouter(navHostController) },
    startDestination: Destination
) {
    // The start route is given as a string, so it has to equal one of the routes registered below.
    NavHost(
        navController = navHostController,
        startDestination = startDestination.route,
    ) {
        composable(Destination.HomeScreen.route) {
            HomeScreen(navigationRouter)
        }
        // Shop rises from below when opened and drops back down when popped; routes without their
        // own transitions use the NavHost defaults.
        composable(
            Destination.ShopScreen.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
            },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
            }
        ) {
            ShopScreen(navigationRouter)
        }
        composable(Destination.CatalogScreen.route) {
            CatalogScreen(navigationRouter)
        }
        // Building the route with the literal "{breedName}" placeholder turns it into a pattern
        // whose argument name matches the navArgument declared here; the !! below throws if the
        // entry carries no such string.
        composable(
            Destination.BreedInfoScreen("{breedName}").route,
            listOf(navArgument("breedName") { type = NavType.StringType })
        ) {
            BreedInfoScreen(
                navigationRouter,
                it.arguments?.getString("breedName")!!
            )
        }
        composable(Destination.CatsScreen.route) {
            CatsScreen(navigationRouter)
        }
        // Declaring catId as LongType lets getLong read it, and a path segment that does not parse
        // as a long will not match this route.
        composable(
            Destination.CatInfoScreen("{catId}").route,
            listOf(navArgument("catId") { type = NavType.LongType })
        ) {
            CatInfoScreen(navigationRouter, it.arguments?.getLong("catId")!!)
        }
        // Settings mirrors shop: it slides down from the top when opened and back up when popped.
        composable(
            Destination.SettingsScreen.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down)
            },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up)
            }
        ) {
            SettingsScreen(navigationRouter)
        }
    }
}
