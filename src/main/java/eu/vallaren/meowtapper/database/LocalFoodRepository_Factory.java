/*
 * Builds LocalFoodRepository objects for Dagger, taking a FoodDao from the supplied provider each
 * time get() runs and passing it straight to the repository constructor.
 */
package eu.vallaren.meowtapper.database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalFoodRepository_Factory implements Factory<LocalFoodRepository> {
  private final Provider<FoodDao> daoProvider;

  public LocalFoodRepository_Factory(Provider<FoodDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public LocalFoodRepository get() {
    // The DAO is fetched on every call, and newInstance always constructs a new repository, so two
    // get() calls return two separate objects.
    return newInstance(daoProvider.get());
  }

  public static LocalFoodRepository_Factory create(Provider<FoodDao> daoProvider) {
    return new LocalFoodRepository_Factory(daoProvider);
  }

  public static LocalFoodRepository newInstance(FoodDao dao) {
    return new LocalFoodRepository(dao);
  }
}
