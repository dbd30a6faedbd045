package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads the product whose product_uuid equals this history row's product_uuid.
 */
data class ProductHistoryEntity(
    @Embedded val history: HistoryEntity,
    @Relation(
        parentColumn = "product_uuid",
        entityColumn = "product_uuid"
    ) val product: ProductEntity
)
