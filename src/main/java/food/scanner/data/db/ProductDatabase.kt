/*
 * Declares the app's Room database with seven abstract accessors, one per DAO: allergens,
 * categories, history, nutriments, products, recipes and tags. Code that needs a DAO gets it from
 * an instance of this class.
 */
package food.scanner.data.db

import androidx.room.RoomDatabase
import app.allergen.AllergenDao
import app.allergen.CategoryDao
import app.allergen.HistoryDao
import app.allergen.NutrimentDao
import app.allergen.RecipeDao
import app.allergen.ProductDao
import app.allergen.TagDao

/**
 * The app's Room database; ProductDatabase_Impl implements each DAO accessor.
 */
abstract class ProductDatabase: RoomDatabase() {
    abstract fun allergenDao(): AllergenDao
    abstract fun categoryDao(): CategoryDao
    abstract fun historyDao(): HistoryDao
    abstract fun nutrimentDao(): NutrimentDao
    abstract fun productDao(): ProductDao
    abstract fun recipeDao(): RecipeDao
    abstract fun tagDao(): TagDao
}
