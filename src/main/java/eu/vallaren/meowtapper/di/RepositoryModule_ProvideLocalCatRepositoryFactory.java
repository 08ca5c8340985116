/*
 * Turns a CatDao into an ILocalCatRepository by calling RepositoryModule's
 * provideLocalCatRepository. The view-model factories in this program take the interface type, and
 * this factory is what supplies it. Each get() pulls a DAO from the provider first and then calls
 * the module method.
 */
package eu.vallaren.meowtapper.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.vallaren.meowtapper.database.CatDao;
import eu.vallaren.meowtapper.database.ILocalCatRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocalCatRepositoryFactory implements Factory<ILocalCatRepository> {
  private final Provider<CatDao> daoProvider;

  public RepositoryModule_ProvideLocalCatRepositoryFactory(Provider<CatDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ILocalCatRepository get() {
    return provideLocalCatRepository(daoProvider.get());
  }

  public static RepositoryModule_ProvideLocalCatRepositoryFactory create(
      Provider<CatDao> daoProvider) {
    return new RepositoryModule_ProvideLocalCatRepositoryFactory(daoProvider);
  }

  public static ILocalCatRepository provideLocalCatRepository(CatDao dao) {
    // A null result from the module method makes checkNotNullFromProvides throw, so consumers
    // never receive a null repository from this path.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLocalCatRepository(dao));
  }
}
