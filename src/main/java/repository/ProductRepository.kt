/*
 * Contract for the product data layer: suspend calls for one-shot syncs and lookups, and Flows for
 * lists that keep updating, such as history and favourites.
 */
package repository

import app.db.entity.AllergenWithCategory
import app.db.entity.TagWithCategories
import app.product.Product
import app.product.ProductFavorite
import app.product.ProductHistory
import kotlinx.coroutines.flow.Flow

/** Products, history, favourites, tags and allergens; implemented by ProductRepositoryImpl. */
interface ProductRepository {
    suspend fun syncTags()

    suspend fun syncAllergens()

    suspend fun search(query: String): List<Product>

    fun getHistoryByQuery(name: String): Flow<List<ProductHistory>>

    fun getFavoritesByName(name: String): Flow<List<ProductFavorite>>

    fun getFavorites(): Flow<List<ProductFavorite>>

    fun getHistory(): Flow<List<ProductHistory>>

    /**
     * Each outcome arrives wrapped in a Result inside the Flow, whereas getBarcodeProduct returns
     * the product directly.
     */
    fun getProductByBarcode(barcode: String): Flow<Result<Product>>

    suspend fun getBarcodeProduct(barcode: String): Product

    fun getProduct(uuid: String): Flow<Product>

    /**
     * Returns the allergens and the tags together as one pair, with the allergens first.
     */
    suspend fun fetchPrefs(): Pair<List<AllergenWithCategory>, List<TagWithCategories>>
}
