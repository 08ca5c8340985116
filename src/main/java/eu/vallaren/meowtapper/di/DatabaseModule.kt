package eu.vallaren.meowtapper.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import eu.vallaren.meowtapper.database.MeowDatabase
import javax.inject.Singleton

/**
 * The one MeowDatabase of the app, which DaoModule takes the DAOs from.
 */
@Module
object DatabaseModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): MeowDatabase = MeowDatabase.getDatabase(context)
}
