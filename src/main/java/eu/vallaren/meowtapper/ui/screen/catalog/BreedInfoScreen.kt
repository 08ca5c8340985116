/*
 * Shows the detail screen for one cat breed. BreedInfoScreen turns the route's breed name into a
 * CatBreed and reads the owned breeds from CatalogViewModel to decide whether the breed is
 * discovered. It passes the breed and that flag to BreedInfoScreenContent inside a Scaffold that
 * has a back button. The content fills CatScreen's slots with the image, label, discovery status
 * and description. The image, label and status text are shared elements keyed by the breed name,
 * so both composables need the SharedTransitionScope and AnimatedVisibilityScope context
 * receivers.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)

package eu.vallaren.meowtapper.ui.screen.catalog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.navigation.INavigationRouter
import eu.vallaren.meowtapper.ui.parts.CatScreen

context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
fun BreedInfoScreen(
    navigationRouter: INavigationRouter,
    breedName: String
) {
    val viewModel = hiltViewModel<CatalogViewModel>()
    // valueOf throws IllegalArgumentException unless breedName exactly matches a constant's name,
    // so a misspelled route argument crashes this screen.
    val breed = CatBreed.valueOf(breedName)
    // Collecting with the lifecycle recomposes the screen whenever the owned set changes, but only
    // while the lifecycle is at least STARTED.
    val ownedBreeds by viewModel.ownedBreeds.collectAsStateWithLifecycle()
    // This flag is recomputed on every recomposition and drives the status text, the icon and its
    // tint below.
    val discovered = breed in ownedBreeds

    Scaffold(
        topBar = {
            TopAppBar({}, navigationIcon = {
                IconButton(onClick = { navigationRouter.returnBack() }) {
                    // With a null content description, screen readers announce no label for the
                    // back button.
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        null
                    )
                }
            })
        }
    ) { paddingValues ->
        BreedInfoScreenContent(paddingValues, breed, discovered)
    }
}

context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
private fun BreedInfoScreenContent(
    paddingValues: PaddingValues,
    breed: CatBreed,
    discovered: Boolean
) {
    // The lambdas are passed by position, so their order decides which CatScreen slot each one
    // fills.
    CatScreen(
        Modifier.padding(paddingValues),
        {
            // Shared elements pair by key. A key such as "breedImage_" plus the breed name must
            // match exactly wherever the same breed's image is marked.
            Image(
                painterResource(breed.icon),
                null,
                Modifier.fillMaxWidth().sharedElement(
                    rememberSharedContentState("breedImage_${breed.name}"),
                    this@AnimatedVisibilityScope
                )
            )
        },
        {
            Text(
                stringResource(breed.label),
                Modifier.fillMaxWidth().sharedElement(
                    rememberSharedContentState("breedLabel_${breed.name}"),
                    this@AnimatedVisibilityScope
                )
            )
        },
        {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The status text is shared under its own key, even though its string changes
                // between the discovered and undiscovered wording.
                Text(
                    stringResource(if (discovered) R.string.breed_discovered else R.string.breed_undiscovered),
                    Modifier.sharedElement(
                        rememberSharedContentState("breedSubLabel_${breed.name}"),
                        this@AnimatedVisibilityScope
                    )
                )

                // The icon is not a shared element. A discovered breed gets a tertiary-tinted
                // check, and an undiscovered one gets an error-tinted lock.
                Icon(
                    if (discovered) Icons.Default.Done else Icons.Default.Lock,
                    null, tint = if (discovered) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.error
                )
            }
        },
        {
            // The description has no shared key, so it takes no part in the shared transition.
            Text(stringResource(breed.description))
        }
    )
}
