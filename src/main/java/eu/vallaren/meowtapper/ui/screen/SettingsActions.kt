package eu.vallaren.meowtapper.ui.screen

/**
 * Callbacks for dismissing, starting a backup, or restoring data from a given code.
 */
interface SettingsActions {
    fun dismiss()
    fun backup()
    fun restore(code: String)
}
