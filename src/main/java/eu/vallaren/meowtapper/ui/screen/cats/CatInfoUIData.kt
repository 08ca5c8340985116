/*
 * Wraps the owned cat that the detail screen shows once loaded.
 */
package eu.vallaren.meowtapper.ui.screen.cats

import eu.vallaren.meowtapper.model.OwnedCat

class CatInfoUIData(val cat: OwnedCat)
