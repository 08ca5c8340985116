/*
 * Checks that the Moshi adapters for DataBackUp, OwnedCat and OwnedFood keep every field through a
 * round trip, accept a cat with no id, and reject any other field that is missing or null. The
 * adapters are built once per test instance, and each test feeds them JSON text it writes by hand.
 */
package eu.vallaren.meowtapper

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.model.OwnedCat
import eu.vallaren.meowtapper.model.OwnedFood
import eu.vallaren.meowtapper.ui.screen.DataBackUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonAdaptersTest {
    private val moshi = Moshi.Builder().build()
    private val backups = moshi.adapter(DataBackUp::class.java)
    private val cats = moshi.adapter(OwnedCat::class.java)
    private val foods = moshi.adapter(OwnedFood::class.java)

    @Test
    fun backupRoundTripKeepsEverything() {
        // The points value 12_345_678_901 is beyond Int range, so the round trip shows points
        // survive as a Long; the second cat also shows that a null id survives.
        val backup = DataBackUp(12_345_678_901L, 5, listOf(OwnedCat(7, CatBreed.BOMBAY_CAT, "Tom"), OwnedCat(null, CatBreed.SNOWSHOE_CAT, "Ann")),
            listOf(OwnedFood(Food.TREATS, 1.5f)))
        assertEquals(backup, backups.fromJson(backups.toJson(backup)))
    }

    @Test
    fun catWithoutIdTakesNull() {
        assertEquals(OwnedCat(null, CatBreed.BOMBAY_CAT, "Tom"), cats.fromJson("""{"breed":"BOMBAY_CAT","name":"Tom"}"""))
    }

    @Test
    fun missingOrNullRequiredFieldsThrow() {
        // Each map holds a field's raw JSON text, already quoted where it is a string, so joining
        // the entries gives a valid object.
        val cat = mapOf("id" to "1", "breed" to "\"BOMBAY_CAT\"", "name" to "\"Tom\"")
        val food = mapOf("food" to "\"TREATS\"", "amount" to "2.5")
        val backup = mapOf("points" to "1", "catBeds" to "3", "ownedCats" to "[]", "ownedFood" to "[]")
        // For example, the food map gives {"food":"TREATS","amount":2.5}.
        fun json(f: Map<String, String>) = f.entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }
        for ((adapter, fields) in listOf(cats to cat, foods to food, backups to backup)) {
            // The full object must parse first, so any throw below comes from the one field that
            // was changed.
            adapter.fromJson(json(fields))
            // "id" is skipped because a cat may lack one. Every other key must throw both when
            // dropped and when set to null, and the faulty text is the assertion message.
            for (key in fields.keys - "id") for (text in listOf(json(fields - key), json(fields + (key to "null"))))
                assertThrows(text, JsonDataException::class.java) { adapter.fromJson(text) }
        }
    }
}
