/*
 * Builds HomeViewModel instances for Dagger. The factory holds three providers, and get() pulls
 * the context, food repository and cat repository from them, then hands them to newInstance.
 * create only wraps the providers, while newInstance builds directly from dependencies that are
 * already resolved.
 */
package eu.vallaren.meowtapper.ui.screen.home;

import android.content.Context;

import dagger.internal.Factory;

import eu.vallaren.meowtapper.database.ILocalCatRepository;
import eu.vallaren.meowtapper.database.ILocalFoodRepository;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ILocalFoodRepository> foodRepositoryProvider;

  private final Provider<ILocalCatRepository> catRepositoryProvider;

  public HomeViewModel_Factory(Provider<Context> contextProvider,
      Provider<ILocalFoodRepository> foodRepositoryProvider,
      Provider<ILocalCatRepository> catRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call asks all three providers again and constructs a new HomeViewModel, so this factory
    // caches no instance.
    return newInstance(contextProvider.get(), foodRepositoryProvider.get(), catRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ILocalFoodRepository> foodRepositoryProvider,
      Provider<ILocalCatRepository> catRepositoryProvider) {
    return new HomeViewModel_Factory(contextProvider, foodRepositoryProvider, catRepositoryProvider);
  }

  /**
   * Arguments go to the HomeViewModel constructor in this order: context, food repository, cat
   * repository.
   */
  public static HomeViewModel newInstance(Context context, ILocalFoodRepository foodRepository,
      ILocalCatRepository catRepository) {
    return new HomeViewModel(context, foodRepository, catRepository);
  }
}
