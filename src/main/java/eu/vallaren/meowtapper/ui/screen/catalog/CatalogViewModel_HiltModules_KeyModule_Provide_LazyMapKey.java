package eu.vallaren.meowtapper.ui.screen.catalog;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of CatalogViewModel_HiltModules.KeyModule: the key is found by this class name.
 */
@IdentifierNameString
public final class CatalogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "eu.vallaren.meowtapper.ui.screen.catalog.CatalogViewModel";

  @KeepFieldType
  CatalogViewModel keepFieldType;
}
