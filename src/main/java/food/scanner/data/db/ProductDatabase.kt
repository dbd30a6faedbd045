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
 * The app's Room database; ProductDatabase_Impl implements each DAO accessor.
 */
abstract class ProductDatabase: RoomDatabase() {
    abstract fun allergenDao(): AllergenDao
    abstract fun categoryDao(): CategoryDao
    abstract fun historyDao(): CategoryTagDao
    abstract fun nutrimentDao(): NutrimentHandler
    abstract fun productDao(): ProductDao
    abstract fun recipeDao(): NutritionHandler
    abstract fun tagDao(): TagDao
}
