/*
 * Shows the cat beds as a scrolling list, one row per bed, filled in order with owned cats and the
 * rest labelled empty, followed by a footer. CatsScreen reads state from a Hilt-provided
 * CatsViewModel and wraps the content in a Scaffold with top and bottom bars. Tapping a filled row
 * navigates to that cat's info by id. Each cat's name is a shared element keyed by its id, so both
 * composables need the shared-transition and animated-visibility scopes as context receivers.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package eu.vallaren.meowtapper.ui.screen.cats

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.navigation.Destination
import eu.vallaren.meowtapper.navigation.INavigationRouter
import eu.vallaren.meowtapper.ui.parts.MainNavBar
import eu.vallaren.meowtapper.ui.parts.MainTopAppBar

context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
fun CatsScreen(
    navigationRouter: INavigationRouter,
) {
    // The same view model is later passed as the footer's actions, so it must implement
    // CatsActions.
    val model = hiltViewModel<CatsViewModel>()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Until the state is Success (for example while loading or on error), the list renders from a
    // default CatsUIData and shows whatever bed count that default holds.
    val uiData = when (val state = uiState) {
        is CatsUIState.Success -> state.data
        else -> CatsUIData()
    }

    Scaffold(
        topBar = {
            MainTopAppBar(
                navigationRouter,
            )
        },
        bottomBar = {
            MainNavBar(
                navigationRouter,
                Destination.CatsScreen,
            )
        }
    ) { paddingValues ->
        CatsScreenContent(
            values = paddingValues,
            data = uiData,
            actions = model,
            onClick = { catId: Long ->
                navigationRouter.navigateToCatInfo(catId)
            },
        )
    }
}

context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
private fun CatsScreenContent(
    values: PaddingValues,
    data: CatsUIData,
    actions: CatsActions,
    onClick: (catId: Long) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.padding(values),
    ) {
        // One row per bed; beds without a cat are shown as empty
        for (i in 0..<data.catBeds) {
            // Beds are filled by index. With catBeds = 3 and two owned cats, rows 0 and 1 show
            // cats and row 2 shows the empty label. Owned cats beyond catBeds get no row.
            val cat = if (i < data.ownedCats.size) data.ownedCats[i] else null
            val isEmpty = cat == null
            item {
                // Only filled rows are clickable, and the click assumes the cat's id is non-null.
                ListItem(
                    modifier = if (cat != null) Modifier.clickable { onClick(cat.id!!) } else Modifier,
                    headlineContent = {
                        val name = cat?.name ?: stringResource(R.string.bed_empty)
                        val baseModifier = Modifier.fillMaxWidth()
                        val modifier = if (!isEmpty) {
                            // Shared elements are matched by this key string, so any screen the
                            // name animates to must use the same "catName_<id>" key.
                            baseModifier.sharedElement(
                                state = rememberSharedContentState("catName_${cat!!.id}"),
                                animatedVisibilityScope = this@AnimatedVisibilityScope,
                            )
                        } else {
                            // Empty beds have no cat id to key on, so they get no shared element.
                            baseModifier
                        }

                        Text(
                            modifier = modifier,
                            text = name,
                        )
                    },
                )
            }
        }

        // The footer is the last lazy item, so it scrolls together with the bed rows.
        item {
            CatsScreenFooter(
                data,
                actions,
            )
        }
    }
}
