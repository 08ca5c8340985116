/*
 * Builds the cat screen's state and lets the user spend points on a cat bed. The points balance
 * and the bed count both come from the preferences DataStore, and the owned cats come from the
 * repository. The three sources are merged into a single uiState flow. buyBed writes the new bed
 * count and balance in one edit, so uiState picks up both through the same store flows.
 */
package eu.vallaren.meowtapper.ui.screen.cats

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import eu.vallaren.meowtapper.Constants
import eu.vallaren.meowtapper.database.ILocalCatRepository
import eu.vallaren.meowtapper.dataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CatsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    catRepository: ILocalCatRepository
):
    ViewModel(),
    CatsActions
{
    // This is a StateFlow so buyBed can read the balance synchronously. It reads 0 until the store
    // first emits, and it only follows the store while something, such as uiState, collects it.
    private val _points: StateFlow<Long> =  context.dataStore.data.map { settings ->
    settings[Constants.POINTS_STORE_KEY] ?: 0L
    } .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0L)

    private val _catBeds =  context.dataStore.data.map { settings ->
        settings[Constants.BEDS_STORE_KEY] ?: Constants.DEFAULT_CAT_BEDS
    }

    private val _ownedCats = catRepository.getOwnedCats()

    // combine waits for one value from each source and then rebuilds Success on every change, so
    // Loading shows until then. Collection stops 5 seconds after the last collector leaves.
    val uiState = combine(_points, _catBeds, _ownedCats) { points, beds, cats ->
        CatsUIState.Success(
            data = CatsUIData(
                points = points,
                catBeds = beds,
                ownedCats = cats
        ))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CatsUIState.Loading)


    override fun buyBed() {
        val cost = Constants.BED_COST.toLong()

        // This check on the cached balance skips launching an edit the user cannot afford, and the
        // edit checks again against the stored value.
        if(_points.value >= cost) {
            viewModelScope.launch {
                // The bed count and points are read inside edit, so a missing key gives 3 and 4 is
                // written, and quick taps each pay for their bed while the points last.
                context.dataStore.edit { settings ->
                    val points = settings[Constants.POINTS_STORE_KEY] ?: 0L
                    // Returning here leaves both keys unchanged, so with 40 points and a cost of
                    // 50 nothing is bought.
                    if (points < cost) return@edit
                    val currentCatBeds = settings[Constants.BEDS_STORE_KEY] ?: Constants.DEFAULT_CAT_BEDS
                    settings[Constants.BEDS_STORE_KEY] = currentCatBeds + 1
                    settings[Constants.POINTS_STORE_KEY] = points - cost
                }
            }
        }
    }
}
