package eu.vallaren.meowtapper

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MeowTapperApplication : Application()
