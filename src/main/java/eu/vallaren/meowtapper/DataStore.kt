package eu.vallaren.meowtapper

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The one Preferences DataStore of the app, holding points and cat beds (see Constants).
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
