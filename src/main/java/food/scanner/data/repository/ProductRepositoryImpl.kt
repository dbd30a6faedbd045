/*
 * Connects a remote scan service to local storage. Tag and allergen catalogs are fetched, mapped
 * to entities and upserted locally. History and favorites are read as local flows and mapped to UI
 * models. Barcode lookups scan on the server with the user's selected tag and allergen uuids, then
 * write the result back locally; the flow-based lookup first emits any stored copy.
 */
package food.scanner.data.repository

import repository.ProductRepository
import app.allergen.AllergenDao
import app.allergen.TagDao
import app.db.entity.AllergenWithCategory
import app.db.entity.TagWithCategories
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.product.repository.ProductLocalDataSource
import app.recipes.AllergenMapper
import app.recipes.ProductMapper
import app.recipes.TagMapper
import app.product.Product
import app.product.ProductFavorite
import app.product.ProductHistory
import app.scan.delegate.ProductScanService
import javax.inject.Inject

/**
 * The two DAOs are read only inside scanForUser, for the user's current selections; every other
 * lookup goes through the local or remote data source.
 */
class ProductRepositoryImpl @Inject constructor(
    private val productMapper: ProductMapper,
    private val preferencesMapper: TagMapper,
    private val exceptionsMapper: AllergenMapper,
    private val productLocalDataSource: ProductLocalDataSource,
    private val productRemoteDataSource: ProductScanService,
    private val tagsDao: TagDao,
    private val allergensDao: AllergenDao,
) : ProductRepository {

    /**
     * Scans on the server with the user's preferences (tags) and exceptions (allergens), by uuid,
     * so the answer's matches are computed for this user.
     */
    private suspend fun scanForUser(barcode: String) = productRemoteDataSource.scanProduct(
        barcode,
        tagsDao.observeAllUserPreferences().first().map { it.tag.uuid },
        allergensDao.getAllUserAllergens().first().map { it.allergen.uuid },
    )

    /**
     * The fetch and the mapping both finish before anything is written, so a network or mapping
     * error reaches the caller with local tags untouched.
     */
    override suspend fun syncTags() {
        val remote = productRemoteDataSource.fetchTags()
        val tags = remote.map { preferencesMapper.remoteToEntity(it) }
        productLocalDataSource.upsertProductTags(tags)
    }

    /**
     * Same flow as syncTags, for allergens.
     */
    override suspend fun syncAllergens() {
        val remote = productRemoteDataSource.fetchAllergens()
        val allergens = remote.map { exceptionsMapper.remoteToEntity(it) }
        productLocalDataSource.upsertProductAllergens(allergens)
    }

    /**
     * Goes only to the network and stores nothing; each item in foods becomes one Product, in the
     * same order.
     */
    override suspend fun search(query: String): List<Product> {
        val searchModel = productRemoteDataSource.searchProducts(query)
        return searchModel.foods.map { remoteSearchItem ->
            productMapper.remoteProductToUi(remoteSearchItem)
        }
    }

    /**
     * Emits a new list each time the local query emits; the date comes from the history row's
     * createdAt, not from the product.
     */
    override fun getHistoryByQuery(name: String): Flow<List<ProductHistory>> {
        return productLocalDataSource.observeHistoryByName(name).map { entities ->
            entities.map {
                ProductHistory(
                    it.product.uuid,
                    it.product.mainImage,
                    it.product.name,
                    it.product.brand,
                    it.history.createdAt,
                    it.product.score,
                    it.product.barcode
                )
            }
        }

    }

    /**
     * The date here is the product row's favoriteAddedDate.
     */
    override fun getFavoritesByName(name: String): Flow<List<ProductFavorite>> {
        return productLocalDataSource.observeFavoritesByName(name).map { entities ->
            entities.map {
                ProductFavorite(
                    it.uuid, it.mainImage, it.name, it.brand, it.favoriteAddedDate, it.score, it.barcode,
                )
            }
        }
    }

    override fun getFavorites(): Flow<List<ProductFavorite>> {
        return productLocalDataSource.observeFavorites().map { entities ->
            entities.map {
                ProductFavorite(
                    it.uuid, it.mainImage, it.name, it.brand, it.favoriteAddedDate, it.score, it.barcode
                )
            }
        }
    }

    override fun getHistory(): Flow<List<ProductHistory>> {
        return productLocalDataSource.observeHistory().map { entities ->
            entities.map {
                ProductHistory(
                    it.product.uuid,
                    it.product.mainImage,
                    it.product.name,
                    it.product.brand,
                    it.history.createdAt,
                    it.product.score,
                    it.product.barcode
                )
            }
        }
    }

    /**
     * With a stored product, the flow emits twice: the cached copy, then either the refreshed scan
     * or the same cached copy if the scan fails. Without one, it emits a single success or
     * failure. For example, an unknown barcode with no network yields exactly one Result.failure.
     */
    override fun getProductByBarcode(barcode: String): Flow<Result<Product>> = flow {
        val savedProduct = productLocalDataSource.observeProductByBarcode(barcode).first()
        if (savedProduct != null) {
            emit(Result.success(productMapper.productDetailsToUi(savedProduct)))
        }
        // The refreshed result is emitted after the try, so the collector's own errors and
        // cancellation are not caught here.
        val refreshed = try {
            val scanResult = scanForUser(barcode)
            val entity = productMapper.scanToEntity(scanResult)
            if (savedProduct != null) {
                // Keep the favorite mark of the locally stored product, read now: the user may have
                // changed it while the server answered
                val storedFavorite =
                    productLocalDataSource.observeProductByBarcode(barcode).first()?.product?.favoriteAddedDate
                val updatedEntity = entity.copy(
                    product = entity.product.copy(
                        favoriteAddedDate = storedFavorite
                    )
                )
                // Only the product row is written on this path. A product seen for the first time
                // is stored through upsertProductBundle in the else branch.
                productLocalDataSource.saveProduct(updatedEntity.product)
                Result.success(productMapper.productDetailsToUi(updatedEntity))
            } else {
                productLocalDataSource.upsertProductBundle(entity)
                Result.success(productMapper.productDetailsToUi(entity))
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the collector ends the flow rather than
            // becoming a Result.
            throw e
        } catch (e: Exception) {
            // Once a cached copy exists, any scan or save error ends in a success carrying that
            // copy. The collector then gets the same product twice and no error.
            if (savedProduct != null) {
                Result.success(productMapper.productDetailsToUi(savedProduct))
            } else {
                Result.failure(e)
            }
        }
        emit(refreshed)
    }

    /**
     * Always goes to the network; upsertProductBundle keeps the stored favorite mark and writes a
     * history row.
     */
    override suspend fun getBarcodeProduct(barcode: String): Product {
        // The scan error, if any, propagates; nothing is stored unless both the scan and the
        // mapping succeed.
        val scanResult = scanForUser(barcode)
        val entity = productMapper.scanToEntity(scanResult)
        productLocalDataSource.upsertProductBundle(entity)
        return productMapper.productDetailsToUi(entity)
    }

    override fun getProduct(uuid: String): Flow<Product> {
        return productLocalDataSource.observeProductByUuid(uuid).map { productDetailsEntity ->
            productMapper.productDetailsToUi(productDetailsEntity)
        }
    }

    /**
     * Each catalog is fetched from the network only when the local one is null or empty; a
     * non-empty catalog is returned as stored, without refresh. Allergens go first, so a tag fetch
     * error still leaves freshly stored allergens in place.
     */
    override suspend fun fetchPrefs(): Pair<List<AllergenWithCategory>, List<TagWithCategories>> {
        var allergens = productLocalDataSource.observeAllergens().first()
        if (allergens.isNullOrEmpty()) {
            val remoteAllergens = productRemoteDataSource.fetchAllergens()
            allergens = remoteAllergens.map { exceptionsMapper.remoteToEntity(it) }
            productLocalDataSource.upsertProductAllergens(allergens)
        }
        var tags = productLocalDataSource.observeTags().first()
        if (tags.isNullOrEmpty()) {
            val remoteTags = productRemoteDataSource.fetchTags()
            tags = remoteTags.map { preferencesMapper.remoteToEntity(it) }
            productLocalDataSource.upsertProductTags(tags)
        }
        return Pair(allergens, tags)
    }

}
