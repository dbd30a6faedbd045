/*
 * Catalogues the library's fixed set of articles as enum constants. Each ties a title string, a
 * large and a small drawable, and a relative path under articles/ for the content file. Constants
 * are declared alphabetically, and entries and ordinal follow that order, so inserting one in the
 * middle shifts the ordinal of every later article.
 */
package food.scanner.ui.model.article

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import food.scanner.R

/**
 * The library's articles: title, header image, list image and the HTML asset of the content.
 */
enum class Articles(
    @StringRes val titleRes: Int,
    @DrawableRes val imageRes: Int,
    @DrawableRes val smallImageRes: Int,
    val contentAsset: String,
) {
    /**
     * Every entry follows the same shape. The small image's resource name is the large one's with
     * small_ inserted after ic_article_, and the asset file name matches the title string's suffix
     * after article_; for example, article_bulk_shopping goes with bulk_shopping.html.
     */
    ALLERGEN_FREE(R.string.article_allergen_free, R.drawable.ic_article_allergen_free, R.drawable.ic_article_small_allergen_free, "articles/allergen_free.html"),
    BULK_SHOPPING(R.string.article_bulk_shopping, R.drawable.ic_article_bulk_shopping, R.drawable.ic_article_small_bulk_shopping, "articles/bulk_shopping.html"),
    CAPSULE_PANTRY(R.string.article_capsule_pantry, R.drawable.ic_article_capsule_pantry, R.drawable.ic_article_small_capsule_pantry, "articles/capsule_pantry.html"),
    COSMETICS_LABELS(R.string.article_cosmetics_labels, R.drawable.ic_article_cosmetics_labels, R.drawable.ic_article_small_cosmetics_labels, "articles/cosmetics_labels.html"),
    /**
     * The image names use cruelty_free_cosmetics, longer than the cruelty_free of the title and
     * asset, so searching for the constant's name will not find its drawables.
     */
    CRUELTY_FREE(R.string.article_cruelty_free, R.drawable.ic_article_cruelty_free_cosmetics, R.drawable.ic_article_small_cruelty_free_cosmetics, "articles/cruelty_free.html"),
    DECODING_SKINCARE(R.string.article_decoding_skincare, R.drawable.ic_article_decoding_skincare, R.drawable.ic_article_small_decoding_skincare, "articles/decoding_skincare.html"),
    /**
     * The images spell eco_friendly with an underscore, while the title and asset use ecofriendly.
     */
    ECOFRIENDLY_SHOPPING(R.string.article_ecofriendly_shopping, R.drawable.ic_article_eco_friendly_shopping, R.drawable.ic_article_small_eco_friendly_shopping, "articles/ecofriendly_shopping.html"),
    /**
     * The images are named shopping_environment, not environmental_impact.
     */
    ENVIRONMENTAL_IMPACT(R.string.article_environmental_impact, R.drawable.ic_article_shopping_environment, R.drawable.ic_article_small_shopping_environment, "articles/environmental_impact.html"),
    EXPENSIVE_BEAUTY(R.string.article_expensive_beauty, R.drawable.ic_article_expensive_beauty, R.drawable.ic_article_small_expensive_beauty, "articles/expensive_beauty.html"),
    /**
     * The images are named healthy_budget, not health_budget.
     */
    HEALTH_BUDGET(R.string.article_health_budget, R.drawable.ic_article_healthy_budget, R.drawable.ic_article_small_healthy_budget, "articles/health_budget.html"),
    MEAL_PLANNING(R.string.article_meal_planning, R.drawable.ic_article_meal_planning, R.drawable.ic_article_small_meal_planning, "articles/meal_planning.html"),
    ORGANIC_VS_NONORGANIC(R.string.article_organic_vs_nonorganic, R.drawable.ic_article_organic_vs_nonorganic, R.drawable.ic_article_small_organic_vs_nonorganic, "articles/organic_vs_nonorganic.html"),
    /**
     * The images are named guide_saving_groceries, unlike the title and asset.
     */
    SAVING_MONEY_GROCERIES(R.string.article_saving_money_groceries, R.drawable.ic_article_guide_saving_groceries, R.drawable.ic_article_small_guide_saving_groceries, "articles/saving_money_groceries.html"),
    SEASONAL_EATING(R.string.article_seasonal_eating, R.drawable.ic_article_seasonal_eating_shopping, R.drawable.ic_article_small_seasonal_eating_shopping, "articles/seasonal_eating.html"),
    SHOPPING_APP_BENEFITS(R.string.article_shopping_app_benefits, R.drawable.ic_article_shopping_app_benefits, R.drawable.ic_article_small_shopping_app_benefits, "articles/shopping_app_benefits.html"),
    /**
     * The images are named shopping_app, not shopping_assistant_app.
     */
    SHOPPING_ASSISTANT_APP(R.string.article_shopping_assistant_app, R.drawable.ic_article_shopping_app, R.drawable.ic_article_small_shopping_app, "articles/shopping_assistant_app.html"),
    SPOT_GREENWASHING(R.string.article_spot_greenwashing, R.drawable.ic_article_spot_greenwashing, R.drawable.ic_article_small_spot_greenwashing, "articles/spot_greenwashing.html"),
    SUPERFOODS_HYPE(R.string.article_superfoods_hype, R.drawable.ic_article_superfoods_hype, R.drawable.ic_article_small_superfoods_hype, "articles/superfoods_hype.html"),
    SUSTAINABLE_BEAUTY(R.string.article_sustainable_beauty, R.drawable.ic_article_sustainable_beauty, R.drawable.ic_article_small_sustainable_beauty, "articles/sustainable_beauty.html"),
    /**
     * The images are named food_labels, without the understanding prefix.
     */
    UNDERSTANDING_FOOD_LABELS(R.string.article_understanding_food_labels, R.drawable.ic_article_food_labels, R.drawable.ic_article_small_food_labels, "articles/understanding_food_labels.html"),
}
