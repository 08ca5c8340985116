/*
 * Screen states: loading, showing a cat, or gone after deletion.
 */
package eu.vallaren.meowtapper.ui.screen.cats

sealed class CatInfoUIState {
  data class Success(val data: CatInfoUIData): CatInfoUIState()
  data object Loading: CatInfoUIState()
  data object Deleted : CatInfoUIState()
}
