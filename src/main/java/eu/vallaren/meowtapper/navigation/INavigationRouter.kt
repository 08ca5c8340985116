/*
 * Declares the navigation actions that screens call, with one method per destination plus going
 * back, and exposes the underlying NavController.
 */
package eu.vallaren.meowtapper.navigation

import androidx.navigation.NavController

interface INavigationRouter {
    val navController: NavController

    fun returnBack()

    fun navigateHome()
    fun navigateToShop()
    fun navigateToCats()
    fun navigateToCatInfo(catId: Long)
    fun navigateToCatalog()
    fun navigateToBreed(breedName: String)
    fun navigateToSettings()
}
