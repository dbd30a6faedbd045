/*
 * Declares history access: two Flow reads that pair each scan with its product, one narrowed by
 * product name, and one blocking insert.
 */
package app.allergen

import app.db.entity.HistoryEntity
import app.db.entity.ProductHistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The history DAO (table history): each scan with the product it refers to, newest first. The
 * implementation is HistoryDaoImpl; callers reach it through ProductDatabase.historyDao().
 */
abstract class HistoryDao {
    /** History rows whose product name contains [name]. */
    abstract fun observeHistoryByName(name: String): Flow<List<ProductHistoryEntity>>

    /** Every history row. */
    abstract fun observeHistory(): Flow<List<ProductHistoryEntity>>

    abstract fun insertHistory(historyEntity: HistoryEntity)
}
