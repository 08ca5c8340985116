package eu.vallaren.meowtapper.ui.screen.cats;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of CatsViewModel_HiltModules.KeyModule: the key is found by this class name.
 */
@IdentifierNameString
public final class CatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "eu.vallaren.meowtapper.ui.screen.cats.CatsViewModel";

  @KeepFieldType
  CatsViewModel keepFieldType;
}
