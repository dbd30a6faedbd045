package app.di

import android.content.Context
import androidx.room.Room
import app.database.ProductDatabaseConfig
import dagger.Module
import dagger.Provides
import food.scanner.data.db.ProductDatabase

@Module
class DatabaseModule {

    @Provides
    fun provideProductDao(database: ProductDatabase) = database.productDao()

    @Provides
    fun provideCategoryDao(database: ProductDatabase) = database.productSearchDao()

    @Provides
    fun provideProductDatabase(applicationContext: Context): ProductDatabase {
        // "fs_database" is the on-disk name; changing it opens a new, empty database.
        return Room.databaseBuilder(
            applicationContext,
            ProductDatabase::class.java,
            "fs_database"
        )
            .fallbackToDestructiveMigrationFrom(*ProductDatabaseConfig.get())
            .build()
    }

    /**
     * Dagger binds by return type, not method name, so each DAO is matched by the type returned.
     */
    @Provides
    fun provideBarcodeDao(database: ProductDatabase) = database.categoryDao()

    @Provides
    fun provideHistoryDao(database: ProductDatabase) = database.brandDao()

    @Provides
    fun provideFavoriteDao(database: ProductDatabase) = database.countryDao()

    @Provides
    fun provideIngredientDao(database: ProductDatabase) = database.productIndexDao()

    @Provides
    fun provideScanDao(database: ProductDatabase) = database.productFavoriteDao()
}
