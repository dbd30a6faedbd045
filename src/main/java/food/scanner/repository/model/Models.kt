/*
 * Copies the Product, Label, Allergen, Additive and Nutritions interfaces field by field into
 * their parcelable data classes, and checks a product against the labels and allergens saved in
 * user preferences.
 */
package food.scanner.repository.model

import app.core.data.preferences.UserPreferences

/**
 * Each list is converted element by element, and a null nutritions stays null.
 */
fun Product.toParcelable(): ParcelableProduct {
    return ParcelableProduct(
        code,
        name,
        genericName,
        brands,
        countries,
        packaging,
        ingredientsText,
        quantity,
        labels.map { it.toParcelable() },
        allergens.map { it.toParcelable() },
        additives.map { it.toParcelable() },
        nutritions?.toParcelable(),
        image,
        imageThumb,
        imageIngredients,
        imageIngredientsSmall,
        imageNutrition,
        imageNutritionSmall,
        servingSize
    )
}

/**
 * state is copied so the user's marking survives parcelling.
 */
fun Label.toParcelable(): ParcelableLabel {
    return ParcelableLabel(
        id,
        name,
        state
    )
}

fun Allergen.toParcelable(): ParcelableAllergen {
    return ParcelableAllergen(
        id,
        name
    )
}

fun Additive.toParcelable(): ParcelableAdditive {
    return ParcelableAdditive(
        id,
        name
    )
}

fun Nutritions.toParcelable(): ParcelableNutritions {
    return ParcelableNutritions(
        sugars,
        fat,
        sodium,
        salt,
        proteins,
        carbohydrates,
        energy,
        saturatedFat
    )
}

// True when the product carries at least one of the labels the user selected
internal fun hasTypesOfFoodForUserDelegate(product: Product): Boolean {
    // lazy plus the short-circuit below means preferences are read only when the product has
    // labels.
    val userLabels by lazy { UserPreferences.userLabels() }
    return product.labels.isNotEmpty() && product.labels.any { userLabels.contains(it) }
}

// True when the product contains at least one of the allergens the user selected
internal fun hasExceptionForUserDelegate(product: Product): Boolean {
    val allergens = product.allergens
    val userAllergens = UserPreferences.userAllergens()
    // With no user allergens this returns false at once, without scanning the product's list.
    return userAllergens.isNotEmpty() && userAllergens.any { allergens.contains(it) }
}
