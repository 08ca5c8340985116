/*
 * Holds cat breeds alongside a list of accumulated weights, visible only within this module.
 */
package eu.vallaren.meowtapper.ui.screen.home

import eu.vallaren.meowtapper.data.CatBreed

internal data class BreedProbabilities(
    val breeds: List<CatBreed>,
    val accumulatedWeights: List<Double>,
)
