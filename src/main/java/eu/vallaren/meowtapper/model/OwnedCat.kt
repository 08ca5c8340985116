/*
 * A cat's breed and name, with an optional id that defaults to null.
 */
package eu.vallaren.meowtapper.model

import com.squareup.moshi.JsonClass
import eu.vallaren.meowtapper.data.CatBreed

@JsonClass(generateAdapter = true)
data class OwnedCat(val id: Long? = null, val breed: CatBreed, val name: String)
