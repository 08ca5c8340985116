/*
 * Converts OwnedFood to and from JSON objects with the keys food and amount, using adapters taken
 * from the given Moshi. Neither property has a default, so reading gathers both values in any
 * order, skips unknown keys and calls the constructor directly.
 */
package eu.vallaren.meowtapper.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.vallaren.meowtapper.data.Food

class OwnedFoodJsonAdapter(moshi: Moshi) : JsonAdapter<OwnedFood>() {
  private val options: JsonReader.Options = JsonReader.Options.of("food", "amount")

  private val foodAdapter: JsonAdapter<Food> = moshi.adapter(Food::class.java, emptySet(), "food")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "amount")

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("OwnedFood").append(')') }

  override fun fromJson(reader: JsonReader): OwnedFood {
    var food: Food? = null
    var amount: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws unexpectedNull here; an absent key throws
        // missingProperty only after endObject.
        0 -> food = foodAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("food", "food", reader)
        1 -> amount = floatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("amount", "amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OwnedFood(
        food = food ?: throw Util.missingProperty("food", "food", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  /**
   * Rejects a null value, which must go through nullSafe instead; food is always written before
   * amount.
   */
  override fun toJson(writer: JsonWriter, value_: OwnedFood?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("food")
    foodAdapter.toJson(writer, value_.food)
    writer.name("amount")
    floatAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
