/*
 * Operations a cat detail screen can request: load, delete, rename.
 */
package eu.vallaren.meowtapper.ui.screen.cats

interface CatInfoActions {
  fun fetchCat(id: Long)
  fun deleteCat()
  fun changeName(name: String)
}
