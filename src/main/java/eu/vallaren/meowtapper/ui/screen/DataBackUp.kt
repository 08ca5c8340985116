/*
 * Holds points, a cat-bed count, owned cats and owned food as one mutable record that Moshi maps
 * to JSON.
 */
package eu.vallaren.meowtapper.ui.screen

import com.squareup.moshi.JsonClass
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood

@JsonClass(generateAdapter = true)
data class DataBackUp(
    var points: Long,
    var catBeds: Int,
    var ownedCats: List<OwnedCat>,
    var ownedFood: List<OwnedFood>
)
