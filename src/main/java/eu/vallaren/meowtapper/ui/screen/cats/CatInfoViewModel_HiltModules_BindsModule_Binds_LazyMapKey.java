package eu.vallaren.meowtapper.ui.screen.cats;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of CatInfoViewModel_HiltModules.BindsModule: the view model binding is found by this class name.
 */
@IdentifierNameString
public final class CatInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "eu.vallaren.meowtapper.ui.screen.cats.CatInfoViewModel";

  @KeepFieldType
  CatInfoViewModel keepFieldType;
}
