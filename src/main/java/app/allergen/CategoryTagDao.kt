package app.allergen

import app.db.entity.HistoryEntity
import app.db.entity.ProductHistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The history DAO (table history): each scan with the product it refers to, newest first. The
 * implementation is HistoryDaoImpl; callers reach it through ProductDatabase.historyDao().
 */
abstract class CategoryTagDao {
    /** History rows whose product name contains [tag]. */
    abstract fun getCategoriesByTag(tag: String): Flow<List<ProductHistoryEntity>>

    /** Every history row. */
    abstract fun getAllCategoryTags(): Flow<List<ProductHistoryEntity>>

    abstract fun insertCategoryTag(historyEntity: HistoryEntity)
}
