package app.allergen;

import app.db.entity.ProductDetailsEntity;
import app.db.entity.ProductEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Product queries. Methods returning a Flow observe changes, while the others read or write once.
 */
public abstract class ProductDao {
    public abstract Flow<ProductDetailsEntity> observeProduct(String uuid);

    public abstract ProductEntity getProductByBarcode(String uuid);

    public abstract ProductEntity getProductByUuid(String uuid);

    public abstract Flow<ProductDetailsEntity> observeSearchHistory(String query);

    public abstract Flow<List<ProductEntity>> observeHistory();

    public abstract Flow<List<ProductEntity>> observeProductDetails(String query);

    public abstract void insertProduct(ProductEntity product);

    public abstract void updateProduct(ProductEntity product);
}
