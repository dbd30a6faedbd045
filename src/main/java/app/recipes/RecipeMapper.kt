/*
 * Converts recipe data between stored rows (RecipeDetails, RecipeGenerated), domain models
 * (Recipe, RecipeAI), network models and UI models, and builds the filter request body. Network
 * models become domain models and then UI models for display, and UI models come back through
 * domain models before being saved as rows. The mapper holds no state, so its methods can be
 * called in any order. The only values it makes up itself are random UUIDs and a save-time
 * timestamp, both filled in when a domain model is turned into a stored row.
 */
package app.recipes

import app.nutrition.Recipe
import app.nutrition.RecipeAI
import app.nutrition.RecipeNutrition
import app.recipe.RecipeFilters
import app.recipe.RecipeGeneratedUiModel
import app.recipe.RecipeUiModel
import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import food.scanner.data.remote.model.recipe.NutritionRemoteModel
import food.scanner.data.remote.model.recipe.RangeRemoteModel
import food.scanner.data.remote.model.recipe.RecipeGeneratedAIRemoteModel
import food.scanner.data.remote.model.recipe.RecipeRemoteModel
import food.scanner.data.remote.model.recipe.RecipesFilterRequestBody
import food.scanner.ui.screen.recipes.filters.filter.Time
import java.util.UUID
import nutrition.NutritionEntity
import javax.inject.Inject

class RecipeMapper @Inject constructor() {
    fun toRecipe(entity: RecipeDetails): Recipe {
        return Recipe(
            uuid = entity.recipe.uuid,
            image = entity.recipe.image,
            title = entity.recipe.title,
            nutrition = entity.nutrition.toNutrition(),
            description = entity.recipe.description,
            time = entity.recipe.time,
            ingredients = entity.recipe.ingredients,
            methods = entity.recipe.methods,
            courses = entity.recipe.courses,
            diets = entity.recipe.diets,
            ratingCount = entity.recipe.ratingCount,
            rating = entity.recipe.rating,
            servingTitle = entity.recipe.servingTitle,
            isFavorite = entity.recipe.isFavorite
        )
    }

    /**
     * The stored favorite timestamp becomes created here; toRecipeAiEntity is what fills that
     * timestamp in.
     */
    fun toRecipeAi(entity: RecipeGenerated): RecipeAI {
        return RecipeAI(
            id = entity.uuid,
            recipe = entity.recipe,
            ingredients = entity.ingredients,
            instructions = entity.instructions,
            nutrition = entity.nutrition,
            created = entity.favorite
        )
    }

    /**
     * Declared inside the class, so this extension can only be called within RecipeMapper or a
     * scope that has the mapper as receiver. A null receiver gives a RecipeNutrition with every
     * field null.
     */
    fun NutritionEntity?.toNutrition(): RecipeNutrition {
        return RecipeNutrition(
            kcal = this?.kcal,
            fat = this?.fat,
            saturates = this?.saturates,
            carbs = this?.carbs,
            sugars = this?.sugars,
            fibre = this?.fibre,
            protein = this?.protein,
            salt = this?.salt,
        )
    }

    /**
     * Null text becomes an empty string and a null time becomes 0. Null lists become empty lists,
     * and list items with no name or description become empty strings. No uuid or isFavorite is
     * passed in, so those come from Recipe's own defaults.
     */
    fun mapRecipeRemote(recipe: RecipeRemoteModel): Recipe {
        return Recipe(
            title = recipe.title.orEmpty(),
            description = recipe.description.orEmpty(),
            time = recipe.time ?: 0,
            image = "https://cdn.example/" + recipe.image,
            nutrition = mapNutritionRemote(recipe.nutrition),
            ingredients = recipe.ingredients?.map { it.name.orEmpty() } ?: emptyList(),
            methods = recipe.methods?.map { it.description.orEmpty() } ?: emptyList(),
            courses = recipe.courses?.map { it.name.orEmpty() } ?: emptyList(),
            diets = recipe.diets?.map { it.name.orEmpty() } ?: emptyList(),
            rating = recipe.rating,
            ratingCount = recipe.ratingCount,
            servingTitle = recipe.servingTitle,
        )
    }

    /**
     * A null nutrition map becomes an empty map, and each value is turned into text with toString.
     */
    fun mapRecipeAiRemote(model: RecipeGeneratedAIRemoteModel): RecipeAI {
        // Keys like "total_fat" become "Total Fat"
        val nutrition = model.nutritions
            ?.mapValues { it.value.toString() }
            ?.mapKeys { key ->
                key.key.split("_").joinToString(" ") {
                    // Only the first character of each part is changed and the rest is kept as it
                    // is, so "SAT_fat" becomes "SAT Fat". A key with no underscore, such as
                    // "kcal", just becomes "Kcal".
                    it.replaceFirstChar { char -> char.uppercase() }
                }
            }
        // No id or created value is set, so a result saved later through toRecipeAiEntity gets a
        // new random uuid and timestamp.
        return RecipeAI(
            recipe = model.recipe.orEmpty(),
            ingredients = model.ingredients.orEmpty(),
            instructions = model.instructions.orEmpty(),
            nutrition = nutrition.orEmpty(),
        )
    }

    /**
     * Works like toNutrition but reads the network model, so a missing nutrition block gives
     * all-null values.
     */
    fun mapNutritionRemote(model: NutritionRemoteModel?): RecipeNutrition {
        return RecipeNutrition(
            kcal = model?.kcal,
            fat = model?.fat,
            saturates = model?.saturates,
            carbs = model?.carbs,
            sugars = model?.sugars,
            fibre = model?.fibre,
            protein = model?.protein,
            salt = model?.salt,
        )
    }

    fun toRecipeFromUi(model: RecipeUiModel): Recipe {
        return Recipe(
            uuid = model.uuid,
            title = model.title,
            description = model.description,
            image = model.image,
            time = model.time,
            rating = model.rating,
            ratingCount = model.ratingCount,
            nutrition = model.nutrition,
            servingTitle = model.servingTitle,
            ingredients = model.ingredients,
            methods = model.methods,
            courses = model.courses,
            diets = model.diets,
            isFavorite = model.isFavorite,
        )
    }

    /**
     * Neither the id nor the uuid is carried over from the UI model, unlike toRecipeFromUi, which
     * does copy uuid.
     */
    fun toRecipeAiFromUi(model: RecipeGeneratedUiModel): RecipeAI {
        return RecipeAI(
            recipe = model.recipe,
            ingredients = model.ingredients,
            instructions = model.instructions,
            nutrition = model.nutrition,
            created = model.created
        )
    }

    fun createRange(min: Int, max: Int): RangeRemoteModel {
        return RangeRemoteModel(min = min, max = max)
    }

    /**
     * The result is always stored with isFavorite set to true. Missing ratingCount and rating
     * become 0, and a missing servingTitle becomes an empty string.
     */
    fun toRecipeEntity(model: Recipe): RecipeDetails {
        // The same uuid goes into both the recipe row and the nutrition row's recipeUuid so the
        // two rows stay linked. A new one is made only when the model has none.
        val uuid = model.uuid ?: UUID.randomUUID().toString()
        return RecipeDetails(
            recipe = app.recipe.model.Recipe(
                uuid = uuid,
                title = model.title,
                description = model.description,
                time = model.time,
                image = model.image,
                ingredients = model.ingredients,
                methods = model.methods,
                courses = model.courses,
                diets = model.diets,
                ratingCount = model.ratingCount ?: 0,
                rating = model.rating ?: 0,
                servingTitle = model.servingTitle ?: "",
                isFavorite = true,
            ),
            nutrition = NutritionEntity(
                recipeUuid = uuid,
                kcal = model.nutrition.kcal,
                fat = model.nutrition.fat,
                carbs = model.nutrition.carbs,
                saturates = model.nutrition.saturates,
                sugars = model.nutrition.sugars,
                fibre = model.nutrition.fibre,
                protein = model.nutrition.protein,
                salt = model.nutrition.salt,
            ),
        )
    }

    /**
     * A missing id gets a random UUID. favorite is set to the current time in milliseconds, and
     * toRecipeAi later reads it back as created.
     */
    fun toRecipeAiEntity(recipeAI: RecipeAI): RecipeGenerated {
        return RecipeGenerated(
            uuid = recipeAI.id ?: UUID.randomUUID().toString(),
            recipe = recipeAI.recipe,
            ingredients = recipeAI.ingredients,
            instructions = recipeAI.instructions,
            nutrition = recipeAI.nutrition,
            favorite = System.currentTimeMillis(),
        )
    }

    /**
     * Only the first calories range and the first time range are sent. For example, calories
     * [(0,300),(300,600)] sends only 0 to 300. A null or empty list sends null, and null courses
     * or diets stay null.
     */
    fun toFilterRequest(filters: RecipeFilters): RecipesFilterRequestBody {
        return RecipesFilterRequestBody(
            courses = filters.courses?.map { it.value },
            diets = filters.diet?.map { it.value },
            caloriesRangeRemoteModel = filters.calories?.map { createRange(it.min, it.max) }?.firstOrNull(),
            timeRangeRemoteModel = filters.time?.map { createRange(it.min, it.max) }?.firstOrNull(),
        )
    }

    fun toRecipeAiUi(model: RecipeAI): RecipeGeneratedUiModel {
        return RecipeGeneratedUiModel(
            recipe = model.recipe,
            ingredients = model.ingredients,
            instructions = model.instructions,
            nutrition = model.nutrition,
            created = model.created
        )
    }

    /**
     * caloriesTag is "450 kcal" when kcal is 450 and an empty string when kcal is unknown.
     * servingTitle is lowercased for display, and a null servingTitle stays null.
     */
    fun toRecipeUi(model: Recipe): RecipeUiModel {
        return RecipeUiModel(
            uuid = model.uuid,
            title = model.title,
            description = model.description,
            image = model.image,
            time = model.time,
            rating = model.rating,
            ratingCount = model.ratingCount,
            caloriesTag = model.nutrition.kcal?.let { "$it kcal" }.orEmpty(),
            timeTag = Time.format(model.time),
            nutrition = model.nutrition,
            servingTitle = model.servingTitle?.lowercase(),
            ingredients = model.ingredients,
            methods = model.methods,
            courses = model.courses,
            diets = model.diets,
            recipeTags = mutableListOf<String>().apply {
                // Tag order is diets, courses, formatted time, then calories when known, e.g.
                // ["Vegan", "Dinner", <time>, "450 kcal"].
                addAll(model.diets)
                addAll(model.courses)
                add(Time.format(model.time))
                // The calories tag is left out when kcal is null, so the list then ends with the
                // time tag.
                model.nutrition.kcal?.let { add("$it kcal") }
            },
            isFavorite = model.isFavorite,
        )
    }
}
