/*
 * Write-only contract for categories and for the two link tables that tie categories to allergens
 * and to tags.
 */
package app.allergen

import app.db.entity.CategoryAllergenCrossRef
import app.db.entity.CategoryEntity
import app.db.entity.CategoryTagCrossRef

/**
 * Categories (table category) and their links to allergens (allergen_category) and tags
 * (tag_category). The implementation is CategoryDaoImpl; callers reach it through
 * ProductDatabase.categoryDao().
 */
interface CategoryDao {
    fun insertCategories(categories: List<CategoryEntity>)

    fun insertAllergenCategories(crossRefs: List<CategoryAllergenCrossRef>)

    fun insertTagCategories(crossRefs: List<CategoryTagCrossRef>)
}
