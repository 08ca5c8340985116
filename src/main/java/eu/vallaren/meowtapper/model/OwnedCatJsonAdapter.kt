/*
 * Converts OwnedCat to and from JSON objects with the keys id, breed and name, and hands each
 * value to an adapter taken from the given Moshi. Reading accepts the keys in any order and keeps
 * a bit mask of whether id appeared. It then calls the primary constructor, or, when id was
 * absent, the default-argument constructor so id keeps its default. Writing emits all three keys
 * in a fixed order.
 */
package eu.vallaren.meowtapper.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.vallaren.meowtapper.data.CatBreed
import java.lang.reflect.Constructor

class OwnedCatJsonAdapter(moshi: Moshi) : JsonAdapter<OwnedCat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "breed", "name")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val catBreedAdapter: JsonAdapter<CatBreed> = moshi.adapter(CatBreed::class.java, emptySet(),
      "breed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Caches the reflective constructor lookup. Volatile so other threads see it once it is set; a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OwnedCat>? = null

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("OwnedCat").append(')') }

  override fun fromJson(reader: JsonReader): OwnedCat {
    var id: Long? = null
    var breed: CatBreed? = null
    var name: String? = null
    // All bits start set and bit 0 is cleared once id is read: an object with an id key gives
    // 0xfffffffe, one without it stays -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id is accepted and still counts as present, so it is passed
          // as null rather than defaulted.
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null for breed or name fails here, while a missing key fails only after the loop.
        1 -> breed = catBreedAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("breed", "breed", reader)
        2 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // The defaulted id was read, so the primary constructor can be called directly.
      return OwnedCat(
        id = id,
        breed = breed ?: throw Util.missingProperty("breed", "breed", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
      )
    }
    // Reached when id was absent: mask0 is -1, so bit 0 tells the constructor to use id's default
    // of null.
    val localConstructor: Constructor<OwnedCat> = this.constructorRef ?:
        OwnedCat::class.java.getDeclaredConstructor(Long::class.javaObjectType, CatBreed::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      id,
      breed ?: throw Util.missingProperty("breed", "breed", reader),
      name ?: throw Util.missingProperty("name", "name", reader),
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OwnedCat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("breed")
    catBreedAdapter.toJson(writer, value_.breed)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
