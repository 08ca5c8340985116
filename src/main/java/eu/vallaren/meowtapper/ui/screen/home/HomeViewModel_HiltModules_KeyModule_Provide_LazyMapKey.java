package eu.vallaren.meowtapper.ui.screen.home;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of HomeViewModel_HiltModules.KeyModule: the key is found by this class name.
 */
@IdentifierNameString
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "eu.vallaren.meowtapper.ui.screen.home.HomeViewModel";

  @KeepFieldType
  HomeViewModel keepFieldType;
}
