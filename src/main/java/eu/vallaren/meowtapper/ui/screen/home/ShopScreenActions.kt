/*
 * Declares the shop screen's single action, buying one given Food.
 */
package eu.vallaren.meowtapper.ui.screen.home

import eu.vallaren.meowtapper.data.Food

interface ShopScreenActions {
    fun buyFood(food: Food)
}
