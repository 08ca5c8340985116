/*
 * Declares the home screen's two callbacks: adding a point and dismissing an obtained cat.
 */
package eu.vallaren.meowtapper.ui.screen.home

interface HomeScreenActions {
    fun addPoint()
    fun dismissObtainedCat()
}
