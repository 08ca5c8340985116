/*
 * Turns a FoodDao into an ILocalFoodRepository by calling RepositoryModule's
 * provideLocalFoodRepository. The settings view model's factory takes the interface type, and this
 * factory is what supplies it. Each get() pulls a DAO from the provider first and then calls the
 * module method.
 */
package eu.vallaren.meowtapper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.vallaren.meowtapper.database.FoodDao;
import eu.vallaren.meowtapper.database.ILocalFoodRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocalFoodRepositoryFactory implements Factory<ILocalFoodRepository> {
  private final Provider<FoodDao> daoProvider;

  public RepositoryModule_ProvideLocalFoodRepositoryFactory(Provider<FoodDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ILocalFoodRepository get() {
    return provideLocalFoodRepository(daoProvider.get());
  }

  public static RepositoryModule_ProvideLocalFoodRepositoryFactory create(
      Provider<FoodDao> daoProvider) {
    return new RepositoryModule_ProvideLocalFoodRepositoryFactory(daoProvider);
  }

  public static ILocalFoodRepository provideLocalFoodRepository(FoodDao dao) {
    // A null result from the module method makes checkNotNullFromProvides throw, so consumers
    // never receive a null repository from this path.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLocalFoodRepository(dao));
  }
}
