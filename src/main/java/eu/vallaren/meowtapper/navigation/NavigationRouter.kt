/*
 * Implements the router on a NavController by turning each request into a Destination route. Home,
 * cats and catalog go through the top-level path; shop, settings and both detail screens are
 * pushed plainly onto the back stack.
 */
package eu.vallaren.meowtapper.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

class NavigationRouter(override val navController: NavController): INavigationRouter {
    override fun returnBack() {
        navController.popBackStack()
    }

    /**
     * Pops everything above the graph's start destination and saves its state, so switching
     * between top-level screens does not grow the stack. launchSingleTop avoids a duplicate entry,
     * and restoreState brings back the target's saved state.
     */
    private fun navigateTopLevel(destination: Destination) {
        navController.navigate(destination.route) {
            launchSingleTop = true
            restoreState = true

            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
        }
    }

    override fun navigateHome() {
        navigateTopLevel(Destination.HomeScreen)
    }

    override fun navigateToShop() {
        navController.navigate(Destination.ShopScreen.route)
    }

    override fun navigateToCats() {
        navigateTopLevel(Destination.CatsScreen)
    }

    override fun navigateToCatInfo(catId: Long) {
        navController.navigate(Destination.CatInfoScreen(catId).route)
    }

    override fun navigateToCatalog() {
        navigateTopLevel(Destination.CatalogScreen)
    }

    override fun navigateToBreed(breedName: String) {
        navController.navigate(Destination.BreedInfoScreen(breedName).route)
    }

    override fun navigateToSettings() {
        navController.navigate(Destination.SettingsScreen.route)
    }
}
