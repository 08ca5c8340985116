/*
 * Models the cat screen as either loading or showing its collected data.
 */
package eu.vallaren.meowtapper.ui.screen.cats

sealed class CatsUIState {
    data object Loading: CatsUIState()
    data class Success(val data: CatsUIData): CatsUIState()
}
