package eu.vallaren.meowtapper.ui.screen.catalog;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of CatalogViewModel_HiltModules.BindsModule: the view model binding is found by this class name.
 */
@IdentifierNameString
public final class CatalogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "eu.vallaren.meowtapper.ui.screen.catalog.CatalogViewModel";

  @KeepFieldType
  CatalogViewModel keepFieldType;
}
