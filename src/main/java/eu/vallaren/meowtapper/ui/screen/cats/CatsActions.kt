/*
 * Actions the cats screen can trigger; the only one is buying a bed.
 */
package eu.vallaren.meowtapper.ui.screen.cats

interface CatsActions {
  fun buyBed()
}
