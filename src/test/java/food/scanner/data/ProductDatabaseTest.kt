/*
 * Tests the Room database directly, under a plain Application, so the app's own Application class
 * is not created. The tests write rows through the DAOs or ProductLocalDataSourceImpl and read
 * them back as joined objects. Those objects are a product with its nutriments, allergens and tags
 * (each linked to categories through cross-reference rows), history, and a recipe with its
 * nutrition. A last test parses product JSON with Moshi and checks that the generated adapter is
 * the one used.
 */
package food.scanner.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.db.entity.AllergenEntity
import app.db.entity.AllergenWithCategory
import app.db.entity.CategoryAllergenCrossRef
import app.db.entity.CategoryEntity
import app.db.entity.CategoryTagCrossRef
import app.db.entity.HistoryEntity
import app.db.entity.NutrimentEntity
import app.db.entity.ProductAllergenCrossRef
import app.db.entity.ProductDetailsEntity
import app.db.entity.ProductEntity
import app.db.entity.ProductTagCrossRef
import app.db.entity.TagEntity
import app.db.entity.TagWithCategories
import app.di.DatabaseModule
import app.product.repository.ProductLocalDataSourceImpl
import app.recipe.model.Recipe
import com.squareup.moshi.Moshi
import food.scanner.data.remote.model.ProductRemoteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nutrition.NutritionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDatabaseTest {
    /**
     * A field initializer, so every test instance opens the database through DatabaseModule.
     */
    private val database =
        DatabaseModule().provideProductDatabase(ApplicationProvider.getApplicationContext())

    @Test
    fun productWithNutrimentsAllergensAndTagsReadsBackByBarcode() = runBlocking(Dispatchers.IO) {
        // Positional arguments: the second is the barcode the reads use, and the whole entity is
        // compared by equality after the read.
        val product = ProductEntity(
            "p1", "4006381333931", "Oat flakes", "Kornhof", "d", "Cereals", "m", "c", "pi",
            500f, "g", 4f, "pcs", 2, null, true
        )
        val food = CategoryEntity("c1", "Food")
        // Each cross-reference below names ids inserted before it: p1 with a1 and with t1, and a1
        // and t1 each with c1.
        database.productDao().insertProduct(product)
        // Only the nutriment's key is checked after the read.
        database.nutrimentDao().replaceNutriments(listOf(NutrimentEntity(0, "p1", "fat", 7f, "g", 1f, null)))
        database.categoryDao().insertCategories(listOf(food))
        database.allergenDao().insertAllergens(listOf(AllergenEntity("a1", "Gluten", "food")))
        database.allergenDao().insertProductAllergens(listOf(ProductAllergenCrossRef("p1", "a1")))
        database.categoryDao().insertAllergenCategories(listOf(CategoryAllergenCrossRef("a1", "c1")))
        database.tagDao().insertTags(listOf(TagEntity("t1", "Vegan")))
        database.tagDao().insertProductTags(listOf(ProductTagCrossRef("p1", "t1")))
        database.categoryDao().insertTagCategories(listOf(CategoryTagCrossRef("t1", "c1")))
        // History refers to the product by uuid p1, and the history read yields the product with
        // its barcode.
        database.historyDao().insertHistory(HistoryEntity(createdAt = 5, productUuid = "p1"))

        // One read by barcode gathers the product row, its nutriments, and its allergens and tags,
        // each with their categories. first() takes the flow's current value.
        val details = database.productDao().observeProductByBarcode("4006381333931").first()

        assertEquals(product, details.product)
        assertEquals(listOf("fat"), details.nutriments.map { it.key })
        // Equality of the whole AllergenWithCategory proves a1 came back with category c1 and
        // nothing else.
        assertEquals(listOf(AllergenWithCategory(AllergenEntity("a1", "Gluten", "food"), listOf(food))), details.allergens)
        assertEquals(listOf(TagWithCategories(TagEntity("t1", "Vegan"), listOf(food))), details.tags)
        assertEquals(listOf("4006381333931"), database.historyDao().observeHistory().first().map { it.product.barcode })
    }

    @Test
    fun bundleLinksEachAllergenAndTagOnlyToItsOwnCategories() = runBlocking(Dispatchers.IO) {
        val food = CategoryEntity("c1", "Food")
        val nonFood = CategoryEntity("c2", "Non-Food")
        // Only uuid, barcode, name and the last flag are set; linking needs no other detail.
        val product = ProductEntity("p1", "4006381333931", "Oat flakes", null, null, null, null, null, null, null, null, null, null, null, null, false)
        val allergens = listOf(
            AllergenWithCategory(AllergenEntity("a1", "Gluten", "food"), listOf(food)),
            AllergenWithCategory(AllergenEntity("a2", "Lanolin", "non-food"), listOf(nonFood)),
        )
        val tags = listOf(
            TagWithCategories(TagEntity("t1", "Vegan"), listOf(food)),
            TagWithCategories(TagEntity("t2", "Cruelty-free"), listOf(nonFood)),
        )
        // The data source gets the database and each DAO from it, so its writes and the reads
        // below meet the same tables.
        val local = with(database) {
            ProductLocalDataSourceImpl(this, productDao(), nutrimentDao(), historyDao(), allergenDao(), tagDao(), categoryDao())
        }

        // One call writes the product, the allergens, the tags and their category links: a1 and t1
        // to c1 only, a2 and t2 to c2 only.
        local.upsertProductBundle(ProductDetailsEntity(product, emptyList(), allergens, tags))

        val details = database.productDao().observeProductByBarcode("4006381333931").first()
        // Sorted by uuid because the read order isn't fixed. Exact list equality fails if either
        // item picked up the other's category.
        assertEquals(allergens, details.allergens.sortedBy { it.allergen.uuid })
        assertEquals(tags, details.tags.sortedBy { it.tag.uuid })
    }

    @Test
    fun replacingRecipeNutritionKeepsTheRecipe() = runBlocking(Dispatchers.IO) {
        val recipes = database.recipeDao()
        val recipe = Recipe("r1", "Stew", "d", 10, "i", listOf("a"), listOf("m"), listOf("Dinner"), listOf("Vegan"), 3, 4, "2", false)
        recipes.insertRecipe(recipe)
        // Two replacements for r1: the second must take the first's place, leaving kcal "500",
        // while the recipe row stays equal to what was inserted.
        recipes.replaceNutrition(NutritionEntity(recipeUuid = "r1", kcal = "450"))
        recipes.replaceNutrition(NutritionEntity(recipeUuid = "r1", kcal = "500"))

        // The !! fails the test if replacing nutrition removed the recipe.
        val found = recipes.getRecipe("r1")!!
        assertEquals(recipe, found.recipe)
        assertEquals("500", found.nutrition!!.kcal)
    }

    @Test
    fun productJsonReadsThroughTheKeptAdapter() {
        // A plain Moshi with no extra factories. The toString check below shows which adapter it
        // chose for ProductRemoteModel.
        val adapter = Moshi.Builder().build().adapter(ProductRemoteModel::class.java)
        // The unknown key has to be skipped on reading, and tags, absent from the JSON, has to
        // stay null.
        val json = """{"uuid":"p1","barcode":"4006381333931","name":"Oat","brand":{"uuid":"b","name":"Kornhof","country":null},
            "nutriments":[{"key":"fat","unit":"g","value":7.0,"points":null,"serving":null}],"unknown":1}"""

        val product = adapter.fromJson(json)!!

        // A generated adapter's toString is GeneratedJsonAdapter followed by the class name.
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter(ProductRemoteModel)"))
        assertEquals("Kornhof", product.brand!!.name)
        assertEquals(7f, product.nutriments!![0].value)
        assertNull(product.tags)
    }
}
