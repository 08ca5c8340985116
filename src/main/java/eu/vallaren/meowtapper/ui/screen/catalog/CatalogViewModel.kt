/*
 * Publishes the set of breeds the player owns, turning each list the repository emits into a hash
 * set for quick membership checks.
 */
package eu.vallaren.meowtapper.ui.screen.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.database.ILocalCatRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class CatalogViewModel @Inject constructor(catRepository: ILocalCatRepository) : ViewModel() {
  /**
   * Begins as an empty set and keeps the upstream collection alive for 5 seconds after the last
   * collector leaves.
   */
  val ownedBreeds: StateFlow<Set<CatBreed>> = catRepository.getOwnedBreeds()
    .map(List<CatBreed>::toHashSet)
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())
}
