/*
 * Builds LocalCatRepository objects for Dagger, taking a CatDao from the supplied provider each
 * time get() runs and passing it straight to the repository constructor.
 */
package eu.vallaren.meowtapper.database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalCatRepository_Factory implements Factory<LocalCatRepository> {
  private final Provider<CatDao> daoProvider;

  public LocalCatRepository_Factory(Provider<CatDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public LocalCatRepository get() {
    // The DAO is fetched on every call, and newInstance always constructs a new repository, so
    // repeated get() calls never share one.
    return newInstance(daoProvider.get());
  }

  public static LocalCatRepository_Factory create(Provider<CatDao> daoProvider) {
    return new LocalCatRepository_Factory(daoProvider);
  }

  public static LocalCatRepository newInstance(CatDao dao) {
    return new LocalCatRepository(dao);
  }
}
