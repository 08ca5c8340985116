/*
 * Creates CatalogViewModel instances for Dagger, taking an ILocalCatRepository from the provider
 * each time get() runs. The static newInstance lets a caller pass a repository directly instead of
 * using a provider.
 */
package eu.vallaren.meowtapper.ui.screen.catalog;

import dagger.internal.Factory;

import eu.vallaren.meowtapper.database.ILocalCatRepository;

import javax.inject.Provider;

public final class CatalogViewModel_Factory implements Factory<CatalogViewModel> {
  private final Provider<ILocalCatRepository> catRepositoryProvider;

  public CatalogViewModel_Factory(Provider<ILocalCatRepository> catRepositoryProvider) {
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public CatalogViewModel get() {
    // Every call builds a new view model and asks the provider again, so this factory caches
    // nothing.
    return newInstance(catRepositoryProvider.get());
  }

  public static CatalogViewModel_Factory create(
      Provider<ILocalCatRepository> catRepositoryProvider) {
    return new CatalogViewModel_Factory(catRepositoryProvider);
  }

  public static CatalogViewModel newInstance(ILocalCatRepository catRepository) {
    return new CatalogViewModel(catRepository);
  }
}
