package eu.vallaren.meowtapper.ui.screen.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambdas used by the shop screen.
 */
internal object `ComposableSingletons$ShopScreenKt` {
    /**
     * Lambda-1: icon content
     */
    @JvmField
    internal var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -929579097,
        false,
        @Composable {
            // A null description marks this icon as decorative, so any label must come from its
            // surrounding control.
            Icon(
                imageVector = Icons.Default.ShoppingCart,
                contentDescription = null,
            )
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Lambda-2: back navigation icon
     */
    @JvmField
    internal var `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        812828998,
        false,
        @Composable {
            // The auto-mirrored arrow flips in right-to-left layouts, so it keeps pointing "back"
            // there. A null description leaves the icon unannounced by screen readers.
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = null,
            )
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Every call returns the one shared instance held in the field.
     */
    fun `getLambda-1$app_release`(): Function2<Composer, Int, Unit> = `lambda-1`

    fun `getLambda-2$app_release`(): Function2<Composer, Int, Unit> = `lambda-2`
}
