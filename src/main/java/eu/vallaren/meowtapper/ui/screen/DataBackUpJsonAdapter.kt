/*
 * Converts DataBackUp to and from a JSON object with the four keys points, catBeds, ownedCats and
 * ownedFood. Each value goes through an adapter taken from the given Moshi once, at construction.
 * fromJson accepts the keys in any order and skips unknown ones. It throws on a null or missing
 * field. toJson writes all four keys and refuses a null value.
 */
package eu.vallaren.meowtapper.ui.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood

class DataBackUpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataBackUp>() {
  /**
   * fromJson matches keys by their position in this list: 0 is points, 1 catBeds, 2 ownedCats, 3
   * ownedFood. Reordering these names without changing the when branches would assign values to
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("points", "catBeds",
      "ownedCats", "ownedFood")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "points")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "catBeds")

  private val listOfOwnedCatAdapter: JsonAdapter<List<OwnedCat>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OwnedCat::class.java), emptySet(),
      "ownedCats")

  private val listOfOwnedFoodAdapter: JsonAdapter<List<OwnedFood>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OwnedFood::class.java), emptySet(),
      "ownedFood")

  override fun toString(): String {
    return buildString(32) {
      append("GeneratedJsonAdapter(").append("DataBackUp").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): DataBackUp {
    // These nullable holders record which keys have been seen. If a key appears twice, the later
    // value overwrites the earlier one.
    var points: Long? = null
    var catBeds: Int? = null
    var ownedCats: List<OwnedCat>? = null
    var ownedFood: List<OwnedFood>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. For example, {"points":null} fails here, not at the later
        // missing-property check.
        0 -> points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        1 -> catBeds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catBeds",
            "catBeds", reader)
        2 -> ownedCats = listOfOwnedCatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ownedCats", "ownedCats", reader)
        3 -> ownedFood = listOfOwnedFoodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownedFood",
            "ownedFood", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any holder still null means that key never appeared in the object, so construction throws
    // and names that property.
    return DataBackUp(
        points = points ?: throw Util.missingProperty("points", "points", reader),
        catBeds = catBeds ?: throw Util.missingProperty("catBeds", "catBeds", reader),
        ownedCats = ownedCats ?: throw Util.missingProperty("ownedCats", "ownedCats", reader),
        ownedFood = ownedFood ?: throw Util.missingProperty("ownedFood", "ownedFood", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: DataBackUp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, and fromJson does not rely on it.
    writer.beginObject()
    writer.name("points")
    longAdapter.toJson(writer, value_.points)
    writer.name("catBeds")
    intAdapter.toJson(writer, value_.catBeds)
    writer.name("ownedCats")
    listOfOwnedCatAdapter.toJson(writer, value_.ownedCats)
    writer.name("ownedFood")
    listOfOwnedFoodAdapter.toJson(writer, value_.ownedFood)
    writer.endObject()
  }
}
