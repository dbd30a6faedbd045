package food.scanner.data.db

import androidx.room.RoomDatabase
import app.allergen.AllergenDao
import app.allergen.CategoryDao
import app.allergen.CategoryTagDao
import app.allergen.NutrimentHandler
import app.allergen.NutritionHandler
import app.allergen.ProductDao
import app.allergen.TagDao

/**
 * Room generates each accessor, and callers get the DAO named by its return type, whatever the
 * method is called.
 */
abstract class ProductDatabase: RoomDatabase() {
    abstract fun productDao(): AllergenDao
    abstract fun productSearchDao(): CategoryDao
    abstract fun categoryDao(): CategoryTagDao
    abstract fun brandDao(): NutrimentHandler
    abstract fun countryDao(): ProductDao
    abstract fun productIndexDao(): NutritionHandler
    abstract fun productFavoriteDao(): TagDao
}
