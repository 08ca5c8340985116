package eu.vallaren.meowtapper.ui.screen

/**
 * Lists the settings UI states: Ready, Loading, Exported carrying a code string, Error carrying a
 * message, and Imported.
 */
sealed class SettingsUIState {
    data object Ready : SettingsUIState() {
        override fun toString() = "Ready"
    }

    data object Loading : SettingsUIState() {
        override fun toString() = "Loading"
    }

    data class Exported(val code: String) : SettingsUIState()
    data class Error(val message: String) : SettingsUIState()

    data object Imported : SettingsUIState() {
        override fun toString() = "Imported"
    }
}
