/*
 * Drives the cat detail screen. fetchCat must run first: it collects the cat stream from the
 * repository into uiState and keeps the latest cat in _data, which deleteCat and changeName both
 * read. Deleting sets Deleted at once, without waiting for the stream.
 */
package eu.vallaren.meowtapper.ui.screen.cats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import eu.vallaren.meowtapper.database.ILocalCatRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CatInfoViewModel @Inject constructor(private val catRepository: ILocalCatRepository) : ViewModel(), CatInfoActions {
  private var _data: CatInfoUIData? = null
  private val _uiState: MutableStateFlow<CatInfoUIState> = MutableStateFlow(CatInfoUIState.Loading)
  val uiState: StateFlow<CatInfoUIState> = _uiState.asStateFlow()

  override fun fetchCat(id: Long) {
    viewModelScope.launch {
      _uiState.update { CatInfoUIState.Loading }
      // Each emission replaces the state, and a null cat is shown as Deleted.
      catRepository.getOwnedCat(id).collect { cat ->
        if (cat != null) {
          _data = CatInfoUIData(cat)
          _uiState.update { CatInfoUIState.Success(_data!!) }
        } else {
          _uiState.update { CatInfoUIState.Deleted }
        }
      }
    }
  }

  override fun deleteCat() {
    // Does nothing before a cat has loaded.
    if (_data != null) viewModelScope.launch {
      catRepository.deleteCat(_data!!.cat)
      _uiState.update { CatInfoUIState.Deleted }
    }
  }

  override fun changeName(name: String) {
    // Blank or whitespace-only names are dropped without calling the repository.
    if (name.isBlank()) return
    viewModelScope.launch {
      val newCat = _data!!.cat.copy(name = name)
      catRepository.updateCat(newCat)
    }
  }
}
