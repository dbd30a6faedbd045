/*
 * Declares the abstract product access methods a subclass implements: blocking lookups that return
 * a ProductEntity by barcode or uuid, Flow streams of ProductDetailsEntity or of ProductEntity
 * lists, and single-product insert and update.
 */
package app.allergen;

import app.db.entity.ProductDetailsEntity;
import app.db.entity.ProductEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public abstract class ProductDao {
    public abstract Flow<ProductDetailsEntity> observeProduct(String uuid);

    public abstract ProductEntity getProductByBarcode(String barcode);

    public abstract ProductEntity getProductByUuid(String uuid);

    public abstract Flow<ProductDetailsEntity> observeProductByBarcode(String barcode);

    public abstract Flow<List<ProductEntity>> observeFavoriteProducts();

    public abstract Flow<List<ProductEntity>> observeFavoriteProductsByName(String name);

    public abstract void insertProduct(ProductEntity product);

    public abstract void updateProduct(ProductEntity product);
}
