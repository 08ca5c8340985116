/*
 * Creates CatsViewModel instances for Dagger from two providers: an Android Context and the cat
 * repository interface. get() resolves both and passes them to newInstance, which forwards them to
 * the constructor in that order.
 */
package eu.vallaren.meowtapper.ui.screen.cats;

import android.content.Context;

import dagger.internal.Factory;

import eu.vallaren.meowtapper.database.ILocalCatRepository;

import javax.inject.Provider;

public final class CatsViewModel_Factory implements Factory<CatsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ILocalCatRepository> catRepositoryProvider;

  public CatsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ILocalCatRepository> catRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.catRepositoryProvider = catRepositoryProvider;
  }

  @Override
  public CatsViewModel get() {
    // The context provider is queried before the repository provider on every call. Nothing is
    // cached, so each get() returns a fresh view model.
    return newInstance(contextProvider.get(), catRepositoryProvider.get());
  }

  public static CatsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ILocalCatRepository> catRepositoryProvider) {
    return new CatsViewModel_Factory(contextProvider, catRepositoryProvider);
  }

  /**
   * The parameter order, context then repository, must match CatsViewModel's constructor, because
   * the arguments are forwarded unchanged.
   */
  public static CatsViewModel newInstance(Context context, ILocalCatRepository catRepository) {
    return new CatsViewModel(context, catRepository);
  }
}
