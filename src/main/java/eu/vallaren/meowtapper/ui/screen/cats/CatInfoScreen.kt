/*
 * Shows one cat's details: CatInfoScreen collects the view model's UI state, asks for the cat
 * while loading, goes back once it is deleted, and passes loaded data to CatInfoContent.
 * CatInfoContent fills CatScreen with the breed image, an editable name, the breed label and the
 * description. The image, name and label are shared elements keyed by cat id. Renaming and
 * deleting go through CatInfoActions, which the view model is passed as. Deletion waits for a
 * confirmation dialog.
 */
package eu.vallaren.meowtapper.ui.screen.cats

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.PaddingValues
import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.navigation.INavigationRouter
import eu.vallaren.meowtapper.ui.elements.EditableText
import eu.vallaren.meowtapper.ui.elements.StyledDialog
import eu.vallaren.meowtapper.ui.parts.CatScreen

/**
 * Both scopes must come from the caller, because the shared-element modifiers below need the
 * transition scope and the matching visibility scope.
 */
context(SharedTransitionScope, AnimatedVisibilityScope)
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun CatInfoScreen(
    navigationRouter: INavigationRouter,
    catId: Long
) {
    // hiltViewModel scopes the view model to the current navigation entry, so recompositions reuse
    // the same instance and state.
    val viewModel = hiltViewModel<CatInfoViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // A plain local that is rebuilt on every recomposition. It stays null unless the state is
    // Success, so the content slot draws nothing while loading or after deletion.
    var data: CatInfoUIData? = null

    // Loading asks for the cat identified by catId. Deleted navigates inside a LaunchedEffect
    // keyed on the state, so returnBack runs once for that state, not on each recomposition.
    when (val state = state) {
        is CatInfoUIState.Loading -> viewModel.fetchCat(catId)
        is CatInfoUIState.Success -> data = state.data
        is CatInfoUIState.Deleted -> LaunchedEffect(state) {
            navigationRouter.returnBack()
        }
    }

    // The top bar and its back button show in every state, so the user can leave even while the
    // cat is still loading.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(
                        onClick = navigationRouter::returnBack,
                        content = { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) }
                    )
                }
            )
        },
        content = { paddingValues ->
            if (data == null) return@Scaffold

            CatInfoContent(
                paddingValues,
                data!!,
                viewModel,
            )
        }
    )
}

/**
 * Gets the same two scopes from CatInfoScreen so that sharedElement can refer to
 * this@AnimatedVisibilityScope.
 */
context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
private fun CatInfoContent(
    paddingValues: PaddingValues,
    data: CatInfoUIData,
    actions: CatInfoActions
) {
    // Plain remember keeps the dialog flag across recompositions but not across configuration
    // changes.
    var deleting by remember { mutableStateOf(false) }
    val cat = data.cat

    // Dismissing and Cancel both clear the flag. Yes only calls deleteCat and leaves the flag set,
    // so leaving the screen depends on the Deleted state that CatInfoScreen handles.
    if (deleting)
        StyledDialog(
            onDismissRequest = { deleting = false },
            buttons = {
                TextButton(
                    onClick = { deleting = false },
                    content = { Text("Cancel") }
                )
                Button(
                    onClick = { actions.deleteCat() },
                    content = { Text("Yes") }
                )
            },
            content = {
                Text(
                    stringResource(R.string.abandon_cat, data.cat.name),
                    style = MaterialTheme.typography.titleLarge
                )
                Text(stringResource(R.string.abandon_cat_desc))
            }
        )

    // Each shared key joins a prefix with the cat id, so cat 7 gives "catImage_7", "catName_7" and
    // "catSubLabel_7". A screen using the same keys animates these elements into place.
    CatScreen(
        Modifier.padding(paddingValues),
        catImage = {
            Image(
                painterResource(cat.breed.icon),
                contentDescription = null,
                modifier = 
                    Modifier
                        .fillMaxWidth()
                        .sharedElement(
                            rememberSharedContentState("catImage_${cat.id}"),
                            this@AnimatedVisibilityScope
                        )
            )
        },
        catName = {
            EditableText(
                cat.name,
                { newName ->
                    actions.changeName(newName)
                },
                Modifier
                    .fillMaxWidth()
                    .sharedElement(
                        rememberSharedContentState("catName_${cat.id}"),
                        this@AnimatedVisibilityScope
                    )
            )
        },
        catSubLabel = {
            Text(
                stringResource(cat.breed.label),
                modifier = 
                    Modifier
                        .fillMaxWidth()
                        .sharedElement(
                            rememberSharedContentState("catSubLabel_${cat.id}"),
                            this@AnimatedVisibilityScope
                        )
            )
        },
        catInfo = {
            Text(
                stringResource(cat.breed.description),
                modifier = Modifier.weight(1f)
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Abandon only opens the confirmation dialog. The cat is deleted only through the
                // dialog's Yes button.
                OutlinedButton(
                    { deleting = true }
                ) {
                    Icon(Icons.Outlined.Inventory2, null)
                    Text("Abandon")
                }
            }
        }
    )
}
