/*
 * Hosts the app's whole Compose UI in one activity: after the splash screen is installed, the
 * content becomes the app theme wrapping a shared-transition layout, which holds the navigation
 * graph starting at the home screen.
 */
package eu.vallaren.meowtapper

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import dagger.hilt.android.AndroidEntryPoint
import eu.vallaren.meowtapper.navigation.Destination
import eu.vallaren.meowtapper.navigation.NavGraph
import eu.vallaren.meowtapper.ui.theme.MeowTapperTheme

/**
 * Hilt can inject into this activity only with this annotation together with the Hilt_ base class.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
   @OptIn(ExperimentalSharedTransitionApi::class)
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      installSplashScreen()

      setContent {
         MeowTapperTheme {
            // Reading colorScheme inside MeowTapperTheme makes this background follow the theme's
            // surface colour.
            SharedTransitionLayout(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
               // The layout's SharedTransitionScope reaches NavGraph as its context receiver, so
               // screens can share elements across transitions.
               NavGraph(startDestination = Destination.HomeScreen)
            }
         }
      }
   }
}
