/*
 * Lets Dagger obtain the MeowDatabase through a Factory: get reads a Context from the held
 * provider on each call and passes it to the static provideDatabase, which delegates to
 * DatabaseModule.
 */
package eu.vallaren.meowtapper.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.vallaren.meowtapper.database.MeowDatabase;

import javax.inject.Provider;

/**
 * Supplies MeowDatabase by asking the module's single instance for it, using the application
 * context from the held provider.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<MeowDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MeowDatabase get() {
    // The context is fetched anew on every call, and nothing here caches the database.
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static MeowDatabase provideDatabase(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
