/*
 * Defines the Room row for the products table, keyed by product_uuid, the column that product_tag
 * links and history rows use to reach a product.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only uuid, barcode and isSupportAggressor are non-null, so a row can hold a barcode with no
 * other product details yet.
 */
@Entity(tableName = "products")
data class ProductEntity(
    @PrimaryKey @ColumnInfo(name = "product_uuid") val uuid: String,
    val barcode: String,
    val name: String?,
    val brand: String?,
    val description: String?,
    val category: String?,
    @ColumnInfo(name = "main_image") val mainImage: String?,
    @ColumnInfo(name = "components_image") val componentsImage: String?,
    @ColumnInfo(name = "parameters_image") val parametersImage: String?,
    @ColumnInfo(name = "serving_size") val servingSize: Float?,
    @ColumnInfo(name = "serving_size_unit") val servingSizeUnit: String?,
    @ColumnInfo(name = "serving_count") val servingCount: Float?,
    @ColumnInfo(name = "serving_count_unit") val servingCountUnit: String?,
    val score: Int?,
    @ColumnInfo(name = "favorite_added_date") val favoriteAddedDate: Long?,
    @ColumnInfo(name = "is_support_aggressor") val isSupportAggressor: Boolean,
) {
    /**
     * The empty companion gives extension functions a ProductEntity.Companion to attach to.
     */
    companion object
}
