package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by uuid only, and barcode has no unique index, so two rows may share a barcode.
 */
@Entity(tableName = "products")
data class ProductEntity(
    @PrimaryKey val uuid: String,
    val barcode: String,
    val name: String?,
    val brand: String?,
    val description: String?,
    val category: String?,
    val mainImage: String?,
    val componentsImage: String?,
    val parametersImage: String?,
    val servingSize: Float?,
    val servingSizeUnit: String?,
    val servingCount: Float?,
    val servingCountUnit: String?,
    val score: Int?,
    val favoriteAddedDate: Long?,
    val isSupportAggressor: Boolean,
) {
    companion object
}
