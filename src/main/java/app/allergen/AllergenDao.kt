/*
 * Declares storage for allergens, their product links and the user's allergen exceptions. Inserts,
 * the delete and the count are blocking calls; every list read is a Flow that emits again when the
 * tables behind it change. The Food and Non-Food reads choose the category by its name, so they
 * differ only in the name matched.
 */
package app.allergen

import app.db.entity.AllergenEntity
import app.db.entity.AllergenWithCategory
import app.db.entity.ProductAllergenCrossRef
import app.db.entity.UserExceptionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Allergens (table allergens) with their categories, the product links (product_allergen) and the
 * user's exceptions (user_exception). The implementation is AllergenDaoImpl; callers reach it
 * through ProductDatabase.allergenDao().
 */
interface AllergenDao {
    /**
     * An allergen that clashes with a stored key replaces that row instead of failing, so
     * re-inserting a list updates it.
     */
    fun insertAllergens(allergens: List<AllergenEntity>)

    fun insertProductAllergens(crossRefs: List<ProductAllergenCrossRef>)

    fun insertUserExceptions(exceptions: List<UserExceptionEntity>)

    /** Removes the user's exceptions stored under this category uuid. */
    fun deleteUserExceptionsByCategory(categoryUuid: String)

    fun getAllergenCount(): Int

    fun getAllAllergens(): Flow<List<AllergenWithCategory>>

    /** Allergens linked to the category named "Food". */
    fun getAllFoodAllergens(): Flow<List<AllergenWithCategory>>

    /** Allergens linked to the category named "Non-Food". */
    fun getAllNonFoodAllergens(): Flow<List<AllergenWithCategory>>

    /** The allergens the user chose as exceptions, in any category. */
    fun getAllUserAllergens(): Flow<List<AllergenWithCategory>>

    /** The user's exceptions stored under the category named "Food". */
    fun getUserFoodAllergens(): Flow<List<AllergenWithCategory>>

    /** The user's exceptions stored under the category named "Non-Food". */
    fun getUserNonFoodAllergens(): Flow<List<AllergenWithCategory>>
}
