/*
 * Creates CatInfoViewModel instances for Dagger, taking an ILocalCatRepository from the provider
 * each time get() runs. The static newInstance lets a caller pass a repository directly instead of
 * using a provider.
 */
package eu.vallaren.meowtapper.ui.screen.cats;

import dagger.internal.Factory;

import eu.vallaren.meowtapper.database.ILocalCatRepository;

import javax.inject.Provider;

public final class CatInfoViewModel_Factory implements Factory<CatInfoViewModel> {
  private final Provider<ILocalCatRepository> catRepositoryProvider;

  public CatInfoViewModel_Factory(Provider<ILocalCatRepository> catRepositoryProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public CatInfoViewModel get() {
    // Every call builds a new view model and asks the provider again, so this factory caches
    // nothing.
    return newInstance(catRepositoryProvider.get());
  }

  public static CatInfoViewModel_Factory create(
      Provider<ILocalCatRepository> catRepositoryProvider) {
    return new CatInfoViewModel_Factory(catRepositoryProvider);
  }

  public static CatInfoViewModel newInstance(ILocalCatRepository catRepository) {
    return new CatInfoViewModel(catRepository);
  }
}
