/*
 * Converts products between remote network models, database entities with their nutriments,
 * allergens and tags, and UI models for detail screens and summary lists. scanToEntity turns a
 * scan response into a ProductDetailsEntity, and productDetailsToUi turns such an entity into a
 * Product. remoteProductToUi builds a Product straight from a remote model. toProductInfoUi and
 * toSummary then derive screen models from a Product. Inside a Product, allergens and tags stay as
 * entity-with-categories objects.
 */
package app.recipes

import app.db.entity.AllergenEntity
import app.db.entity.AllergenWithCategory
import app.db.entity.NutrimentEntity
import app.db.entity.ProductDetailsEntity
import app.db.entity.ProductEntity
import app.db.entity.TagEntity
import app.db.entity.TagWithCategories
import app.product.Nutriment
import app.product.Product
import summary.ProductItem
import food.scanner.data.remote.model.ExceptionRemoteModel
import food.scanner.data.remote.model.NutrimentRemoteModel
import food.scanner.data.remote.model.PreferencesRemoteModel
import food.scanner.data.remote.model.ProductRemoteModel
import food.scanner.data.remote.model.ScanProductRemoteModel
import food.scanner.ui.model.MeasureUnit
import food.scanner.ui.model.NutritionRating
import food.scanner.ui.model.NutrimentUiModel
import food.scanner.ui.screen.product.details.ProductInfoUiModel
import javax.inject.Inject

class ProductMapper @Inject constructor() {
    /**
     * Copies key, value and unit; the entity's points and serving are not carried into the
     * Nutriment.
     */
    fun nutrimentFromEntity(entity: NutrimentEntity): Nutriment {
        return Nutriment(
            key = entity.key,
            value = entity.value,
            unit = entity.unit,
        )
    }

    /**
     * country is always null here. An empty nutriment list becomes null, matching
     * remoteProductToUi.
     */
    fun productDetailsToUi(productDetailsEntity: ProductDetailsEntity): Product {
        val product = productDetailsEntity.product

        val nutriments = if (productDetailsEntity.nutriments.isNotEmpty()) {
            productDetailsEntity.nutriments.map { nutrimentFromEntity(it) }
        } else {
            null
        }

        // Allergens and tags are passed through unconverted as entity lists with their categories.
        return Product(
            uuid = product.uuid,
            name = product.name,
            brand = product.brand,
            barcode = product.barcode,
            image = product.mainImage,
            country = null,
            category = product.category,
            allergens = productDetailsEntity.allergens,
            tags = productDetailsEntity.tags,
            score = product.score,
            servingCount = product.servingCount,
            servingSize = product.servingSize,
            servingSizeUnit = product.servingSizeUnit,
            nutriments = nutriments,
            isSupportAggressor = product.isSupportAggressor,
            favoriteAddedDate = product.favoriteAddedDate,
        )
    }

    /**
     * Builds the same AllergenWithCategory as AllergenMapper.remoteToEntity, but constructs a
     * CategoryMapper directly for each category because this class has no injected one.
     */
    private fun allergenRemoteToEntity(model: ExceptionRemoteModel): AllergenWithCategory =
        AllergenWithCategory(
            allergen = AllergenEntity(
                uuid = model.uuid,
                name = model.name,
                type = model.type,
            ),
            categories = model.categories.map {
                CategoryMapper().remoteToEntity(it)
            }
        )

    /**
     * Has the same shape as TagMapper.remoteToEntity: a TagEntity with uuid and name, plus each
     * remote category as an entity.
     */
    private fun tagRemoteToEntity(model: PreferencesRemoteModel): TagWithCategories =
        TagWithCategories(
            tag = TagEntity(
                uuid = model.uuid,
                name = model.name,
            ),
            categories = model.categories.map {
                CategoryMapper().remoteToEntity(it)
            }
        )

    /**
     * Keeps only the key, value and unit of the remote nutriment.
     */
    private fun nutrimentRemoteToModel(model: NutrimentRemoteModel): Nutriment =
        Nutriment(
            key = model.key,
            value = model.value,
            unit = model.unit,
        )

    /**
     * A missing uuid or barcode becomes "", and an empty or missing nutriment list becomes
     * null. isSupportAggressor is always false and favoriteAddedDate always null.
     */
    fun remoteProductToUi(product: ProductRemoteModel): Product {
        // Nested optional fields become null at the first missing link, so with no serving,
        // servingCount, servingSize and servingSizeUnit are all null. Missing allergens or tags
        // stay null rather than empty, unlike in scanToEntity. Brand and category keep only their
        // names, and score is the nutriscore grade.
        return Product(
            uuid = product.uuid ?: "",
            name = product.name,
            brand = product.brand?.name,
            barcode = product.barcode ?: "",
            image = product.mainImage,
            country = null,
            category = product.category?.name,
            allergens = product.allergens?.map { allergenRemoteToEntity(it) },
            tags = product.tags?.map { tagRemoteToEntity(it) },
            score = product.nutriscore?.grade,
            servingCount = product.serving?.count?.value,
            servingSize = product.serving?.size?.value,
            servingSizeUnit = product.serving?.size?.unit,
            nutriments = product.nutriments?.takeIf { it.isNotEmpty() }
                ?.map { nutrimentRemoteToModel(it) },
            isSupportAggressor = false,
            favoriteAddedDate = null
        )
    }

    /**
     * Unlike the UI conversion, this keeps points and serving and links the row to its product
     * through productUuid.
     */
    private fun nutrimentRemoteToEntity(
        productId: String,
        remote: NutrimentRemoteModel
    ): NutrimentEntity {
        return NutrimentEntity(
            productUuid = productId,
            key = remote.key,
            value = remote.value,
            unit = remote.unit,
            points = remote.points,
            serving = remote.serving
        )
    }

    /**
     * Flattens the remote product into a ProductEntity and collects its child rows. Missing
     * nutriment, allergen or tag lists become empty lists, so a product sent without nutriments is
     * stored with none, and productDetailsToUi later turns that empty list into null.
     * isSupportAggressor comes from the scan wrapper rather than the product, and
     * favoriteAddedDate starts as null.
     */
    fun scanToEntity(scanProductRemoteModel: ScanProductRemoteModel): ProductDetailsEntity {
        val remoteProduct = scanProductRemoteModel.product
        val productEntity = ProductEntity(
            uuid = remoteProduct.uuid ?: "",
            barcode = remoteProduct.barcode ?: "",
            name = remoteProduct.name,
            brand = remoteProduct.brand?.name,
            description = remoteProduct.description,
            category = remoteProduct.category?.name,
            mainImage = remoteProduct.mainImage,
            componentsImage = remoteProduct.componentsImage,
            parametersImage = remoteProduct.parametersImage,
            servingSize = remoteProduct.serving?.size?.value,
            servingSizeUnit = remoteProduct.serving?.size?.unit,
            servingCount = remoteProduct.serving?.count?.value,
            servingCountUnit = remoteProduct.serving?.count?.unit,
            score = remoteProduct.nutriscore?.grade,
            favoriteAddedDate = null,
            isSupportAggressor = scanProductRemoteModel.isSupportAggressor
        )

        // A missing uuid falls back to an empty string here as well, so each nutriment's
        // productUuid matches the ProductEntity uuid above.
        val nutrimentsEntityList =
            remoteProduct.nutriments?.map { nutrimentRemoteToEntity(remoteProduct.uuid ?: "", it) }
                ?: emptyList()
        val allergensEntityList = remoteProduct.allergens?.map { allergenRemoteToEntity(it) } ?: emptyList()
        val tagsEntityList = remoteProduct.tags?.map { tagRemoteToEntity(it) } ?: emptyList()

        return ProductDetailsEntity(
            product = productEntity,
            nutriments = nutrimentsEntityList,
            allergens = allergensEntityList,
            tags = tagsEntityList
        )
    }

    fun toProductInfoUi(product: Product): ProductInfoUiModel {
        // mapNotNull drops every nutriment for which NutrimentUiModel.fromNutriment returns null;
        // a null list stays null.
        val nutriments = product.nutriments?.mapNotNull { NutrimentUiModel.fromNutriment(it) }
        // General info is built only when country, category or servingSize is present. Both
        // Product builders in this class set country to null, so for their output only category
        // and servingSize decide. For example, a null category with servingSize 250 still yields
        // GeneralInfo holding a ServingSize of 250.
        val generalInfo =
            if (product.country != null || product.category != null || product.servingSize != null) {
                ProductInfoUiModel.GeneralInfo(
                    null,
                    servingSize = product.servingSize?.let {
                        // The unit is null when servingSizeUnit is missing. Otherwise
                        // MeasureUnit.fromSymbol decides it.
                        ProductInfoUiModel.GeneralInfo.ServingSize(
                            value = it,
                            unit = product.servingSizeUnit?.let { MeasureUnit.fromSymbol(it) }
                        )
                    },
                    country = product.country,
                    category = product.category
                )
            } else {
                null
            }

        // Allergen and tag names are joined with the default ", " separator, so Milk and Eggs
        // become "Milk, Eggs". A null list gives null, and an empty list gives an empty string.
        // GOOD nutriments go to positives and every other rating goes to negatives, so each
        // nutriment lands in exactly one list. isFavorite is true exactly when favoriteAddedDate
        // is set.
        return ProductInfoUiModel(
            uuid = product.uuid,
            barcode = product.barcode,
            name = product.name,
            brand = product.brand,
            image = product.image,
            category = product.category,
            score = product.score,
            allergens = product.allergens?.joinToString { it.allergen.name },
            foodExceptions = product.foodExceptions,
            suitableItem = product.suitableItem,
            positivesNutriments = nutriments?.filter { it.rating == NutritionRating.GOOD },
            negativesNutriments = nutriments?.filter { it.rating != NutritionRating.GOOD },
            typeOfMeal = product.tags?.joinToString { it.tag.name },
            isFavorite = product.favoriteAddedDate != null,
            isSupportAggressor = product.isSupportAggressor,
            generalInfo = generalInfo,

            )
    }

    /**
     * Keeps only uuid, image, name, brand, score and barcode for a ProductItem.
     */
    fun toSummary(product: Product): ProductItem =
        ProductItem(
            uuid = product.uuid,
            image = product.image,
            name = product.name,
            brand = product.brand,
            score = product.score,
            barcode = product.barcode
        )

}
