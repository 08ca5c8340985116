/*
 * Holds a fixed list of names; lazy builds it on first read and then reuses that same list.
 */
package eu.vallaren.meowtapper.data

val NAMES by lazy { listOf(
   "Joel", "Tappy", "Spot", "Fluff", "Tabby", "Fuzzy", "Mew", "Bobby",
   "Alice", "Mia", "Milo", "Mimi", "Milou",
   "Flappy", "Eeper", "Sebastian", "Bubu",
   "Ellie", "Louise", "Oliver", "Luna", "Peter", "Lily",
   "Ivan", "Elon", "Jeff", "Johnny", "Elizabeth", "Maurice", "Johan", "Boris",
   "Patricio", "Mario", "King",

   ) }
