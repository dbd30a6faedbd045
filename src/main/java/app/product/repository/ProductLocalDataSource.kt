/*
 * Declares the local store's reads and writes. Observe functions return Flows over the stored
 * entities, while writes suspend. The barcode lookup is the only read typed to emit null. The two
 * replace functions swap the user's exceptions or preferences for one category rather than adding
 * to them.
 */
package app.product.repository

import app.db.entity.AllergenWithCategory
import app.db.entity.ProductDetailsEntity
import app.db.entity.ProductEntity
import app.db.entity.ProductHistoryEntity
import app.db.entity.TagWithCategories
import app.db.entity.UserExceptionEntity
import app.db.entity.UserPreferencesEntity
import food.scanner.ui.screen.profile.CategoryType
import kotlinx.coroutines.flow.Flow

/** The products, history, tags and allergens in Room; implemented by ProductLocalDataSourceImpl. */
interface ProductLocalDataSource {
    fun observeProductByUuid(uuid: String): Flow<ProductDetailsEntity>

    fun observeProductByBarcode(barcode: String): Flow<ProductDetailsEntity?>

    fun observeHistory(): Flow<List<ProductHistoryEntity>>

    fun observeAllergens(): Flow<List<AllergenWithCategory>>

    fun observeTags(): Flow<List<TagWithCategories>>

    fun observeHistoryByName(name: String): Flow<List<ProductHistoryEntity>>

    fun observeFavoritesByName(name: String): Flow<List<ProductEntity>>

    /**
     * Each call also records a history row for the product.
     */
    suspend fun upsertProductBundle(bundle: ProductDetailsEntity)

    suspend fun upsertProductAllergens(allergens: List<AllergenWithCategory>)

    suspend fun saveProduct(product: ProductEntity)

    suspend fun upsertProductTags(tags: List<TagWithCategories>)

    suspend fun replaceAllergensForCategory(type: CategoryType, allergens: List<UserExceptionEntity>)

    suspend fun replaceTagsForCategory(type: CategoryType, tags: List<UserPreferencesEntity>)

    fun observeFavorites(): Flow<List<ProductEntity>>
}
