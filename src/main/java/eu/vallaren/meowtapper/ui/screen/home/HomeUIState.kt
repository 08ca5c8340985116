/*
 * Home screen state: either Loading with no data, or Success carrying a HomeUIData.
 */
package eu.vallaren.meowtapper.ui.screen.home

sealed class HomeUIState {
    data object Loading : HomeUIState()
    data class Success(val data: HomeUIData) : HomeUIState()
}
