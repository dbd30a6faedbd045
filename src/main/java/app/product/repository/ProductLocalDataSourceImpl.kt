/*
 * Writes server data into the database and reads it back through the DAOs. The bundle, allergen
 * and tag upserts each run inside one transaction. They insert entities first, then the
 * cross-reference rows that link products, allergens, tags and categories. The replace functions
 * for user exceptions and preferences delete one category's rows and then insert the new ones,
 * with no transaction around the two steps. Reads return the DAOs' Flows unchanged.
 */
package app.product.repository

import app.allergen.AllergenDao
import app.allergen.CategoryDao
import app.allergen.HistoryDao
import app.allergen.NutrimentDao
import app.allergen.ProductDao
import app.allergen.TagDao
import app.db.entity.AllergenWithCategory
import app.db.entity.CategoryAllergenCrossRef
import app.db.entity.CategoryTagCrossRef
import app.db.entity.HistoryEntity
import app.db.entity.ProductAllergenCrossRef
import app.db.entity.ProductDetailsEntity
import app.db.entity.ProductEntity
import app.db.entity.ProductTagCrossRef
import app.db.entity.TagEntity
import app.db.entity.TagWithCategories
import app.db.entity.UserExceptionEntity
import app.db.entity.UserPreferencesEntity
import food.scanner.data.db.ProductDatabase
import food.scanner.ui.screen.profile.CategoryType
import javax.inject.Inject

/**
 * observeProductByUuid and observeProductByBarcode reach the product DAO through
 * database.productDao(). Every other method uses the DAOs injected here, and database is otherwise
 * used only to open transactions.
 */
class ProductLocalDataSourceImpl @Inject constructor(
    private val database: ProductDatabase,
    private val productDao: ProductDao,
    private val nutrimentDao: NutrimentDao,

    private val historyDao: HistoryDao,
    private val allergensDao: AllergenDao,
    private val tagsDao: TagDao,
    private val categoriesDao: CategoryDao,
) : ProductLocalDataSource {
    override fun observeProductByUuid(uuid: String) = database.productDao()
        .observeProduct(uuid)

    override fun observeProductByBarcode(barcode: String) = database.productDao()
        .observeProductByBarcode(barcode)

    override fun observeHistory() = historyDao
        .observeHistory()


    override fun observeAllergens() = allergensDao
        .getAllAllergens()

    override fun observeTags()= tagsDao.observeAllTags()

    /**
     * The name goes to the DAO query unchanged; how it matches is decided by that query.
     */
    override fun observeHistoryByName(name: String) = historyDao
        .observeHistoryByName(name)

    override fun observeFavoritesByName(name: String)= productDao
        .observeFavoriteProductsByName(name)


    /**
     * Splits the bundle into flat lists before the transaction. Inside it, the method writes the
     * product, then its nutriments, allergens and tags, and finally a history row. A product with
     * no nutriments, allergens or tags still gets its product row and its history row.
     */
    override suspend fun upsertProductBundle(bundle: ProductDetailsEntity) {
        val nutriments = bundle.nutriments
        val allergens = bundle.allergens.map { it.allergen }
        // Shared categories repeat here. For example, allergens a1 with [A, B] and a2 with [B]
        // give [A, B, B], so insertCategories receives B twice. The cross-reference step below
        // yields (a1,A), (a1,B) and (a2,B).
        val allergenCategories = bundle.allergens.flatMap { it.categories }
        val tags = bundle.tags.map { it.tag }
        val tagCategories = bundle.tags.flatMap { it.categories }

        // Every write below shares one transaction, so a failure part way leaves no partial
        // bundle.
        database.runInTransaction {

            // Keep the favourite date of an already stored product
            val existing = productDao.getProductByUuid(bundle.product.uuid)
            // The stored favourite date always wins. A favoriteAddedDate on the incoming product
            // is discarded, and it becomes null when the product was not stored before.
            productDao.insertProduct(
                bundle.product.copy(favoriteAddedDate = existing?.favoriteAddedDate)
            )

            // Empty lists skip both the entity inserts and their cross-reference rows.
            if (nutriments.isNotEmpty()) {
                nutrimentDao.replaceNutriments(nutriments)
            }

            if (allergens.isNotEmpty()) {
                allergensDao.insertAllergens(allergens)
                allergensDao.insertProductAllergens(
                    allergens.map {
                        ProductAllergenCrossRef(
                            productUuid = bundle.product.uuid,
                            allergenUuid = it.uuid,
                        )
                    }
                )
                // Links each allergen only to its own categories.
                categoriesDao.insertCategories(allergenCategories)
                categoriesDao.insertAllergenCategories(
                    bundle.allergens.flatMap { allergen ->
                        allergen.categories.map { category ->
                            CategoryAllergenCrossRef(
                                allergenUuid = allergen.allergen.uuid,
                                categoryUuid = category.uuid,
                            )
                        }
                    }
                )
            }

            // Tag entities are inserted as they come in the bundle, unlike upsertProductTags,
            // which keeps only uuid and name.
            if (tags.isNotEmpty()) {
                tagsDao.insertTags(tags)
                tagsDao.insertProductTags(
                    tags.map {
                        ProductTagCrossRef(
                            productUuid = bundle.product.uuid,
                            tagUuid = it.uuid,
                        )
                    }
                )
                // Same as for allergens: each tag only to its own categories.
                categoriesDao.insertCategories(tagCategories)
                categoriesDao.insertTagCategories(
                    bundle.tags.flatMap { tag ->
                        tag.categories.map { category ->
                            CategoryTagCrossRef(
                                tagUuid = tag.tag.uuid,
                                categoryUuid = category.uuid,
                            )
                        }
                    }
                )
            }

            // A history row is written on every upsert, stamped with the current wall-clock time.
            historyDao.insertHistory(
                HistoryEntity(
                    createdAt = System.currentTimeMillis(),
                    productUuid = bundle.product.uuid,
                )
            )
        }
    }

    /**
     * As in the bundle upsert, each allergen is linked only to its own categories. An empty list
     * still issues the insert calls.
     */
    override suspend fun upsertProductAllergens(allergens: List<AllergenWithCategory>) {
        // Writes the allergens, their categories and the links between them, but no
        // ProductAllergenCrossRef rows, so no product is linked to these allergens here.
        database.runInTransaction {
            allergensDao.insertAllergens(allergens.map { it.allergen })

            categoriesDao.insertCategories(allergens.flatMap { it.categories })

            categoriesDao.insertAllergenCategories(
                allergens.flatMap { allergen ->
                    allergen.categories.map { category ->
                        CategoryAllergenCrossRef(
                            allergenUuid = allergen.allergen.uuid,
                            categoryUuid = category.uuid,
                        )
                    }
                }
            )
        }
    }

    /**
     * Writes the entity as given, favoriteAddedDate included. It uses no transaction and writes no
     * history row, unlike upsertProductBundle.
     */
    override suspend fun saveProduct(product: ProductEntity) {
        productDao.updateProduct(product)
    }

    /**
     * Same shape as upsertProductAllergens: tags, their categories and tag-category links, with no
     * product links. An empty list still issues all three inserts.
     */
    override suspend fun upsertProductTags(tags: List<TagWithCategories>) {
        database.runInTransaction {
            // Only uuid and name are copied into the stored tag.
            tagsDao.insertTags(tags.map { tag ->
                TagEntity(uuid = tag.tag.uuid, name = tag.tag.name)
            })

            categoriesDao.insertCategories(tags.flatMap { it.categories })

            categoriesDao.insertTagCategories(
                tags.flatMap { tag ->
                    tag.categories.map { category ->
                        CategoryTagCrossRef(
                            tagUuid = tag.tag.uuid,
                            categoryUuid = category.uuid,
                        )
                    }
                }
            )
        }
    }

    /**
     * The delete and the insert are separate DAO calls with no transaction around them, so if the
     * insert fails, the category is left with no exceptions. The entries are inserted as given;
     * the code does not check that they belong to categoryUuid.
     */
    override suspend fun replaceAllergensForCategory(type: CategoryType, allergens: List<UserExceptionEntity>) {
        // FOOD maps to one fixed category id, and every other type maps to the second.
        val categoryUuid = if (type == CategoryType.FOOD) {
            "0b09f239-514f-4d9d-80a1-efc19e8a2e6c"
        } else {
            "206d70d9-7f66-44df-9ded-8d403cf7a256"
        }

        // Existing exceptions for that category are removed first, so the new list replaces them
        // rather than adding to them.
        allergensDao.deleteUserExceptionsByCategory(categoryUuid)
        allergensDao.insertUserExceptions(allergens)
    }

    /**
     * Follows replaceAllergensForCategory step for step, with the same two category ids and the
     * same two separate writes.
     */
    override suspend fun replaceTagsForCategory(type: CategoryType, tags: List<UserPreferencesEntity>) {
        val categoryUuid = if (type == CategoryType.FOOD) {
            "0b09f239-514f-4d9d-80a1-efc19e8a2e6c"
        } else {
            "206d70d9-7f66-44df-9ded-8d403cf7a256"
        }

        // Tags of that category are deleted before the new ones are inserted, so the call replaces
        // the set.
        tagsDao.deleteUserPreferencesByCategory(categoryUuid)
        tagsDao.insertUserPreferences(tags)
    }

    /**
     * The unfiltered counterpart of observeFavoritesByName; both come straight from the product
     * DAO.
     */
    override fun observeFavorites() = productDao.observeFavoriteProducts()
}
