/*
 * Shows the shop: a top bar with a back button and the player's point total, above a list of every
 * food with a buy action. ShopScreen gets a Hilt view model, reads its UI state and reduces it to
 * one HomeUIData. It passes the points, owned foods and the view model's buyFood reference to
 * ShopScreenContent, which builds one FoodItem per Food entry. Taps in the list go back to the
 * view model through that reference.
 */
package eu.vallaren.meowtapper.ui.screen.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.navigation.INavigationRouter
import eu.vallaren.meowtapper.ui.parts.FoodItem
import java.util.EnumMap

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShopScreen(navigationRouter: INavigationRouter) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so recompositions and
    // configuration changes reuse the same view model.
    val viewModel: HomeViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // bar and the list.
    val uiState: HomeUIState by viewModel.uiState.collectAsStateWithLifecycle()

    // Any state other than Success renders with a default HomeUIData instead of leaving the screen
    // empty.
    val data: HomeUIData = when (val state = uiState) {
        is HomeUIState.Success -> { state.data }
        else -> { HomeUIData() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Icon(
                        imageVector = Icons.Default.ShoppingCart,
                        contentDescription = null,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            navigationRouter.returnBack()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    Text(
                        text = stringResource(R.string.point_count_short, data.points),
                        modifier = Modifier.padding(
                            horizontal = 16.dp
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        }
    ) { values ->
        ShopScreenContent(values, data.points, data.ownedFoods, viewModel::buyFood)
    }
}

/**
 * Stateless: it gets plain values and a callback, so it does not depend on the view model or its
 * state type.
 */
@Composable
private fun ShopScreenContent (
    values: PaddingValues,
    points: Long,
    foodMap: EnumMap<Food, Float>,
    buyFood: (Food) -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(values)
    ) {
        // Every Food entry gets a row in declaration order, owned or not, and the rows are added
        // without keys.
        Food.entries.forEach { food ->
            item {
                // A food missing from the map shows 0f, and the third argument is true only when
                // the price does not exceed the balance: with 50 points, a price of 50 gives true
                // and 51 gives false.
                FoodItem(
                    food,
                    foodMap[food] ?: 0f,
                    (food.price <= points),
                    onAdd = { buyFood(food) }
                )
            }
        }
    }
}
