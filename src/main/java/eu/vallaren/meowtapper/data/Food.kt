/*
 * Defines the food kinds, each pairing icon and label resources with a number of uses, a boost and
 * a price; CatBreed can name them as preferred food.
 */
package eu.vallaren.meowtapper.data

import com.squareup.moshi.JsonClass
import eu.vallaren.meowtapper.R

/**
 * With generateAdapter = false, Moshi uses its built-in enum handling and writes each constant by
 * name.
 */
@JsonClass(generateAdapter = false)
enum class Food(val icon: Int, val label: Int, val uses: Int, val boost: Int, val price: Int) {
   CHEAP_FOOD(
      icon = R.drawable.food_cheap_food,
      label = R.string.food_cheap_food,
      uses = 8,
      boost = 2,
      price = 10
   ),
   DRY_FOOD(
      icon = R.drawable.food_dryo_foodo,
      label = R.string.food_dryo_foodo,
      uses = 60,
      boost = 2,
      price = 100
   ),
   TREATS(
      icon = R.drawable.food_treats,
      label = R.string.food_treats,
      uses = 24,
      boost = 22,
      price = 500
   ),
   PEPSI_TUNA(
      icon = R.drawable.food_pepsi_tuna,
      label = R.string.food_pepsi_tuna,
      uses = 20,
      boost = 40,
      price = 750
   ),
   TANNED_UNNA(
      icon = R.drawable.food_taned_unna,
      label = R.string.food_tanned_unna,
      uses = 50,
      boost = 22,
      price = 1000
   ),
   /**
    * Costs 2500 per use (5000 over 2 uses) against a boost of 2750, the fewest uses and largest
    * boost here.
    */
   RAW_SALMON(
      icon = R.drawable.food_raw_salmon,
      label = R.string.food_raw_salmon,
      uses = 2,
      boost = 2750,
      price = 5000
   ),
}
