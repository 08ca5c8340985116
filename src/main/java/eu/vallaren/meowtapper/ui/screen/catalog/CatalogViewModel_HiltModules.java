/*
 * Registers CatalogViewModel with Hilt's view-model lookup through two Dagger modules. One binds
 * the class into the ViewModel map, and the other adds its class key to the key set.
 */
package eu.vallaren.meowtapper.ui.screen.catalog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CatalogViewModel_HiltModules {
  private CatalogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body; Dagger uses it to enter CatalogViewModel under its class
     * key in the Hilt ViewModel map.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(CatalogViewModel.class)
    public abstract ViewModel binds(CatalogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CatalogViewModel.class)
    public static boolean provide() {
      // The value is the constant true; the key, CatalogViewModel's class, is what this entry
      // records.
      return true;
    }
  }
}
