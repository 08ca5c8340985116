/*
 * Registers CatsViewModel with Hilt's view-model lookup through two Dagger modules. One binds the
 * class into the ViewModel map, and the other adds its class key to the key set.
 */
package eu.vallaren.meowtapper.ui.screen.cats;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CatsViewModel_HiltModules {
  private CatsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body; Dagger uses it to enter CatsViewModel under its class key
     * in the Hilt ViewModel map.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(CatsViewModel.class)
    public abstract ViewModel binds(CatsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CatsViewModel.class)
    public static boolean provide() {
      // The value is the constant true; the key, CatsViewModel's class, is what this entry
      // records.
      return true;
    }
  }
}
