/*
 * Creates SettingsViewModel instances for Dagger from three providers: an Android Context, the
 * food repository interface and the cat repository interface. The three providers are stored at
 * construction time. get() resolves all three and passes them to newInstance, which calls the
 * constructor with the same argument order.
 */
package eu.vallaren.meowtapper.ui.screen;

import android.content.Context;

import dagger.internal.Factory;

import eu.vallaren.meowtapper.database.ILocalCatRepository;
import eu.vallaren.meowtapper.database.ILocalFoodRepository;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Supplies the Context handed to the view model; which Context it is depends on the provider
   * bound at the injection site.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ILocalFoodRepository> foodRepositoryProvider;

  private final Provider<ILocalCatRepository> catRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ILocalFoodRepository> foodRepositoryProvider,
      Provider<ILocalCatRepository> catRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are queried in constructor order on every call: context first, then food
    // repository, then cat repository. Because newInstance always uses new, each call yields a
    // fresh view model.
    return newInstance(contextProvider.get(), foodRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ILocalFoodRepository> foodRepositoryProvider,
      Provider<ILocalCatRepository> catRepositoryProvider) {
    return new SettingsViewModel_Factory(contextProvider, foodRepositoryProvider, catRepositoryProvider);
  }

  /**
   * The parameter order here must match SettingsViewModel's constructor, because newInstance
   * forwards the arguments to it unchanged.
   */
  public static SettingsViewModel newInstance(Context context, ILocalFoodRepository foodRepository,
      ILocalCatRepository catRepository) {
    return new SettingsViewModel(context, foodRepository, catRepository);
  }
}
