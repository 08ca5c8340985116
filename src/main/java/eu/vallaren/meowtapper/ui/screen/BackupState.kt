/*
 * Models a backup load as either Loading or Ready with its DataBackUp.
 */
package eu.vallaren.meowtapper.ui.screen

sealed class BackupState {
    data object Loading : BackupState() {
        override fun toString() = "Loading"
    }

    data class Ready(val data: DataBackUp) : BackupState()
}
