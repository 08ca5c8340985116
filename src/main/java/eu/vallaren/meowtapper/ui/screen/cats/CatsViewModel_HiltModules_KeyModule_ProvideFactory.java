/*
 * Exposes CatsViewModel_HiltModules.KeyModule.provide() to Dagger as a Boolean factory. It keeps
 * no state, so create() hands out one shared instance.
 */
package eu.vallaren.meowtapper.ui.screen.cats;

import dagger.internal.Factory;

public final class CatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CatsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CatsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first touches this holder, and JVM class initialization
   * runs that only once.
   */
  private static final class InstanceHolder {
    private static final CatsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
