package eu.vallaren.meowtapper.ui.screen.home

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import eu.vallaren.meowtapper.Constants
import eu.vallaren.meowtapper.dataStore
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.data.NAMES
import eu.vallaren.meowtapper.database.ILocalCatRepository
import eu.vallaren.meowtapper.database.ILocalFoodRepository
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import java.util.EnumMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val foodRepository: ILocalFoodRepository,
    private val catRepository: ILocalCatRepository
) : ViewModel(), HomeScreenActions, ShopScreenActions {
    // a reflection of points
    private val _points = context.dataStore.data.map {
        it[Constants.POINTS_STORE_KEY] ?: 0L
    }
    
    // number of beds
    private val _catBeds = context.dataStore.data.map {
        // With no stored value, the user has 3 beds.
        it[Constants.BEDS_STORE_KEY] ?: Constants.DEFAULT_CAT_BEDS
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Constants.DEFAULT_CAT_BEDS)
    
    // all owned cats
    private val _ownedCats = catRepository.getOwnedCats()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    
    // the newly obtained cat, if any
    private val _obtainedCat = MutableStateFlow<OwnedCat?>(null)
    
    // stores how much food the user has
    private val _foodMap = foodRepository.getOwnedFood()
        .map {
            val enumMap = EnumMap<Food, Float>(Food::class.java)
            for (item in it) {
                enumMap[item.food] = item.amount
            }
            enumMap
        }.stateIn(viewModelScope, SharingStarted.Lazily, EnumMap(Food::class.java))
    
    // computes the user's tapping power
    private val _tapPower = _foodMap.map {
        // Every food type present adds its boost, whatever its amount, on top of a base of 1.
        // Boosts 2 and 3 give 6.
        it.keys.sumOf { food -> food.boost } + 1
    }.stateIn(viewModelScope, SharingStarted.Lazily, 1)
    
    // a list of breeds and their accumulated weights, sorted by descending weight
    private val _catWeights = _foodMap.map {
        val map = EnumMap<CatBreed, Double>(CatBreed::class.java)
        
        for (breed in CatBreed.entries) {
            var weight = 1.0 / breed.rarity
            // The weight doubles at most once per breed, however many of its preferred foods are
            // owned.
            already@ for (food in breed.preferredFood ?: emptyList()) {
                if (food in it) {
                    weight *= 2
                    break@already
                }
            }
            map[breed] = weight
        }
        
        // Heavier breeds come first, so they take the lowest intervals of the accumulated range.
        val sorted = map.toList().sortedByDescending(Pair<CatBreed, Double>::second)
        val breeds = arrayListOf<CatBreed>()
        val accumulatedWeights = arrayListOf<Double>()
        var sum = 0.0
        for ((breed, weight) in sorted) {
            sum += weight
            accumulatedWeights.add(sum)
            breeds.add(breed)
        }
        BreedProbabilities(breeds, accumulatedWeights)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BreedProbabilities(emptyList(), emptyList()))
    
    // The UI State
    val uiState: StateFlow<HomeUIState> = combine(
        _points,
        _foodMap,
        _tapPower,
        _obtainedCat
    ) { points, food, tapPower, obtainedCat ->
        HomeUIState.Success(HomeUIData(points, tapPower, food, obtainedCat))
    }.stateIn(viewModelScope, SharingStarted.Lazily, HomeUIState.Loading)
    
    /**
     * Reads the stored points, passes them to [update] and stores the result,
     * all within a single data store edit.
     */
    private fun updatePoints(update: suspend (Long) -> Long) {
        viewModelScope.launch {
            // Reading and writing inside one edit keeps rapid taps from overwriting each other's
            // point totals.
            context.dataStore.edit {
                val amount = it[Constants.POINTS_STORE_KEY] ?: 0L
                it[Constants.POINTS_STORE_KEY] = update(amount)
            }
        }
    }
    
    /** Returns how much food the user has of a certain type */
    private suspend fun getFoodAmount(food: Food): Float {
        // Food never bought counts as 0. Read from the database, as the map may not yet show the
        // last purchase.
        return foodRepository.getOwnedFood().first().find { it.food == food }?.amount ?: 0f
    }
    
    // randomly picks a new cat by searching a scaled random value in the accumulated weights;
    // values past the total weight pick no cat
    private fun pickNewCatBreed(): CatBreed? {
        val probs = _catWeights.value
        if (probs.accumulatedWeights.isEmpty()) return null
        
        // Scaling by 100 makes the range a hundred times the total weight, so only about 1% of
        // draws land on a breed. With a total of 2.0, the draw falls in [0, 200) and only values
        // up to 2.0 give a cat.
        val random = Math.random() * probs.accumulatedWeights.last() * 100
        
        // binarySearch needs the accumulated weights in ascending order. That holds while every
        // breed weight is positive.
        var index = probs.accumulatedWeights.binarySearch(random)
        if (index < 0) {
            // not found: convert to the insertion point
            index = -index - 1
        }
        // An insertion point equal to the list size means the draw is past the total weight.
        if (index >= probs.breeds.size) return null
        
        return probs.breeds[index]
    }
    
    // obtains the new cat
    private suspend fun obtainNewCat(breed: CatBreed) {
        _obtainedCat.update {
            val cat = OwnedCat(
                breed = breed,
                name = NAMES.random()
            )
            val id = catRepository.addCat(cat)
            cat.copy(id = id)
        }
    }
    
    override fun addPoint() {
        updatePoints {
            // tapping power + modifying by stuff, read before the food update below suspends and
            // a food used up there drops out of the power
            var pwr = _tapPower.value
            for (cat in _ownedCats.value) {
                pwr = cat.breed.onTap(pwr)
            }
            
            // decrease food by its use count on each tap, modified by cats; read from the database,
            // as the map may not yet show the last tap
            foodRepository.updateManyFoods(foodRepository.getOwnedFood().first().map { entry ->
                val food = entry.food
                // A food with uses 10 loses 0.1 per tap before cat modifiers. Each owned cat's
                // onConsume is applied in list order.
                var uses = 1f / food.uses
                for (cat in _ownedCats.value) {
                    uses = cat.breed.onConsume(uses)
                }
                OwnedFood(food, entry.amount - uses)
            })
            
            // obtain a cat if applicable
            if (_catBeds.value > _ownedCats.value.size && it >= Constants.MIN_POINTS_FOR_CAT) {
                val breed = pickNewCatBreed()
                if (breed != null) {
                    obtainNewCat(breed)
                }
            }
            
            // A tap always earns at least 1 point, even if cat modifiers push power to zero or
            // below.
            return@updatePoints it + pwr.coerceAtLeast(1)
        }
    }
    
    override fun dismissObtainedCat() {
        _obtainedCat.value = null
    }
    
    override fun buyFood(food: Food) {
        updatePoints { amount ->
            var points = amount
            val foodAmount = getFoodAmount(food)
            // If the user can't afford the food, both points and food stay unchanged.
            if (points >= food.price) {
                foodRepository.updateFood(OwnedFood(food, foodAmount + 1))
                points -= food.price
            }
            return@updatePoints points
        }
    }
}
