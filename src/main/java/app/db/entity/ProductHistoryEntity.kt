package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads the product whose uuid equals this history row's productUUID.
 */
data class ProductHistoryEntity(
    @Embedded val history: HistoryEntity,
    @Relation(
        parentColumn = "productUUID",
        entityColumn = "uuid"
    ) val product: ProductEntity
)
