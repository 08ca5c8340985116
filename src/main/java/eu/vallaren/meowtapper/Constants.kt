package eu.vallaren.meowtapper

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

object Constants {
   const val BED_COST = 10_000
   const val DEFAULT_CAT_BEDS = 3
   /**
    * Renaming either key string orphans already saved values. Points are stored as Long.
    */
   val POINTS_STORE_KEY = longPreferencesKey("points")
   val BEDS_STORE_KEY = intPreferencesKey("bed_count")


   /**
    * The lower the rarer.
    */
   @JvmField
   val MAX_GETTING_CAT_CHANCE = 0.01

   /**
    * The minimum amount of points required before there is a chance for a cat to show up.
    */
   const val MIN_POINTS_FOR_CAT = 100
}
