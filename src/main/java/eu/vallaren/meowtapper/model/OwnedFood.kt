/*
 * A quantity of a given Food; amount is a Float and cannot be null.
 */
package eu.vallaren.meowtapper.model

import com.squareup.moshi.JsonClass
import eu.vallaren.meowtapper.data.Food

@JsonClass(generateAdapter = true)
data class OwnedFood(val food: Food, val amount: Float)
