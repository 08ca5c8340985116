/*
 * Maps each screen to the route string used for navigation; parameterised screens build theirs
 * from an argument.
 */
package eu.vallaren.meowtapper.navigation

sealed class Destination(val route: String) {
    object HomeScreen: Destination("home")
    object ShopScreen: Destination("shop")
    object CatsScreen: Destination("cats")
    /**
     * For example, catId 5 yields the route "cats/5".
     */
    data class CatInfoScreen(val catId: Any): Destination("cats/$catId")

    object CatalogScreen: Destination("catalog")
    data class BreedInfoScreen(val breedName: String): Destination("catalog/$breedName")
    object SettingsScreen: Destination("settings")
}
