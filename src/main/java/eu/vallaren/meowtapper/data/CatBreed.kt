package eu.vallaren.meowtapper.data

import com.squareup.moshi.JsonClass
import eu.vallaren.meowtapper.R

/**
 * Without a generated adapter, Moshi serializes constants by name, so renaming one breaks stored
 * data.
 */
@JsonClass(generateAdapter = false)
enum class CatBreed
/**
 * @param icon              The icon to use for this cat in pop ups.
 * @param label             The label to use for this cat in pop ups and more.
 * @param description       The description of the cat for when you meet it for the first time.
 * @param rarity            How rare the cat is.
 * @param preferredFood     What food the cat prefers.
 */
constructor(
   val icon: Int, val label: Int, val description: Int, val rarity: Int,
   val preferredFood: List<Food>? = null,
) {
   NORWEGIAN_FOREST_CAT(
      icon = R.drawable.cat_norwegian,
      label = R.string.cat_norwegian,
      description = R.string.cat_norwegian_desc,
      rarity = 10,
   ) {
      // Half the taps add a flat 100, e.g. 5 becomes 105, otherwise 5.
      override fun onTap(power: Int) = if (Math.random() < 0.5) power + 100 else power
   },

   BOMBAY_CAT(
      icon = R.drawable.cat_bombay,
      label = R.string.cat_bombay,
      description = R.string.cat_bombay_desc,
      rarity = 15,
   ) {
      // Two separate draws: 10% doubling, then 20% of the remaining 90% halving (18% overall).
      // Halving rounds down, e.g. 5 becomes 2.
      override fun onTap(power: Int) = if (Math.random() < 0.1) power * 2 else if (Math.random() < 0.2) power / 2 else power
   },
   SNOWSHOE_CAT(
      icon = R.drawable.cat_snowshoe,
      label = R.string.cat_snowshoe,
      description = R.string.cat_snowshoe_desc,
      rarity = 20,
   ) {
      // Consumes 20% less, e.g. 10 becomes 8.
      override fun onConsume(amount: Float) = amount * 0.8f
   };

   /**
    * Adjusts the tap power for this cat breed.
    */
   open fun onTap(power: Int) = power


   /**
    * Adjusts the amount consumed for this cat breed.
    */
   open fun onConsume(amount: Float) = amount
}
