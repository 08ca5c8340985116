/*
 * Renders the breed catalog. The screen composable gets its view model from Hilt, collects the
 * owned-breed set with lifecycle awareness, and passes it with a navigation callback to a private
 * content composable inside a scaffold with the app bars. The content lists every CatBreed entry
 * in declaration order under a header showing the discovered percentage, and styles each row by
 * whether that breed is in the owned set. Each row's texts and image are tagged as shared elements
 * keyed by breed name, so both composables need the SharedTransitionScope and
 * AnimatedVisibilityScope context receivers.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package eu.vallaren.meowtapper.ui.screen.catalog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.navigation.Destination
import eu.vallaren.meowtapper.navigation.INavigationRouter
import eu.vallaren.meowtapper.ui.parts.MainNavBar
import eu.vallaren.meowtapper.ui.parts.MainTopAppBar

/**
 * Both receivers are only passed through here so that CatalogScreenContent can call sharedElement
 * with the animated-visibility scope.
 */
context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
fun CatalogScreen(
    navigationRouter: INavigationRouter,
) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, and the
    // collection pauses while the lifecycle is below STARTED.
    val catalogViewModel: CatalogViewModel = hiltViewModel()
    val ownedBreeds by catalogViewModel.ownedBreeds.collectAsStateWithLifecycle()

    // The scaffold's padding is forwarded to the list so rows are not drawn under the top and
    // bottom bars.
    Scaffold(
        topBar = { MainTopAppBar(navigationRouter) },
        bottomBar = { MainNavBar(navigationRouter, Destination.CatalogScreen) },
    ) { paddingValues ->
        CatalogScreenContent(
            paddingValues = paddingValues,
            ownedBreeds = ownedBreeds,
            onClick = { navigationRouter.navigateToBreed(it) })
    }
}

/**
 * onClick receives the enum constant's name, which CatalogScreen forwards unchanged to
 * navigateToBreed.
 */
context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
private fun CatalogScreenContent(
    paddingValues: PaddingValues,
    ownedBreeds: Set<CatBreed>,
    onClick: (String) -> Unit,
) {
    println(ownedBreeds)

    LazyColumn(
        modifier = Modifier.padding(paddingValues),
    ) {
        // The percentage divides the owned count as a float by the total entry count, scales by
        // 100 and rounds. For example, 3 owned of 8 gives 37.5, which rounds to 38. If there were
        // no entries, 0f/0 is NaN and Math.round yields 0.
        item {
            Text(
                text = stringResource(
                    R.string.breed_discovered_percent, Math.round(ownedBreeds.size.toFloat() / CatBreed.entries.size * 100)
                ),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }

        // Iterating over all entries, not the owned set, means undiscovered breeds still appear,
        // each as its own lazy item.
        for (breed in CatBreed.entries) {
            item {
                val discovered = breed in ownedBreeds

                // Undiscovered breeds are shown in muted outline colours
                val colors =
                    if (discovered) ListItemDefaults.colors() else ListItemDefaults.colors(
                        headlineColor = MaterialTheme.colorScheme.outline, overlineColor = MaterialTheme.colorScheme.outlineVariant
                    )

                // The shared-element keys combine a fixed prefix with breed.name. A transition
                // only pairs with a destination that uses the identical key strings. Undiscovered
                // rows also draw the image at half alpha, and a click reports the breed by name.
                ListItem(headlineContent = {
                    Text(
                        text = stringResource(breed.label),
                        modifier = Modifier.sharedElement(
                            rememberSharedContentState("breedSubLabel_${breed.name}"),
                            animatedVisibilityScope = this@AnimatedVisibilityScope
                        )
                    )
                }, overlineContent = {
                    Text(
                        text = stringResource(if (discovered) R.string.breed_discovered else R.string.breed_undiscovered),
                        modifier = Modifier.sharedElement(
                            rememberSharedContentState("breedLabel_${breed.name}"),
                            animatedVisibilityScope = this@AnimatedVisibilityScope
                        )
                    )
                }, leadingContent = {
                    Image(
                        painter = painterResource(breed.icon),
                        modifier = Modifier
                            .size(64.dp)
                            .sharedElement(
                                rememberSharedContentState("breedImage_${breed.name}"),
                                animatedVisibilityScope = this@AnimatedVisibilityScope
                            ),
                        alpha = if (discovered) 1f else 0.5f,
                        contentDescription = null
                    )
                }, trailingContent = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }, modifier = Modifier.clickable { onClick(breed.name) }, colors = colors
                )
            }
        }
    }
}
