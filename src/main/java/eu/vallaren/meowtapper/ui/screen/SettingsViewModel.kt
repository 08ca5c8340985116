/*
 * Drives the settings screen's backup and restore of game progress. Points and cat beds from
 * DataStore are combined with owned cats and food from the repositories into one snapshot, which
 * _backupState holds from creation on. uiState starts as Loading and becomes Ready once the first
 * snapshot arrives. backup uploads the current snapshot, and restore downloads one by code and
 * overwrites local storage. Each first sets Loading, then ends in Exported, Imported or Error
 * until dismiss returns to Ready.
 */
package eu.vallaren.meowtapper.ui.screen

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import eu.vallaren.meowtapper.BuildConfig
import eu.vallaren.meowtapper.Constants
import eu.vallaren.meowtapper.database.ILocalCatRepository
import eu.vallaren.meowtapper.database.ILocalFoodRepository
import eu.vallaren.meowtapper.dataStore
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val foodRepository: ILocalFoodRepository,
    private val catRepository: ILocalCatRepository
) : ViewModel(), SettingsActions {
    /**
     * Retrofit tries converters in the order they are added, so String bodies and results go
     * through the scalars converter and other types through Moshi.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.BACKUP_URL)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()

    private val service = retrofit.create(BackupService::class.java)

    /**
     * A missing key counts as 0 points, and a missing bed count as the default.
     */
    private val _points = context.dataStore.data.map { it[Constants.POINTS_STORE_KEY] ?: 0L }
    private val _catBeds = context.dataStore.data.map { it[Constants.BEDS_STORE_KEY] ?: Constants.DEFAULT_CAT_BEDS }
    private val _ownedCats = catRepository.getOwnedCats()
    private val _ownedFood = foodRepository.getOwnedFood()

    /**
     * combine emits only after each of the four flows has emitted once, so Ready always holds a
     * full snapshot; Eagerly keeps the value current for backup to read synchronously.
     */
    private val _backupState = combine(
        _points,
        _catBeds,
        _ownedCats,
        _ownedFood
    ) { points, catBeds, cats, food ->
        BackupState.Ready(DataBackUp(points, catBeds, cats, food))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BackupState.Loading)

    val uiState = MutableStateFlow<SettingsUIState>(SettingsUIState.Loading)

    /**
     * The first loaded backup moves the UI from Loading to Ready, then cancels this collector so
     * later data changes never overwrite Loading, Exported, Imported or Error.
     */
    init {
        // The job is declared before launch so the collector's own lambda can cancel it.
        var job: Job? = null
        job = viewModelScope.launch {
            _backupState.filterIsInstance<BackupState.Ready>().collect {
                uiState.update { state ->
                    when (state) {
                        // Exited loading due to backup loading => we finished, go back
                        is SettingsUIState.Loading -> {
                            job?.cancel()
                            SettingsUIState.Ready
                        }

                        else -> state
                    }
                }
            }
        }
    }

    override fun backup() {
        val state = _backupState.value
        // Calls are ignored until the snapshot has loaded.
        if (state is BackupState.Loading) return
        if (state is BackupState.Ready) {
            uiState.update { SettingsUIState.Loading }

            viewModelScope.launch {
                try {
                    val res = service.upload(state.data)
                    uiState.update { SettingsUIState.Exported(res) }
                } catch (e: HttpException) {
                    // For HTTP errors only the status message is shown; other failures, such as
                    // network errors, show toString, which includes the exception class.
                    uiState.update { SettingsUIState.Error(e.message()) }
                } catch (e: Exception) {
                    uiState.update { SettingsUIState.Error(e.toString()) }
                }
            }
        }
    }

    override fun restore(code: String) {
        uiState.update { SettingsUIState.Loading }

        viewModelScope.launch {
            try {
                val restored = service.download(code)
                // Downloaded values are clamped, so -5 points is stored as 0, and a bed count
                // below DEFAULT_CAT_BEDS is raised to it.
                context.dataStore.edit {
                    it[Constants.POINTS_STORE_KEY] = restored.points.coerceAtLeast(0L)
                    it[Constants.BEDS_STORE_KEY] = restored.catBeds.coerceAtLeast(Constants.DEFAULT_CAT_BEDS)
                }
                // Writes run in sequence; if a later step throws, earlier writes stay applied and
                // the UI shows Error.
                catRepository.replaceAll(restored.ownedCats)
                foodRepository.replaceAll(restored.ownedFood)
                uiState.update { SettingsUIState.Imported }
            } catch (e: HttpException) {
                uiState.update { SettingsUIState.Error(e.message()) }
            } catch (e: Exception) {
                uiState.update { SettingsUIState.Error(e.toString()) }
            }
        }
    }

    /**
     * This sets Ready from any state, even Loading; a request still in flight overwrites it when
     * it finishes.
     */
    override fun dismiss() {
        uiState.update { SettingsUIState.Ready }
    }
}
