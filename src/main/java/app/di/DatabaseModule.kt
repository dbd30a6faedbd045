/*
 * Builds the single Room database behind products, recipes, history, nutriments, allergens,
 * categories and tags, and hands out its DAOs. It then binds the local data source and repository
 * interfaces to their implementations, so callers depend only on the interfaces. Only the database
 * is a singleton. Each DAO provider asks that one database for its DAO on every injection.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.database.ProductDatabaseConfig
import app.product.repository.ProductLocalDataSource
import app.product.repository.ProductLocalDataSourceImpl
import app.recipe.data.RecipeDataSource
import app.recipe.data.RecipeLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import food.scanner.data.db.ProductDatabase
import food.scanner.data.repository.ProductRepositoryImpl
import food.scanner.data.repository.recipe.RecipeRepositoryImpl
import javax.inject.Singleton
import repository.ProductRepository
import repository.RecipeRepository

@Module
class DatabaseModule {

    @Provides
    fun provideAllergenDao(database: ProductDatabase) = database.allergenDao()

    @Provides
    fun provideCategoryDao(database: ProductDatabase) = database.categoryDao()

    /**
     * Only the schema versions listed by ProductDatabaseConfig.get() are wiped and rebuilt when no
     * migration exists. Upgrading from any other version that lacks a migration makes Room throw
     * when the database is opened.
     */
    @Provides
    @Singleton
    fun provideProductDatabase(@ApplicationContext applicationContext: Context): ProductDatabase {
        return Room.databaseBuilder(
            applicationContext,
            ProductDatabase::class.java,
            "fs_database"
        )
            .fallbackToDestructiveMigrationFrom(*ProductDatabaseConfig.get())
            .build()
    }

    @Provides
    fun provideHistoryDao(database: ProductDatabase) = database.historyDao()

    @Provides
    fun provideNutrimentDao(database: ProductDatabase) = database.nutrimentDao()

    @Provides
    fun provideProductDao(database: ProductDatabase) = database.productDao()

    @Provides
    fun provideRecipeDao(database: ProductDatabase) = database.recipeDao()

    @Provides
    fun provideTagDao(database: ProductDatabase) = database.tagDao()

    /** The repositories and local data sources over this database. */
    @Provides
    fun provideProductLocalDataSource(dataSource: ProductLocalDataSourceImpl): ProductLocalDataSource = dataSource

    @Provides
    fun provideRecipeLocalDataSource(dataSource: RecipeDataSource): RecipeLocalDataSource = dataSource

    @Provides
    fun provideProductRepository(repository: ProductRepositoryImpl): ProductRepository = repository

    @Provides
    fun provideRecipeRepository(repository: RecipeRepositoryImpl): RecipeRepository = repository
}
