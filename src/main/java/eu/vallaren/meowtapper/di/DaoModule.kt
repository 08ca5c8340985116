/*
 * Supplies Dagger with both data-access objects, each taken from the injected MeowDatabase and
 * kept as one shared instance per component.
 */
package eu.vallaren.meowtapper.di

import dagger.Module
import dagger.Provides
import eu.vallaren.meowtapper.database.CatDao
import eu.vallaren.meowtapper.database.FoodDao
import eu.vallaren.meowtapper.database.MeowDatabase
import javax.inject.Singleton

@Module
object DaoModule {
    @Provides
    @Singleton
    fun provideFoodDao(database: MeowDatabase): FoodDao = database.foodDao()

    @Provides
    @Singleton
    fun provideCatDao(database: MeowDatabase): CatDao = database.catDao()
}
