package food.scanner.data.repository

import domain.ProductRepository
import entity.AllergenEntity
import app.db.entity.ProductDetailsEntity
import entity.TagEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.product.repository.ProductLocalDataSource
import app.recipes.AllergenMapper
import app.recipes.ProductMapper
import app.recipes.TagMapper
import model.Product
import model.ProductFavorite
import app.product.ProductHistory
import app.scan.delegate.ProductScanService
import util.PairFactory

class ProductRepositoryImpl(
    private val productMapper: ProductMapper,
    private val preferencesMapper: TagMapper,
    private val exceptionsMapper: AllergenMapper,
    private val productLocalDataSource: ProductLocalDataSource,
    private val productRemoteDataSource: ProductScanService
) : ProductRepository {

    /**
     * Replaces local tags with the remote list. A remote error is thrown to the caller before
     * anything is saved.
     */
    override suspend fun getTags() {
        val remote = productRemoteDataSource.getPreferences()
        val tags = remote.map { preferencesMapper.remoteToEntity(it) }
        productLocalDataSource.saveTags(tags)
    }

    /**
     * Same flow as getTags, for allergens.
     */
    override suspend fun getAllergens() {
        val remote = productRemoteDataSource.getExceptions()
        val allergens = remote.map { exceptionsMapper.remoteToEntity(it) }
        productLocalDataSource.saveAllergens(allergens)
    }

    override suspend fun search(query: String): List<ProductDetailsEntity> {
        val searchModel = productRemoteDataSource.searchProducts(query)
        return searchModel.foods.map { remoteSearchItem ->
            productMapper.remoteProductToEntity(remoteSearchItem)
        }
    }

    /**
     * Each row joins a history record with its product. The date shown is when the history entry
     * was created, not when it was added to favorites.
     */
    override fun getHistoryByQuery(name: String): Flow<List<ProductHistory>> {
        return productLocalDataSource.getHistoryByQuery(name).map { entities ->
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

    override fun getFavoritesByName(name: String): Flow<List<ProductFavorite>> {
        return productLocalDataSource.getFavoritesByName(name).map { entities ->
            entities.map {
                ProductFavorite(
                    it.uuid, it.mainImage, it.name, it.brand, it.favoriteAddedDate, it.score, it.barcode,
                )
            }
        }
    }

    override fun getFavorites(): Flow<List<ProductFavorite>> {
        return productLocalDataSource.getFavorites().map { entities ->
            entities.map {
                ProductFavorite(
                    it.uuid, it.mainImage, it.name, it.brand, it.favoriteAddedDate, it.score, it.barcode
                )
            }
        }
    }

    override fun getHistory(): Flow<List<ProductHistory>> {
        return productLocalDataSource.getHistory().map { entities ->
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
     * Emits the cached product first, when there is one, and then the refreshed one, so collectors
     * can receive two successes for one call.
     */
    override fun getProductByBarcode(barcode: String): Flow<Result<Product>> = flow {
        // first() reads one snapshot, so later local changes do not make this flow emit again.
        val savedProduct = productLocalDataSource.getProductByBarcode(barcode).first()
        if (savedProduct != null) {
            emit(Result.success(productMapper.productDetailsToUi(savedProduct)))
        }
        try {
            val scanResult = productRemoteDataSource.scanProduct(barcode, emptyList(), emptyList())
            val entity = productMapper.scanToEntity(scanResult)
            // Only the product row is updated here, not the whole entity saved for a new barcode.
            if (savedProduct != null) {
                // Keep the favorite mark of the locally stored product
                val updatedEntity = entity.copy(
                    product = entity.product.copy(
                        favoriteAddedDate = savedProduct.product.favoriteAddedDate
                    )
                )
                productLocalDataSource.updateProduct(updatedEntity.product)
                emit(Result.success(productMapper.productDetailsToUi(updatedEntity)))
            } else {
                productLocalDataSource.saveProductDetails(entity)
                emit(Result.success(productMapper.productDetailsToUi(entity)))
            }

        } catch (e: Exception) {
            // If the network call fails, the cached product is emitted again instead of a failure.
            // Failure reaches the collector only when nothing was stored for this barcode.
            if (savedProduct != null) {
                emit(Result.success(productMapper.productDetailsToUi(savedProduct)))
            } else {
                emit(Result.failure(e))
            }
        }
    }

    /**
     * Always goes to the network and does not keep a stored favorite mark the way
     * getProductByBarcode does.
     */
    override suspend fun getBarcodeProduct(barcode: String): Product {
        val scanResult = productRemoteDataSource.scanProduct(barcode, emptyList(), emptyList())
        val entity = productMapper.scanToEntity(scanResult)
        productLocalDataSource.saveProductDetails(entity)
        return productMapper.productDetailsToUi(entity)
    }

    override fun getProduct(uuid: String): Flow<Product> {
        return productLocalDataSource.getProduct(uuid).map { productDetailsEntity ->
            productMapper.productDetailsToUi(productDetailsEntity)
        }
    }

    /**
     * Each list is fetched remotely only when its local copy is null or empty. An empty remote
     * result is saved and fetched again on the next call.
     */
    override suspend fun fetchPrefs(): Pair<List<AllergenEntity>, List<TagEntity>> {
        var allergens = productLocalDataSource.getAllergens().first()
        if (allergens.isNullOrEmpty()) {
            val remoteAllergens = productRemoteDataSource.getExceptions()
            allergens = remoteAllergens.map { exceptionsMapper.remoteToEntity(it) }
            productLocalDataSource.saveAllergens(allergens)
        }
        var tags = productLocalDataSource.getTags().first()
        if (tags.isNullOrEmpty()) {
            val remoteTags = productRemoteDataSource.getPreferences()
            tags = remoteTags.map { preferencesMapper.remoteToEntity(it) }
            productLocalDataSource.saveTags(tags)
        }
        return PairFactory.create(allergens, tags)
    }

}
