package food.scanner.data.db

import androidx.room.RoomDatabase
import app.allergen.AllergenDao
import app.allergen.CategoryDao
import app.allergen.HistoryDao
import app.allergen.NutrimentDao
import app.allergen.ProductDao
import app.allergen.RecipeDao
import app.allergen.TagDao

/**
 * Room generates each accessor, and callers get the DAO named by its return type, whatever the
 * method is called.
 */
abstract class ProductDatabase: RoomDatabase() {
    abstract fun productDao(): AllergenDao
    abstract fun productSearchDao(): CategoryDao
    abstract fun categoryDao(): HistoryDao
    abstract fun brandDao(): NutrimentDao
    abstract fun countryDao(): ProductDao
    abstract fun productIndexDao(): RecipeDao
    abstract fun productFavoriteDao(): TagDao
}
