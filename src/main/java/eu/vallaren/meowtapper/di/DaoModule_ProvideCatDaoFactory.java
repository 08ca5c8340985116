/*
 * Supplies a CatDao to Dagger by taking a MeowDatabase from its provider and handing it to
 * DaoModule's provideCatDao method. The static create and provideCatDao helpers let callers build
 * the factory, or run the module method directly, without going through get().
 */
package eu.vallaren.meowtapper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.vallaren.meowtapper.database.CatDao;
import eu.vallaren.meowtapper.database.MeowDatabase;

import javax.inject.Provider;

public final class DaoModule_ProvideCatDaoFactory implements Factory<CatDao> {
  private final Provider<MeowDatabase> databaseProvider;

  public DaoModule_ProvideCatDaoFactory(Provider<MeowDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CatDao get() {
    return provideCatDao(databaseProvider.get());
  }

  public static DaoModule_ProvideCatDaoFactory create(Provider<MeowDatabase> databaseProvider) {
    return new DaoModule_ProvideCatDaoFactory(databaseProvider);
  }

  public static CatDao provideCatDao(MeowDatabase database) {
    // checkNotNullFromProvides throws if the module returns null, so a missing DAO fails here
    // instead of inside a repository later.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideCatDao(database));
  }
}
