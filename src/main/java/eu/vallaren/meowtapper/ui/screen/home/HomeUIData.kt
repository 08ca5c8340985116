/*
 * Home screen values: a point count, tap power and food amounts keyed by Food, all defaulting to
 * zero or empty, plus a cat that is null by default.
 */
package eu.vallaren.meowtapper.ui.screen.home

import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.model.OwnedCat
import java.util.EnumMap

data class HomeUIData(
    val points: Long = 0L,
    val tapPower: Int = 0,
    val ownedFoods: EnumMap<Food, Float> = EnumMap(Food::class.java),
    val obtainedCat: OwnedCat? = null,
)
