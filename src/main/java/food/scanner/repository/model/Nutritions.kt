/*
 * Lists eight nutrient values as nullable strings, which toParcelable copies into
 * ParcelableNutritions.
 */
package food.scanner.repository.model

interface Nutritions {
    val sugars: String?
    val saturatedFat: String?
    val fat: String?
    val sodium: String?
    val salt: String?
    val proteins: String?
    val carbohydrates: String?
    val energy: String?
}
