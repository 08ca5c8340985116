/*
 * Renders the home screen of a tapping game: the point total and rate, a bowl button that adds
 * points, and a draggable list of owned foods, all inside a scaffold with a top bar, a nav bar and
 * a shop button. HomeScreen collects the view model's UI state and passes its data to
 * HomeScreenContent. HomeScreenContent measures its own parts with onGloballyPositioned to size
 * the ExpandableList. While the data carries an obtained cat, a confetti dialog sits over the
 * content until the view model's dismiss action runs.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package eu.vallaren.meowtapper.ui.screen.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.navigation.Destination
import eu.vallaren.meowtapper.navigation.INavigationRouter
import eu.vallaren.meowtapper.ui.elements.ExpandableList
import eu.vallaren.meowtapper.ui.elements.StyledDialog
import eu.vallaren.meowtapper.ui.parts.BowlButton
import eu.vallaren.meowtapper.ui.parts.FoodItem
import eu.vallaren.meowtapper.ui.parts.MainNavBar
import eu.vallaren.meowtapper.ui.parts.MainTopAppBar
import java.util.EnumMap

/**
 * Callers must supply a SharedTransitionScope and an AnimatedVisibilityScope as context receivers
 * to invoke this composable.
 */
context(SharedTransitionScope, AnimatedVisibilityScope)
@Composable
fun HomeScreen(navigationRouter: INavigationRouter) {
	// hiltViewModel scopes the instance to the current ViewModelStoreOwner, such as the navigation
	// back stack entry, so it survives recomposition and configuration changes.
	val viewModel = hiltViewModel<HomeViewModel>()
	// collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
	val uiState by viewModel.uiState.collectAsStateWithLifecycle()
	
	// Any state other than Success renders with a default HomeUIData(), so the screen shows
	// default values instead of a separate loading or error view.
	val data = when(val state = uiState) {
        is HomeUIState.Success -> state.data
	    else -> HomeUIData()
	}
	
	Scaffold(
        topBar = { MainTopAppBar(navigationRouter = navigationRouter) },
        bottomBar = { MainNavBar(navigationRouter, Destination.HomeScreen) },
		floatingActionButton = {
            ExtendedFloatingActionButton(
                text = {
                    Text(stringResource(R.string.buy_food))
                },
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.icon_shop),
                        contentDescription = null
                    )
                },
                onClick = navigationRouter::navigateToShop,
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary
            )
        }
    ) {
        // `it` is the scaffold's inner padding, and the view model is passed as HomeScreenActions,
        // so the content sees only that action interface.
        HomeScreenContent(it, viewModel, data)
        // data is a local val, so this null check smart-casts obtainedCat to a non-null OwnedCat
        // for the call below.
        if (data.obtainedCat != null) {
            ObtainedCatDialog(
                data.obtainedCat,
                {
                    // The obtained cat must have a non-null id; the !! throws otherwise.
                    navigationRouter.navigateToCatInfo(data.obtainedCat.id!!)
                    // The "show me" path ends with the same dismiss call as the dismiss button,
                    // after navigating.
                    viewModel.dismissObtainedCat()
                },
                viewModel::dismissObtainedCat
            )
        }
    }
}

@Composable
private fun ObtainedCatDialog(
    cat: OwnedCat,
    onSee: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The composition loads asynchronously; until it is ready the delegate yields null, and
    // LottieAnimation draws nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_confetti))

    // Tapping outside does not close the dialog, but the default dismissOnBackPress still routes a
    // back press to onDismiss.
    StyledDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = false),
        buttons = {
            TextButton(
                onClick = onSee
            ) {
                Text(stringResource(R.string.show_me))
            }
            TextButton(
                onClick = onDismiss
            ) {
                Text(stringResource(R.string.dismiss))
            }
        }
    ) {
        Text(
            text = stringResource(R.string.obtain_cat_title),
            style = typography.titleLarge
        )
        Column(
            horizontalAlignment = CenterHorizontally
        ) {
            // Both children share this 256dp box anchored at the top start, and the animation is
            // declared later, so the confetti draws over the cat image.
            Box(
                modifier = Modifier.size(256.dp),
                contentAlignment = TopStart
            ) {
                Image(
                    painter = painterResource(cat.breed.icon),
                    contentDescription = null
                )
                LottieAnimation(composition)
            }
            Text(
                text = cat.name,
                style = typography.headlineSmall,
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = stringResource(cat.breed.label),
                color = colorScheme.outline,
                style = typography.titleMedium,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun HomeScreenContent(paddingValues: PaddingValues, actions: HomeScreenActions, data: HomeUIData) {
    // This is the pixels-per-dp factor used to turn the dp gaps below into pixels for the height
    // arithmetic.
    val density = LocalDensity.current.density
	// All three heights are in pixels and stay 0 until the first layout pass reports sizes.
	// Writing them triggers a recomposition with the measured values.
	var topTextHeight by remember { mutableIntStateOf(0) }
    var listMinHeight by remember { mutableIntStateOf(0) }
    var listMaxHeight by remember { mutableIntStateOf(0) }
	
    Column(
		modifier = Modifier
			.padding(paddingValues)
            .onGloballyPositioned {
                // The whole column's height inside the scaffold padding, used as the upper bound
                // the list may expand to.
                listMaxHeight = it.size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
		Column(
			modifier = Modifier
				.padding(16.dp)
				.fillMaxWidth(),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = CenterHorizontally
		) {
            Column(
                modifier = Modifier.onGloballyPositioned {
                    // Adds 32dp to cover the parent's 16dp top padding plus the 16dp spacedBy gap
                    // below this block. For example, a 200px block at density 2.5 gives 200 + 80 =
                    // 280.
                    topTextHeight = it.size.height + (32 * density).toInt()
                },
                horizontalAlignment = CenterHorizontally
            ){
                Text(
                    text = stringResource(R.string.point_count, data.points),
                    style = typography.displaySmall,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.point_rate, data.tapPower),
                    color = colorScheme.outline,
                    style = typography.labelLarge
                )
            }
			// Each tap on the bowl calls addPoint once.
			BowlButton { actions.addPoint() }
            Text(
                text = stringResource(R.string.home_hint),
                color = colorScheme.outline,
                style = typography.labelLarge
            )
		}
        // The expanded list stops just below the point texts. For example, listMaxHeight 2000 and
        // topTextHeight 280 give a maxHeight of 1720, so the counter stays visible.
        ExpandableList(
            minHeight = listMinHeight,
            maxHeight = listMaxHeight - topTextHeight,
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    // Because the list fills the remaining size, its collapsed height is the space
                    // left under the bowl and hint.
                    listMinHeight = it.size.height
                }
        ) {
            FoodList(data.ownedFoods)
        }
    }
}

/**
 * stickyHeader is still experimental in Compose foundation, which requires this opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FoodList(foods: EnumMap<Food, Float>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            )
            .background(colorScheme.surface)
            .padding(top = 8.dp),
        horizontalAlignment = CenterHorizontally,
    ) {
        // The drag handle applies widthIn before fillMaxWidth, so it takes half of the clamped
        // maximum. On a 400dp-wide list the limit drops to 200dp, and the handle is 100dp wide and
        // 4dp tall.
        Box(
            modifier = Modifier
                .widthIn(min = 16.dp, max = 200.dp)
                .fillMaxWidth(0.5f)
                .height(4.dp)
                .clip(CircleShape)
                .background(colorScheme.surfaceVariant)
        )

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The header stays pinned at the top of the LazyColumn while the food rows scroll
            // under it. Its surface background keeps the rows from showing through.
            stickyHeader {
                ListItem(
                    colors = ListItemDefaults.colors(colorScheme.surface),
                    headlineContent = { Text(stringResource(R.string.active_food)) }
                )
            }

            // An empty map produces a single placeholder row instead of no items.
            if (foods.isNotEmpty()) {
                // An EnumMap iterates in Food's declaration order, so rows always appear in that
                // fixed order. No keys are given, so items are identified by position.
                foods.forEach{ (k, v) ->
                    item {
                        FoodItem(k, v)
                    }
                }
            } else {
                item {
                    ListItem(
                        colors = ListItemDefaults.colors(colorScheme.surface),
                        headlineContent = { Text(stringResource(R.string.no_food_items)) }
                    )
                }
            }
        }
    }
}
