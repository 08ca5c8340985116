/*
 * State for the cats screen, defaulting to zero points, no beds and no cats.
 */
package eu.vallaren.meowtapper.ui.screen.cats

import eu.vallaren.meowtapper.model.OwnedCat

data class CatsUIData(
  val points: Long = 0,
  val catBeds: Int = 0,
  val ownedCats: List<OwnedCat> = listOf()
)
