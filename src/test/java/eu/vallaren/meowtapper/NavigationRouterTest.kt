/*
 * Drives NavigationRouter over a real NavHostController whose graph has the app's route names,
 * then checks the routes on the back stack after each call. Pushed screens stack and pop one at a
 * time, while top-level moves leave only "home" below them.
 */
package eu.vallaren.meowtapper

import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import eu.vallaren.meowtapper.navigation.NavigationRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationRouterTest {
    /**
     * ComposeNavigator must be registered before the graph's composable destinations can be added;
     * their content is empty since only routes are checked.
     */
    private val nav = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "home") {
            listOf("home", "shop", "cats", "catalog", "settings").forEach { composable(it) {} }
            // catId is typed Long so args.getLong reads it back; breedName is a string.
            composable("cats/{catId}", listOf(navArgument("catId") { type = NavType.LongType })) {}
            composable("catalog/{breedName}", listOf(navArgument("breedName") { type = NavType.StringType })) {}
        }
    }
    private val router = NavigationRouter(nav)
    /**
     * mapNotNull drops back-stack entries with no route, such as the graph's own entry, leaving
     * only screen routes.
     */
    private fun assertStack(vararg routes: String) = assertEquals(routes.toList(), nav.currentBackStack.value.mapNotNull { it.destination.route })
    private val args get() = nav.currentBackStackEntry!!.arguments!!

    @Test
    fun pushedScreensReturnBack() {
        router.navigateToShop()
        router.navigateToSettings()
        assertStack("home", "shop", "settings")
        router.returnBack()
        assertStack("home", "shop")
        router.returnBack()
        assertStack("home")
        router.navigateToCats()
        router.navigateToCatInfo(42)
        // The stack shows the route pattern, not the filled-in id; the id itself is read from the
        // top entry's arguments.
        assertStack("home", "cats", "cats/{catId}")
        assertEquals(42L, args.getLong("catId"))
        router.returnBack()
        router.navigateToBreed("BOMBAY_CAT")
        assertStack("home", "cats", "catalog/{breedName}")
        assertEquals("BOMBAY_CAT", args.getString("breedName"))
        router.returnBack()
        assertStack("home", "cats")
    }

    @Test
    fun topLevelMovesKeepOnlyStartBelow() {
        router.navigateToCats()
        router.navigateToCatInfo(7)
        // Cats and its detail are both dropped, and a second catalog call adds no duplicate, so a
        // top-level move pops back to the start before pushing.
        router.navigateToCatalog()
        router.navigateToCatalog()
        assertStack("home", "catalog")
        router.navigateHome()
        assertStack("home")
    }
}
