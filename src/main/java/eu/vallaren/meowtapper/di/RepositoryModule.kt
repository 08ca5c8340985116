/*
 * Binds each local repository interface to its concrete class by wrapping the matching injected
 * dao, so callers depend only on the interfaces. Being singletons, each repository is built once
 * per component and reused.
 */
package eu.vallaren.meowtapper.di

import dagger.Module
import dagger.Provides
import eu.vallaren.meowtapper.database.CatDao
import eu.vallaren.meowtapper.database.FoodDao
import eu.vallaren.meowtapper.database.ILocalCatRepository
import eu.vallaren.meowtapper.database.ILocalFoodRepository
import eu.vallaren.meowtapper.database.LocalCatRepository
import eu.vallaren.meowtapper.database.LocalFoodRepository
import javax.inject.Singleton

@Module
object RepositoryModule {
    @Provides
    @Singleton
    fun provideLocalFoodRepository(dao: FoodDao): ILocalFoodRepository = LocalFoodRepository(dao)

    @Provides
    @Singleton
    fun provideLocalCatRepository(dao: CatDao): ILocalCatRepository = LocalCatRepository(dao)
}
