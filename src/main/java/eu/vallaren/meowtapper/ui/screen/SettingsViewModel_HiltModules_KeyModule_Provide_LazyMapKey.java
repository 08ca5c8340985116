package eu.vallaren.meowtapper.ui.screen;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The @LazyClassKey of SettingsViewModel_HiltModules.KeyModule: the key is found by this class name.
 */
@IdentifierNameString
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "eu.vallaren.meowtapper.ui.screen.SettingsViewModel";

  @KeepFieldType
  SettingsViewModel keepFieldType;
}
