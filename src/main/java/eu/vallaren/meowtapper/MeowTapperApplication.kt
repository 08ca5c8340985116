/*
 * Application class marked for Hilt, which sets up dependency injection app-wide.
 */
package eu.vallaren.meowtapper

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MeowTapperApplication : Hilt_MeowTapperApplication()
