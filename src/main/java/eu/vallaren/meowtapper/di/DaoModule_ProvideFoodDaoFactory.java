/*
 * Supplies a FoodDao to Dagger by taking a MeowDatabase from its provider and handing it to
 * DaoModule's provideFoodDao method. The static create and provideFoodDao helpers let callers
 * build the factory, or run the module method directly, without going through get().
 */
package eu.vallaren.meowtapper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.vallaren.meowtapper.database.FoodDao;
import eu.vallaren.meowtapper.database.MeowDatabase;

import javax.inject.Provider;

public final class DaoModule_ProvideFoodDaoFactory implements Factory<FoodDao> {
  private final Provider<MeowDatabase> databaseProvider;

  public DaoModule_ProvideFoodDaoFactory(Provider<MeowDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FoodDao get() {
    return provideFoodDao(databaseProvider.get());
  }

  public static DaoModule_ProvideFoodDaoFactory create(Provider<MeowDatabase> databaseProvider) {
    return new DaoModule_ProvideFoodDaoFactory(databaseProvider);
  }

  public static FoodDao provideFoodDao(MeowDatabase database) {
    // checkNotNullFromProvides throws if the module returns null, so a missing DAO fails here
    // instead of inside a repository later.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideFoodDao(database));
  }
}
